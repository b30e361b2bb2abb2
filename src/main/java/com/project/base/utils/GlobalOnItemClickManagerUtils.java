/*
 * Builds item click listeners for an emoji grid that edit a shared ClearEditText. The grid's last
 * item deletes one character; any other item inserts its emotion name at the cursor and re-renders
 * the text with emotion spans. One instance is shared through getInstance, and setEditText must be
 * called before any click reaches a listener.
 */
package com.project.base.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import app.emotion.adapter.EmotionAdapter;

/**
 * GridView等的全局监听适配器管理类
 */
public class GlobalOnItemClickManagerUtils {
	public ClearEditText editText;
	public static GlobalOnItemClickManagerUtils instance;
	public static Context appContext;

	public GlobalOnItemClickManagerUtils() {

	}

	/**
	 * Each call replaces the stored context, even when the instance already exists; the lock is
	 * taken only while no instance has been created yet.
	 */
	public static GlobalOnItemClickManagerUtils getInstance(Context context) {
		appContext = context;
		if (instance == null) {
			synchronized (GlobalOnItemClickManagerUtils.class) {
				if (instance == null) {
					instance = new GlobalOnItemClickManagerUtils();
				}
			}
		}
		return instance;
	}

	public void setEditText(ClearEditText editText) {
		this.editText = editText;
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 获取item点击监听
	 */
	public AdapterView.OnItemClickListener createItemClickListener(final int type) {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Adapter adapter = parent.getAdapter();
				if (adapter instanceof EmotionAdapter) {
					EmotionAdapter emotionGvAdapter = (EmotionAdapter) adapter;
					// The adapter's last position acts as a delete key and sends a DEL key press
					// to the field.
					if (position == emotionGvAdapter.getCount() - 1) {
						// 如果是最后一个item，则执行删除操作
						editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					} else {
						String emotionName = emotionGvAdapter.getItem(position);

						int index = editText.getSelectionStart();
						//类似于StringBuffer
						StringBuilder sb = new StringBuilder(editText.getText().toString());
						//在index处插入emotionName
						sb.insert(index, emotionName);

						// setText replaces the whole content, so the cursor is then moved back to
						// just after the inserted name.
						editText.setText(SpanStringUtils.getEmotionContent(type, getAppContext(), editText, sb.toString()));

						//editText要移动到插入的位置
						editText.setSelection(index + emotionName.length());
					}
				}
			}
		};
	}
}
