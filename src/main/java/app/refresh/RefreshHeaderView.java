/*
 * Supplies a pull-to-refresh header for TwinklingRefreshLayout that plays a frame animation.
 * Pulling, releasing and startAnim all start the AnimationDrawable held by animationImage, and
 * onFinish stops it and then signals the layout. The constructor leaves rootView and
 * animationImage unset, so both must be assigned before the layout calls getView or any callback.
 */
package app.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 自定义头部刷新动画
 */

public class RefreshHeaderView implements IHeaderView {

    public Context context;

    /**
     * Must hold an AnimationDrawable, because every callback casts its drawable to that type and
     * any other drawable would throw.
     */
    public ImageView animationImage;
    public View rootView;

    public RefreshHeaderView(Context context) {
        this.context = context;
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onFinish(OnAnimEndListener finishListener) {
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.stop();
        // Reports completion right after stopping, since this header has no finishing animation of
        // its own.
        finishListener.onAnimEnd();
    }

    @Override
    public void startAnim(float headerMovePercent, float progress) {
        AnimationDrawable animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void reset() {
    }
}
