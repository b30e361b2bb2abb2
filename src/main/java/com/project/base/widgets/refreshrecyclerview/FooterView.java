package com.project.base.widgets.refreshrecyclerview;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.project.base.R;

/**
 * 加载更多脚部: hidden while NORMAL, otherwise a progress or a text line for the other states.
 */
public class FooterView extends FrameLayout {

    public enum Status {
        NORMAL, LOADING, THE_END, ERROR
    }

    private final View content;
    private final View progress;
    private final TextView text;
    private Status status = Status.NORMAL;

    public FooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_load_more_footer, this, true);
        content = findViewById(R.id.load_more_content);
        progress = findViewById(R.id.load_more_progress);
        text = findViewById(R.id.load_more_text);
        show();
    }

    /**
     * The status is kept at once; the views follow on the main thread, since some callers switch
     * the footer from a worker thread.
     */
    public void setStatus(Status status) {
        this.status = status;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show();
        } else {
            post(this::show);
        }
    }

    /**
     * A new page may be requested unless one is loading or the end was reached.
     */
    public boolean canLoadMore() {
        return status == Status.NORMAL || status == Status.ERROR;
    }

    private void show() {
        content.setVisibility(status == Status.NORMAL ? GONE : VISIBLE);
        progress.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        if (status == Status.LOADING) {
            text.setText("正在加载...");
        } else if (status == Status.THE_END) {
            text.setText("没有更多了");
        } else if (status == Status.ERROR) {
            text.setText("加载失败");
        }
    }
}
