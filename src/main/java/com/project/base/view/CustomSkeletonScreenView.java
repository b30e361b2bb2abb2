package com.project.base.view;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * Shows placeholder rows in a RecyclerView until its data arrives.
 */
public class CustomSkeletonScreenView {

    /**
     * Hides a skeleton shown before (so its adapter is back) and shows a new one of the given row
     * layout in place of the adapter.
     *
     * @return the new skeleton, to hand to {@link #hideSkeleton} when the data is there
     */
    public static SkeletonScreen showSkeleton(SkeletonScreen skeletonScreen, RecyclerView recyclerView, RecyclerView.Adapter adapter, int layoutId) {
        hideSkeleton(skeletonScreen);
        return Skeleton.bind(recyclerView).adapter(adapter).load(layoutId).show();
    }

    /**
     * Puts the real adapter back; a null skeleton is ignored.
     */
    public static void hideSkeleton(SkeletonScreen skeletonScreen) {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }
}
