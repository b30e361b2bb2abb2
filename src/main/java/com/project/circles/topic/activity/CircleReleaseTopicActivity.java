/*
 * Lets the user write a topic title and body, attach up to nine images and toggle anonymity, then
 * creates the topic or updates an existing one. The "id" extra, read in initView, picks the title,
 * whether initData calls loadForEdit, and which request save sends. The right button runs release,
 * which checks the texts, then passes through getCntScanEnd into uploadImages. uploadImages
 * uploads only local files, joins the returned addresses with the kept ones and calls save.
 * SaveCallback closes the loading dialog and, on success, saved finishes the activity. imagePaths
 * is the list shared by the grid, deletion and upload.
 */
package com.project.circles.topic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.LoadingDialog;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleAddPhotoAdapter;
import com.project.circles.bean.TopDetailsBean;

import app.session.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发起话题（extra "id" 为 0 或没有），或编辑 id 为 "id" 的话题：标题、内容、最多九张图片、匿名。
 * 内容检查通过后先上传新选的图片，再保存；已上传的图片（地址含 http）留用。
 */
public class CircleReleaseTopicActivity extends BaseActivity {
    @BindView(R2.id.ed_title)
    public EditText edTitle;
    @BindView(R2.id.edittext)
    public EditText edittext;
    @BindView(R2.id.iv_add_banner)
    public ImageView ivAddBanner;
    @BindView(R2.id.rv_recycler)
    public RecyclerView rvRecycler;
    @BindView(R2.id.icon_niming)
    public ImageView iconNiming;

    /**
     * Created in initData, so initListener and showPhotos need initData to have run first.
     */
    public CircleAddPhotoAdapter photoAdapter;
    /**
     * Holds the picker's last result and is passed back to the picker so earlier picks stay
     * checked. After loadForEdit it can be shorter than imagePaths.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Paths in display order that the grid shows and uploadImages reads. They are either local
     * compressed paths or server addresses, and showPhotos replaces the list object.
     */
    public List<String> imagePaths = new ArrayList<>();
    /** 1 为匿名 */
    public int anonymousFlag = 0;
    /** 编辑的话题，0 为发起 */
    public int id;
    /**
     * Created in uploadImages and dismissed in saved and in both error paths.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_topic_release;
    }

    @Override
    public void initView() {
        // When the extra is absent the default 0 applies, which every later check treats as
        // creating a new topic.
        id = getIntent().getIntExtra("id", 0);
        setTitleText(id == 0 ? "发起话题" : "编辑话题");
        // The right button only starts release. The checks and any upload happen from there.
        setRightButton("发布", R.color.ThemeColor, v -> release());
    }

    @Override
    public void initData() {
        photoAdapter = new CircleAddPhotoAdapter();
        // The grid uses three columns, so nine images fill three rows.
        rvRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecycler.setAdapter(photoAdapter);
        if (id != 0) {
            loadForEdit();
        }
    }

    @Override
    public void initListener() {
        // The adapter's add action opens the same picker as the add-banner button.
        photoAdapter.setOnAddListener(this::openPictureSelector);
        photoAdapter.setOnDeleteListener(i -> {
            // The size check covers an edit that was loaded from the server, where selectedMedia
            // is empty. There, deleting index 2 changes only imagePaths.
            if (selectedMedia.size() > i) {
                selectedMedia.remove(i);
            }
            imagePaths.remove(i);
            // Re-showing the shortened list hides the grid and brings back the add button once the
            // last image is removed.
            showPhotos(imagePaths);
        });
    }

    @OnClick({R2.id.iv_add_banner, R2.id.ll_niming})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_banner) {
            openPictureSelector();
        } else {
            // 1 - anonymousFlag toggles between the two states: 0 becomes 1 and 1 becomes 0.
            setAnonymous(1 - anonymousFlag);
        }
    }

    /** 标题与内容都要填写，检查合规后保存 */
    public void release() {
        if (TextUtils.isEmpty(edTitle.getText().toString())) {
            ToastUtils.show("请输入话题标题");
        } else if (TextUtils.isEmpty(edittext.getText().toString())) {
            ToastUtils.show("请输入内容");
        } else {
            // Title and body are checked as one string joined by a newline. uploadImages is passed
            // in as the step to continue with afterwards.
            getCntScanEnd(edTitle.getText() + "\n" + edittext.getText(), this::uploadImages);
        }
    }

    /** 编辑时载入话题 */
    public void loadForEdit() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("num", "1");
        map.put("userId", PrefsManager.getUserId());
        map.put("id", String.valueOf(id));
        // Every value, including the numeric id, is put into the map as a string, so the JSON body
        // carries strings only.
        map.put("orderBy", "1");
        HttpManager.getInstance().postRequestUpJson(UrlPaths.htDetails, this, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<TopDetailsBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<TopDetailsBean>> response) {
                        TopDetailsBean topic = response.body().data;
                        if (topic != null) {
                            edTitle.setText(topic.getTitle());
                            edittext.setText(topic.getDtHtDesc());
                            // The server value is used unchanged, so only 1 lights the icon. Any
                            // later toggle through onClick then works from that value.
                            setAnonymous(topic.getCryptonym());
                            // The server returns pictures as one comma-separated string, which
                            // pictures splits into the grid's list.
                            showPhotos(pictures(topic.getDtHtPic()));
                        }
                    }
                });
    }

    /** 保存话题，pics 为逗号分隔的图片地址 */
    public void save(String pics) {
        Map<String, String> map = new HashMap<>();
        // A new topic carries userId, while an edit carries id instead. The endpoint and the
        // success text switch on the same id == 0 test.
        if (id == 0) {
            map.put("userId", PrefsManager.getUserId());
        } else {
            map.put("id", String.valueOf(id));
        }
        map.put("title", edTitle.getText().toString());
        map.put("dtHtDesc", edittext.getText().toString());
        map.put("dtHtPic", pics);
        // Sent as "0" or "1", taken from the current toggle state.
        map.put("cryptonym", String.valueOf(anonymousFlag));
        HttpManager.getInstance().postRequestUpJson(id == 0 ? UrlPaths.addHt : UrlPaths.updateHt, this,
                new JSONObject(map).toString(), new SaveCallback(id == 0 ? "发布成功，等待审核" : "编辑成功，等待审核"));
    }

    /** 保存成功：提示并关闭 */
    public void saved(String message) {
        // This assumes uploadImages already created loadingDialog, which always happens before
        // save can be reached.
        loadingDialog.dismiss();
        // Clears the picture selector's cache directory once the topic is saved.
        PictureFileUtils.deleteCacheDirFile(this);
        ToastUtils.show(message);
        finish();
    }

    public void setAnonymous(int flag) {
        anonymousFlag = flag;
        // The icon is activated only for flag 1; any other value shows it as not anonymous.
        iconNiming.setActivated(flag == 1);
    }

    public static List<String> pictures(String pics) {
        // For example, "a.jpg,b.jpg" gives a two-item list, and an empty or null string gives an
        // empty list. Wrapping the result in an ArrayList makes the list resizable, which the
        // delete listener's remove needs, since Arrays.asList is fixed-size.
        return TextUtils.isEmpty(pics) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(pics.split(",")));
    }

    public void showPhotos(List<String> paths) {
        // The shared reference is replaced, so later deletes and uploads work on this list.
        imagePaths = paths;
        photoAdapter.setPhotos(imagePaths);
        // The grid and the add-banner button are shown exclusively: the grid when there are
        // images, the button when there are none.
        rvRecycler.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
        ivAddBanner.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openPictureSelector() {
        // Images only, at most nine, with the previous picks pre-selected, compression on and a
        // camera entry. The result comes back through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMedia(selectedMedia)
                .compress(true)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null intent leaves the current photos
        // untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // A new pick replaces the whole selection, pictures kept from the server included.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : selectedMedia) {
                // The compressed path is read because compress(true) was requested. These local
                // paths are the ones uploadImages turns into files.
                paths.add(media.getCompressPath());
            }
            showPhotos(paths);
        }
    }

    public void uploadImages() {
        // The dialog opens before the branch below, so even a save with no upload runs with it
        // showing.
        loadingDialog = LoadingDialog.show(this);
        List<String> kept = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (String path : imagePaths) {
            // For example, with two server addresses and one local file, kept gets two entries and
            // files gets one, and only that one file is uploaded.
            if (path.contains("http")) {
                kept.add(path);
            } else {
                files.add(new File(path));
            }
        }
        // With nothing local, save runs at once. It receives an empty string when there are no
        // images at all.
        if (files.isEmpty()) {
            save(TextUtils.join(",", kept));
            return;
        }
        OkGo.<LzyResponse<List<String>>>post(UrlPaths.uploadFile)
                .tag(this)
                .addFileParams("file", files)
                .execute(new JsonCallback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<String>>> response) {
                        // The returned addresses are appended after the kept ones. The saved order
                        // is therefore server images first, then new uploads, whatever the grid
                        // order was.
                        kept.addAll(response.body().data);
                        // The regex "\\\\" matches a single backslash, so a returned a\b.jpg is
                        // saved as a/b.jpg. The no-upload path above does not convert.
                        save(TextUtils.join(",", kept).replaceAll("\\\\", "/"));
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<String>>> response) {
                        // On upload failure the error is shown, the dialog closes and save is
                        // never called, so the user can press the button again.
                        refreshErrorUI(false, response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /** 保存的回调：成功时交给 saved */
    public class SaveCallback extends JsonCallback<LzyResponse<Object>> {
        /**
         * The success text, which differs between creating and editing.
         */
        private final String message;

        public SaveCallback(String message) {
            this.message = message;
        }

        @Override
        public void onSuccess(Response<LzyResponse<Object>> response) {
            // saved dismisses the dialog, clears the picker cache, shows the message and finishes
            // the activity.
            saved(message);
        }

        @Override
        public void onError(Response<LzyResponse<Object>> response) {
            // The base error handling runs first, then the dialog that uploadImages opened is
            // closed.
            super.onError(response);
            loadingDialog.dismiss();
        }
    }
}
