// Stand-in for ethanhua Skeleton com.ethanhua.skeleton.RecyclerViewSkeletonScreen: count placeholder rows in place of a RecyclerView's adapter.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** While shown, the RecyclerView holds an adapter of count copies of the placeholder layout. */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean frozen;
    private final RecyclerView.OnItemTouchListener blockTouches = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        int color = builder.colorRes != 0 ? ContextCompat.getColor(recyclerView.getContext(), builder.colorRes) : 0x66FFFFFF;
        skeletonAdapter = new SkeletonAdapter(builder.layoutRes, builder.count, builder.shimmer, color, builder.duration, builder.angle);
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        recyclerView.removeOnItemTouchListener(blockTouches);
        if (frozen) {
            // Frozen here means every touch on the list is intercepted, so the placeholder rows
            // get no clicks or scrolls. The library instead freezes the layout with
            // setLayoutFrozen.
            recyclerView.addOnItemTouchListener(blockTouches);
        }
    }

    /** Puts the real adapter back. */
    @Override
    public void hide() {
        recyclerView.removeOnItemTouchListener(blockTouches);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private int layoutRes;
        /**
         * This stub has no default row layout, so load must be called, because inflating resource
         * 0 fails. The library falls back to a skeleton row layout of its own.
         */
        private int count = 10;
        private boolean shimmer = true;
        private int colorRes;
        private int duration = 1000;
        private int angle = 20;
        private boolean frozen = true;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            // This stub defaults to the adapter the RecyclerView already holds. The library's
            // builder starts with no adapter, so there hide() sets null unless adapter() was
            // called.
            actualAdapter = recyclerView.getAdapter();
        }

        /** The adapter hide() puts back; default: the one the RecyclerView holds at bind time. */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            actualAdapter = adapter;
            return this;
        }

        /** The placeholder row's layout. */
        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** How many placeholder rows; default 10. */
        public Builder count(int count) {
            this.count = count;
            return this;
        }

        /** Whether a light band sweeps across each row; default true. */
        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Colour resource of the sweeping band; default translucent white. */
        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** Milliseconds one sweep takes; default 1000. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Tilt of the band in degrees; default 20. */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        /** Whether the list ignores touches (no scrolling) while the skeleton shows; default true. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;
        private final boolean shimmer;
        private final int color;
        private final int duration;
        private final int angle;

        SkeletonAdapter(int layoutRes, int count, boolean shimmer, int color, int duration, int angle) {
            this.layoutRes = layoutRes;
            this.count = count;
            this.shimmer = shimmer;
            this.color = color;
            this.duration = duration;
            this.angle = angle;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            if (shimmer) {
                ShimmerFrame frame = new ShimmerFrame(parent.getContext(), color, duration, angle);
                ViewGroup.LayoutParams params = row.getLayoutParams();
                frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.height));
                frame.setLayoutParams(params);
                row = frame;
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** Draws a tilted band of colour that sweeps from left to right over its child, over and over. */
    private static final class ShimmerFrame extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final int color;
        private final int angle;

        ShimmerFrame(Context context, int color, int duration, int angle) {
            super(context);
            this.color = color;
            this.angle = angle;
            setWillNotDraw(false);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> invalidate());
        }

        @Override
        protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            float band = width / 3f;
            int clear = color & 0x00FFFFFF;
            paint.setShader(new LinearGradient(0, 0, band, 0, new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || paint.getShader() == null) {
                return;
            }
            float band = width / 3f;
            matrix.setTranslate((float) animator.getAnimatedValue() * (width + band) - band, 0);
            paint.getShader().setLocalMatrix(matrix);
            canvas.save();
            canvas.rotate(angle, width / 2f, height / 2f);
            canvas.drawRect(-width, -height, 2 * width, 2 * height, paint);
            canvas.restore();
        }
    }
}
