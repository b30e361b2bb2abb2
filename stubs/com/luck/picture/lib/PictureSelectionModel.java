// Stand-in for PictureSelector com.luck.picture.lib.PictureSelectionModel: the picker's options, then forResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * maxSelectNum, selectionMedia, compress and videoMaxSecond are acted on. This picker has no
 * cropper, no preview screen and no camera entry, so enableCrop, freeStyleCropEnabled,
 * circleDimmedLayer, rotateEnabled, scaleEnabled, previewImage, previewVideo and isCamera are
 * accepted and have no effect.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private boolean compress;
    private int videoMaxSecond;
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Files that start out ticked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        selectedPaths.clear();
        if (selection != null) {
            for (LocalMedia media : selection) {
                selectedPaths.add(media.getPath());
            }
        }
        return this;
    }

    /** Images get a smaller JPEG copy, read with LocalMedia.getCompressPath(). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Only videos no longer than this many seconds are listed; 0 lists all. */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean previewVideo) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** Starts PictureSelectorActivity; the pick comes back to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond)
                .putStringArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED_PATHS, selectedPaths);
        activity.startActivityForResult(intent, requestCode);
    }
}
