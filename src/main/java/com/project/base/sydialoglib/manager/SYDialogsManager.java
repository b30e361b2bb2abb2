/*
 * Shows queued dialogs one at a time. enqueue adds a holder and shows a dialog at once if nothing
 * is marked showing. onDismiss clears the flag and shows the next holder that has a dialog. One
 * eagerly created shared instance is reached through getInstance.
 */
package com.project.base.sydialoglib.manager;

import com.project.base.sydialoglib.SYDialog;


import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 弹窗队列：同一时间只显示一个弹窗，关闭后显示下一个
 */
public class SYDialogsManager {

    public volatile boolean showing = false;
    /**
     * Fully qualified because the nested DialogHolder class shadows that simple name.
     */
    public ConcurrentLinkedQueue<app.dialog.holder.DialogHolder> queue;

    public SYDialogsManager() {
        this.queue = new ConcurrentLinkedQueue<>();
    }

    private synchronized void tryShowNext() {
        if (showing)
            return;
        showNextDialog();
    }

    public static SYDialogsManager getInstance() {
        return DialogHolder.getInstance();
    }

    public static class DialogHolder {
        public static SYDialogsManager instance = new SYDialogsManager();

        public static SYDialogsManager getInstance() {
            return instance;
        }
    }


    private synchronized void showNextDialog() {
        app.dialog.holder.DialogHolder holder;
        // Holders whose getDialog returns null are dropped and polling continues; an empty queue
        // leaves showing false.
        while ((holder = queue.poll()) != null) {
            SYDialog.Builder dialog = holder.getDialog();
            if (dialog != null) {
                showing = true;
                dialog.show();
                return;
            }
        }
    }

    public synchronized boolean enqueue(app.dialog.holder.DialogHolder holder) {
        boolean offer = queue.offer(holder);
        tryShowNext();
        return offer;
    }

    /**
     * Must be called when the shown dialog closes, or showing stays true and queued dialogs never
     * appear.
     */
    public synchronized void onDismiss() {
        showing = false;
        showNextDialog();
    }
}
