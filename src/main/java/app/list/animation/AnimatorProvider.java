/*
 * Supplies the set of animators to run for a given view.
 */
package app.list.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] getAnimators(View view);
}
