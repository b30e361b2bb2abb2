// Stand-in for PhotoView com.github.chrisbanes.photoview.OnMatrixChangedListener: hears each change of the shown image's place.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    /** rect: where the image now lies, in the view's coordinates. */
    void onMatrixChanged(RectF rect);
}
