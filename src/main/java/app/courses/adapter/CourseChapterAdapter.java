/*
 * Binds a course outline where each row shows a chapter name and holds a nested RecyclerView of
 * that chapter's videos. Each video row is colored to mark the video whose id equals getPlayId()
 * on the host CourseDetailsActivity. It shows a try-see badge, a lock badge or neither, depending
 * on getIsHave() and the video's isSee flag. Tapping a playable video passes the chapter and video
 * positions to the fragment's listener, recolors the row and refreshes the fragment's adapter.
 * Every path casts the fragment's activity to CourseDetailsActivity, so the fragment must be
 * hosted by one.
 */
package app.courses.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.NewCourseSectionBean;
import com.project.base.utils.ToastUtils;
import com.project.courses.Fragment.NewCourseDetailsFragment;
import com.project.courses.R;
import com.project.courses.activitys.CourseDetailsActivity;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 课程大纲相关的adapter
 */
public class CourseChapterAdapter extends BaseQuickAdapter<NewCourseSectionBean, BaseViewHolder> {

    /**
     * Source of the context, the host activity, the click listener and the adapter that is
     * refreshed after a play click.
     */
    public final NewCourseDetailsFragment fragment;

    public CourseChapterAdapter(NewCourseDetailsFragment newCourseFragment, int layoutResId, List data) {
        super(layoutResId, data);
        fragment = newCourseFragment;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NewCourseSectionBean chapter) {
        holder.setText(R.id.tv_chapter_name, chapter.getName());
        RecyclerView rlSection = holder.getView(R.id.rl_section);
        //添加一个tag
        rlSection.setTag(chapter.getId());

        // A new layout manager and inner adapter are built on every bind, so a recycled chapter
        // row never keeps the video list of the chapter it showed before.
        rlSection.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        BaseQuickAdapter sectionAdapter = new BaseQuickAdapter<NewCourseSectionBean.Video, BaseViewHolder>(R.layout.course_item_chapter_section, chapter.getVideoList()) {

            @Override
            public void convert(@NotNull BaseViewHolder sectionHolder, NewCourseSectionBean.Video section) {
                // The inner adapter position is zero-based, so adding 1 numbers videos from one:
                // the first video reads "1. " followed by its name.
                sectionHolder.setText(R.id.tv_name, sectionHolder.getAdapterPosition() + 1 + ". " + section.getVideoName());
                // requireNonNull throws if the fragment is detached while binding; otherwise the
                // video whose id equals the activity's play id gets the theme color and all others
                // get color_33.
                if (section.getId() == ((CourseDetailsActivity) Objects.requireNonNull(fragment.getActivity())).getPlayId()) {
                    sectionHolder.setTextColor(R.id.tv_name, fragment.getActivity().getResources().getColor(R.color.ThemeColor));
                } else {
                    sectionHolder.setTextColor(R.id.tv_name, fragment.getActivity().getResources().getColor(R.color.color_33));
                }

                // A value of 1 hides both badges. Otherwise isSee 1 shows only try-see, and any
                // other value shows only the lock.
                if (((CourseDetailsActivity) fragment.getActivity()).getIsHave() == 1) {
                    sectionHolder.setVisible(R.id.tv_try_see, false);
                    sectionHolder.setVisible(R.id.tv_luck, false);
                } else {
                    if (1 == section.isSee()) {
                        sectionHolder.setVisible(R.id.tv_try_see, true);
                        sectionHolder.setVisible(R.id.tv_luck, false);
                    } else {
                        sectionHolder.setVisible(R.id.tv_try_see, false);
                        sectionHolder.setVisible(R.id.tv_luck, true);
                    }
                }
                sectionHolder.getView(R.id.ll_section).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click can arrive after the fragment has lost its activity; in that
                        // case nothing happens.
                        if (fragment.getActivity() != null) {
                            // A click plays only when getIsHave() is 1 or the video allows try-see;
                            // any other click is told to own the course first.
                            if (((CourseDetailsActivity) fragment.getActivity()).getIsHave() == 1 || 1 == section.isSee()) {
                                // The outer holder gives the chapter index and the inner holder
                                // gives the video index, so the second video of the first chapter
                                // reports (0, 1).
                                fragment.listener.onFragment(holder.getAdapterPosition(), sectionHolder.getAdapterPosition());
                                sectionHolder.setTextColor(R.id.tv_name, fragment.getActivity().getResources().getColor(R.color.ThemeColor));
                                // Refreshing the fragment's adapter rebinds the rows, so each
                                // row's color is computed again by the play-id check above.
                                fragment.adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show("请先拥有课程！");
                            }
                        }

                    }
                });
            }
        };
        rlSection.setAdapter(sectionAdapter);
    }
}
