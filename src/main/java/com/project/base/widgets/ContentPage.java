package com.project.base.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.project.base.R;

import app.refresh2.OnRetryListener;

/**
 * Page frame of a fragment: the content layout with a state layer on top. The layer shows a
 * progress until {@code showLoading(true)} reports the page as loaded; {@code showLoading(false)}
 * shows the load error, and a tap on it reloads through the reload listener.
 */
public class ContentPage extends FrameLayout {

    private final View stateLayer;
    private final View progress;
    private final View error;
    private OnRetryListener reloadListener;

    public ContentPage(Context context) {
        super(context);
        stateLayer = LayoutInflater.from(context).inflate(R.layout.widget_content_page_state, this, false);
        progress = stateLayer.findViewById(R.id.content_page_progress);
        error = stateLayer.findViewById(R.id.content_page_error);
        error.setOnClickListener(v -> {
            showState(true);
            if (reloadListener != null) {
                reloadListener.onRetry();
            }
        });
        addView(stateLayer);
        showState(true);
    }

    /**
     * Inflates the page layout under the state layer.
     */
    public void setContentLayout(int layoutId) {
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(content, 0);
    }

    public void setOnReloadListener(OnRetryListener listener) {
        reloadListener = listener;
    }

    /**
     * @param loaded true: the page is loaded and the content shows; false: loading failed and the
     *               error with its reload tap shows
     */
    public void showLoading(boolean loaded) {
        if (loaded) {
            stateLayer.setVisibility(GONE);
        } else {
            showState(false);
        }
    }

    private void showState(boolean loading) {
        stateLayer.setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        error.setVisibility(loading ? GONE : VISIBLE);
    }
}
