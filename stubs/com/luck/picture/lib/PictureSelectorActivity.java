// Stand-in for PictureSelector com.luck.picture.lib.PictureSelectorActivity: a plain list of the device's images or videos to tick and return.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images (or videos) that MediaStore knows, newest first, as file names with
 * checkboxes; at most maxSelectNum can be ticked. OK returns RESULT_OK with the ticked files,
 * which PictureSelector.obtainMultipleResult reads. Needs an activity entry in the manifest.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_VIDEO_MAX_SECOND = "picture_video_max_second";
    static final String EXTRA_SELECTED_PATHS = "picture_selected_paths";
    static final String EXTRA_RESULT = "extra_result_media";
    private static final int PERMISSION_REQUEST = 1;

    private final List<String> paths = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private Button okButton;
    private boolean video;
    private int maxSelectNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every mime type other than ofVideo() lists images here, so ofAll() shows only images,
        // unlike the library, which lists images and videos together for it.
        video = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        maxSelectNum = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > maxSelectNum) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            }
            updateOkButton();
        });
        okButton = new Button(this);
        okButton.setOnClickListener(v -> finishWithSelection());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateOkButton();

        String permission = readPermission();
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            // Without the permission MediaStore still lists this app's own files.
            loadMedia();
        }
    }

    private String readPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private void loadMedia() {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = null;
        String[] selectionArgs = null;
        int videoMaxSecond = getIntent().getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
        if (video && videoMaxSecond > 0) {
            selection = MediaStore.Video.Media.DURATION + " <= ?";
            selectionArgs = new String[]{String.valueOf(videoMaxSecond * 1000L)};
        }
        paths.clear();
        names.clear();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                    names.add(new File(path).getName());
                }
            }
        } catch (SecurityException e) {
            Log.e("PictureSelector", "cannot read media", e);
        }
        adapter.notifyDataSetChanged();
        listView.clearChoices();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        if (selected != null) {
            for (String path : selected) {
                int position = paths.indexOf(path);
                if (position >= 0 && listView.getCheckedItemCount() < maxSelectNum) {
                    listView.setItemChecked(position, true);
                }
            }
        }
        if (paths.isEmpty()) {
            Toast.makeText(this, video ? "没有找到视频" : "没有找到图片", Toast.LENGTH_SHORT).show();
        }
        updateOkButton();
    }

    private void updateOkButton() {
        int count = listView.getCheckedItemCount();
        okButton.setText("确定(" + count + "/" + maxSelectNum + ")");
        okButton.setEnabled(count > 0);
    }

    private void finishWithSelection() {
        okButton.setEnabled(false);
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        List<String> picked = new ArrayList<>();
        for (int position = 0; position < paths.size(); position++) {
            if (checked.get(position)) {
                picked.add(paths.get(position));
            }
        }
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false) && !video;
        new Thread(() -> {
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (String path : picked) {
                LocalMedia media = new LocalMedia(path);
                if (compress) {
                    String compressPath = null;
                    try {
                        compressPath = PictureFileUtils.compressImage(this, path);
                    } catch (IOException e) {
                        Log.e("PictureSelector", "cannot compress " + path, e);
                    }
                    // A file that cannot be re-encoded is handed on as it is.
                    media.setCompressPath(compressPath != null ? compressPath : path);
                }
                result.add(media);
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
                finish();
            });
        }).start();
    }
}
