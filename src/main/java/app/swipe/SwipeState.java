/*
 * The three states of a swipeable item: open to the left, open to the right, or closed.
 */
package app.swipe;

public enum SwipeState {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE
}
