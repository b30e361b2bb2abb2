/*
 * Lets a user write a post with text and up to nine gallery or camera images, optionally marked
 * anonymous, and publish it. The "发布" button checks that there is text or at least one image, then
 * calls submit. When text is present, getCntScanEnd runs first and its callback calls submit.
 * submit uploads any images, joins the returned server paths into picPaths and posts a JSON body
 * to addDt. One loading dialog stays open across the upload and the post. selectedMedia,
 * imagePaths, picPaths and anonymousFlag are the state shared across these steps. initListener
 * dereferences photoAdapter, which is created in initData, so initData has to run first.
 */
package com.project.circles.dynamic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.lzy.okgo.request.PostRequest;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ToastUtils;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleAddPhotoAdapter;

import app.session.PrefsManager;
import com.project.base.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DynamicReleaseActivity extends BaseActivity {
    @BindView(R2.id.iv_add_banner)
    public ImageView ivAddBanner;
    @BindView(R2.id.rv_recycler)
    public RecyclerView rvRecycler;
    @BindView(R2.id.edittext)
    public EditText edittext;
    @BindView(R2.id.icon_niming)
    public ImageView icon_niming;
    @BindView(R2.id.ll_niming)
    public LinearLayout ll_niming;

    public CircleAddPhotoAdapter photoAdapter;
    /**
     * Passed back into the picker as its preselection and replaced wholesale by each picker
     * result.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Compressed local file paths kept index-aligned with selectedMedia; this list is what the
     * adapter shows and what submit uploads.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Comma-separated server paths sent as dtHtPic; it stays "" when a post has no images.
     */
    public String picPaths = "";
    public PrefsManager userSession;
    public boolean anonymous = false;

    /**
     * 0/1 mirror of anonymous, sent to the server as the string "cryptonym".
     */
    public int anonymousFlag = 0;


    /**
     * Joins with commas and then turns every backslash into a slash, e.g. ["a\\b.jpg", "c.jpg"]
     * becomes "a/b.jpg,c.jpg"; an empty list gives "".
     */
    private void joinPicPaths(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (String path : list) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(path);
        }
        picPaths = stringBuilder.toString().replaceAll("\\\\", "/");
    }

    @OnClick({R2.id.iv_add_banner, R2.id.ll_niming})
    public void onClick(View v) {
        int id = v.getId();
        // Branches on R.id values while the annotation lists R2.id values, so the two must name
        // the same views.
        if (id == R.id.iv_add_banner) {
            openPictureSelector();
        } else if (id == R.id.ll_niming) {
            // Each tap flips the flag, and the icon's activated state and anonymousFlag follow it.
            anonymous = !anonymous;
            if (anonymous) {
                icon_niming.setActivated(true);
                anonymousFlag = 1;
            } else {
                icon_niming.setActivated(false);
                anonymousFlag = 0;
            }
        }
    }

    @Override
    public void initListener() {
        photoAdapter.setOnAddListener(new CircleAddPhotoAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // With exactly nine paths the picker still opens; there the nine-image cap comes
                // from maxSelectNum(9) together with the preselected media.
                if (imagePaths.size() > 9) {
                    ToastUtils.show("商品图片最多添加9张!");
                } else {
                    openPictureSelector();
                }
            }
        });

        photoAdapter.setOnDeleteListener(new CircleAddPhotoAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int i) {
                // selectedMedia is trimmed only when it has an entry at i, while imagePaths is
                // removed at i without a check, so i must be a valid index into imagePaths.
                if (selectedMedia.size() != 0 && selectedMedia.size() > i) {
                    selectedMedia.remove(i);
                }
                imagePaths.remove(i);
                photoAdapter.notifyDataSetChanged();
                // Once the last photo is removed, the grid is hidden and the single add button
                // comes back.
                if (imagePaths.size() == 0) {
                    rvRecycler.setVisibility(View.GONE);
                    ivAddBanner.setVisibility(View.VISIBLE);
                } else {
                    rvRecycler.setVisibility(View.VISIBLE);
                    ivAddBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_dynamic_release;
    }

    @Override
    public void initView() {
        setTitleText("发布动态");
        userSession = new PrefsManager(this);
        // Text alone, images alone or both are accepted; text goes through getCntScanEnd before
        // submit, and an image-only post submits at once.
        setRightButton("发布", R.color.ThemeColor, v -> {
            if (TextUtils.isEmpty(edittext.getText().toString()) && imagePaths.size() == 0) {
                if (TextUtils.isEmpty(edittext.getText().toString())) {
                    ToastUtils.show("请输入内容");
                } else {
                    ToastUtils.show("请选择图片");
                }
            } else {
                if (TextUtils.isEmpty(edittext.getText().toString())) {
                    submit();
                } else {
                    getCntScanEnd(edittext.getText().toString(), () -> {
                        submit();
                    });
                }

            }
        });
    }

    @Override
    public void initData() {
        photoAdapter = new CircleAddPhotoAdapter();
        // Three-column photo grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvRecycler.setLayoutManager(layoutManager);
        rvRecycler.setAdapter(photoAdapter);
    }

    //选择图片
    private void openPictureSelector() {
        // Images only, up to nine, starting from the current selection; compress(true) is what
        // makes getCompressPath return a usable path in onActivityResult.
        PictureSelector.create(DynamicReleaseActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMedia(selectedMedia)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .compress(true)
                .previewImage(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public boolean isCheckLogin() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick or null data leave the current selection
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                // The picker returns the full selection, including any preselected items, so the
                // path list is rebuilt from scratch instead of appended to.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                rvRecycler.setVisibility(View.VISIBLE);
                ivAddBanner.setVisibility(View.GONE);
                if (imagePaths.size() != 0) {
                    imagePaths.clear();
                }
                for (int i = 0; i < selectedMedia.size(); i++) {
                    imagePaths.add(selectedMedia.get(i).getCompressPath());
                }
                photoAdapter.setPhotos(imagePaths);
            }
        }
    }

    private void submit() {
        // Points are recorded for every submit attempt before the upload starts, and nothing waits
        // for that call to finish.
        insertJiFen(PrefsManager.getUserId(), "发布动态", "");
        List<File> list = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            list.add(new File(imagePaths.get(i)));
        }
        // Without images the post goes straight to addDynamic with picPaths as it stands, ""
        // unless an earlier upload set it.
        if (list.size() == 0) {
            addDynamic();
        } else {
            uploadImages(list);
        }
    }


    public LoadingDialog loadingDialog;

    private void uploadImages(final List<File> files) {
        // The dialog is dismissed in onError, when no paths come back, or after addDynamic's request completes.
        loadingDialog = LoadingDialog.show(this);

        // A multipart POST sending every file under the same "file" key and tagged with this
        // activity; the response body is expected to hold a list of server paths.
        PostRequest postRequest = OkGo.<LzyResponse<List<String>>>post(UrlPaths.uploadFile)
                .tag(this);
        postRequest.addFileParams("file", files);
        postRequest.execute(new JsonCallback<LzyResponse<List<String>>>() {

            @Override
            public void onError(Response<LzyResponse<List<String>>> response) {
                refreshErrorUI(false, response);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse<List<String>>> response) {
                // A null or empty path list ends the flow silently: the dialog closes and no post
                // is made.
                if (response.body().data == null || response.body().data.size() == 0) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
                // The loading dialog stays open here; addDynamic's callbacks close it.
                joinPicPaths(response.body().data);
                addDynamic();
            }
        });
    }

    private void addDynamic() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        // The flag goes as the string "0" or "1", not as a number.
        map.put("cryptonym", String.valueOf(anonymousFlag));
        map.put("dtHtDesc", edittext.getText().toString());
        // picPaths is read at call time, so joinPicPaths must run before this when images were
        // uploaded.
        map.put("dtHtPic", picPaths);

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addDt, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                // The base callback's error handling runs first, then the dialog shared with the
                // upload step is closed.
                super.onError(response);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // This clears the picker's cache directory, including its compressed copies, once
                // the post has succeeded.
                PictureFileUtils.deleteCacheDirFile(DynamicReleaseActivity.this);
                // The toast is shown, then the screen closes; nothing is passed back to the
                // caller.
                ToastUtils.show("提交成功!");
                finish();
            }
        });
    }
}
