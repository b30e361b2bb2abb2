// Stand-in for PhotoView com.github.chrisbanes.photoview.OnPhotoTapListener: hears single taps on the image.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y: where the tap fell, as fractions (0..1) of the shown image's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
