/*
 * Creates a circle event, or edits one when a nonzero id is passed in the intent, with a title,
 * description, address, start and end time, and up to nine photos. Edit mode first loads the event
 * and splits its comma-separated picture field into selectedPaths. The publish button checks the
 * fields, then uploads only local photo paths. It merges the returned URLs with paths that already
 * contain "http", joins them into infoPaths, and calls updateEvent or publishEvent. selectedPaths
 * is shared by the picker result, the delete listener, loadEvent and the upload step, and its
 * order is the display order.
 */
package com.project.circles.event.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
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
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DataUtils;
import com.project.base.utils.ToastUtils;
import com.project.circles.R;
import com.project.circles.adapter.CircleAddPhotoAdapter;
import com.project.circles.bean.CircleEventBean;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import app.session.PrefsManager;
import com.project.base.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventStartActivity extends BaseActivity {

    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.rv_recycler)
    public RecyclerView rvRecycler;
    @BindView(R.id.ed_title)
    public ClearEditText edTitle;
    @BindView(R.id.ed_content)
    public ClearEditText edContent;
    @BindView(R.id.tv_time_start)
    public TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    public TextView tvTimeEnd;
    @BindView(R.id.ed_address)
    public ClearEditText edAddress;

    public CircleAddPhotoAdapter adapter;
    /**
     * Media chosen in the gallery. It is passed back to the picker so that earlier choices show as
     * selected. It has no entries for photos loaded from the server.
     */
    public List<LocalMedia> selectedLocalMedia = new ArrayList<>();
    /**
     * One entry per photo shown. Each entry is either a local compressed file path or a server
     * path containing "http", which is how the publish step tells them apart.
     */
    public List<String> selectedPaths = new ArrayList<>();
    public LoadingDialog loadingDialog;
    /**
     * Comma-separated picture paths sent as qzHdDescPic. Set by buildPicPaths or by loadEvent.
     */
    public String infoPaths = "";
    public List<String> dataPaths = new ArrayList<>();
    /**
     * 0 means a new event. Any other value is the event being edited and switches publishing to
     * updateEvent.
     */
    public int id = 0;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_event_start;
    }

    @Override
    public void initView() {
        setTitleText("发起活动");
        id = getIntent().getIntExtra("id", 0);
        setRightButton("发布", R.color.ThemeColor, view -> {
            // Checks run in this order and stop at the first empty field, so only one message is
            // shown per tap.
            if (TextUtils.isEmpty(edTitle.getText().toString())) {
                ToastUtils.show("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(edContent.getText().toString())) {
                ToastUtils.show("请输入内容");
                return;
            }
            if (TextUtils.isEmpty(edAddress.getText().toString())) {
                ToastUtils.show("请输入地址");
                return;
            }
            if (TextUtils.isEmpty(tvTimeStart.getText().toString())) {
                ToastUtils.show("请选择开始时间!");
                return;
            }
            if (TextUtils.isEmpty(tvTimeEnd.getText().toString())) {
                ToastUtils.show("请输入结束时间!");
                return;
            }
            // Every branch below must dismiss this dialog when its request finishes.
            loadingDialog = LoadingDialog.show(this);
            List<File> files = new ArrayList<>();
            for (int i = 0; i < selectedPaths.size(); i++) {
                // A path counts as already uploaded when it contains "http". Only the other paths
                // become files to upload.
                if (!selectedPaths.get(i).contains("http")) {
                    files.add(new File(selectedPaths.get(i)));
                }
            }

            // With nothing to upload, edit mode rebuilds infoPaths from the remaining paths, so
            // that photos deleted on this screen are dropped from the update.
            if (files.size() == 0) {
                if (id != 0) {
                    buildPicPaths(selectedPaths);
                    updateEvent();
                } else {
                    publishEvent();
                }
            } else {
                uploadImages(files);
            }
        });
    }

    @Override
    public void initData() {
        adapter = new CircleAddPhotoAdapter();
        // The photo grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvRecycler.setLayoutManager(gridLayoutManager);
        rvRecycler.setAdapter(adapter);
        // 编辑详情页面
        if (id != 0) {
            // The adapter must exist before loadEvent runs, because its response fills the
            // adapter.
            loadEvent();
        }
    }

    @Override
    public void initListener() {
        adapter.setOnAddListener(() -> {
            // Blocks the picker only once more than nine photos are held. The picker itself also
            // caps one selection at nine.
            if (selectedPaths.size() > 9) {
                ToastUtils.show("图片最多添加9张!");
                return;
            }
            selectPictures();
        });
        adapter.setOnDeleteListener(position -> {
            // The LocalMedia entry is removed only when one exists at that index. For example, in
            // edit mode, deleting a photo loaded from the server removes it from selectedPaths
            // alone.
            if (selectedLocalMedia.size() != 0 && selectedLocalMedia.size() > position)
                selectedLocalMedia.remove(position);
            selectedPaths.remove(position);
            adapter.notifyDataSetChanged();
            // With no photos left, the grid is hidden and the standalone add icon is shown again.
            if (selectedPaths.size() == 0) {
                rvRecycler.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
            } else {
                rvRecycler.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188 is the request code passed to forResult in selectPictures.
            if (requestCode == 188) {
                if (data != null) {
                    if (selectedLocalMedia.size() != 0) {
                        selectedLocalMedia.clear();
                    }
                    if (selectedPaths.size() != 0) {
                        selectedPaths.clear();
                    }
                    // The new selection replaces every earlier path, including paths loaded from
                    // the server in edit mode.
                    selectedLocalMedia = PictureSelector.obtainMultipleResult(data);
                    rvRecycler.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                    for (int i = 0; i < selectedLocalMedia.size(); i++) {
                        // The compressed copy's path is used, because selectPictures turns
                        // compression on.
                        selectedPaths.add(selectedLocalMedia.get(i).getCompressPath());
                    }
                    adapter.setPhotos(selectedPaths);
                }
            }
        }
    }

    /**
     * 选择相册图片
     *
     */
    private void selectPictures() {
        // selectionMedia passes the current choices so that the gallery reopens with them already
        // selected.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMedia(selectedLocalMedia)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .compress(true)
                .previewImage(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isCamera(true)
                .forResult(188);
    }

    @OnClick({R.id.iv_add, R.id.tv_time_start, R.id.tv_time_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                selectPictures();
                break;
            case R.id.tv_time_start:
                AppUtil.hideSoftKeyboard(this);
                new TimePickerBuilder(this,
                        (date, view1) -> tvTimeStart.setText(AppUtil.formatDate(date))).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
            case R.id.tv_time_end:
                AppUtil.hideSoftKeyboard(this);
                // The end time is compared against the start time, so a start time must already be
                // set.
                if (tvTimeStart.getText().toString().equals("")) {
                    ToastUtils.show("请先选择开始时间!");
                    return;
                }
                new TimePickerBuilder(this,
                        (date, view1) -> {
                            // When compareDate returns 1 for the pair (start, end), the pick is
                            // rejected with a message and the end field keeps its old value.
                            if (DataUtils.compareDate(tvTimeStart.getText().toString(), AppUtil.formatDate(date)) == 1) {
                                ToastUtils.show("活动结束时间不能小于开始时间!");
                                return;
                            }
                            tvTimeEnd.setText(AppUtil.formatDate(date));
                        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
        }
    }


    /**
     * 发布活动
     *
     */
    private void publishEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("title", edTitle.getText().toString());
        params.put("userId", PrefsManager.getUserId());
        params.put("qzHdDesc", edContent.getText().toString());
        params.put("beginTime", tvTimeStart.getText().toString());
        params.put("endTime", tvTimeEnd.getText().toString());
        params.put("qzHdSite", edAddress.getText().toString());
        // qzHdIsBm is always sent as "0" from this screen.
        params.put("qzHdIsBm", "0");
        // Holds whatever buildPicPaths or loadEvent last stored. If neither has run, it is the
        // initial empty string.
        params.put("qzHdDescPic", infoPaths);

        // The map is sent as a JSON body of string values.
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addQzHd, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                ToastUtils.show("等待审核");
                loadingDialog.dismiss();
                // Deletes the picture library's cache directory, which holds the compressed
                // copies, once the event is saved.
                PictureFileUtils.deleteCacheDirFile(EventStartActivity.this);
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 编辑活动
     *
     */
    private void updateEvent() {
        Map<String, String> params = new HashMap<>();
        // The update names the event by id and sends no userId, unlike publishEvent.
        params.put("id", String.valueOf(id));
        params.put("title", edTitle.getText().toString());
        params.put("qzHdDesc", edContent.getText().toString());
        params.put("beginTime", tvTimeStart.getText().toString());
        params.put("endTime", tvTimeEnd.getText().toString());
        params.put("qzHdSite", edAddress.getText().toString());
        params.put("qzHdIsBm", "0");
        params.put("qzHdDescPic", infoPaths);

        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateQzHdById, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                ToastUtils.show("编辑成功");
                loadingDialog.dismiss();
                PictureFileUtils.deleteCacheDirFile(EventStartActivity.this);
                finish();
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
                loadingDialog.dismiss();
            }
        });
    }

    private void buildPicPaths(List<String> storagePaths) {
        // Joins the paths with commas and no trailing separator. An empty list gives "".
        StringBuilder s = new StringBuilder();
        boolean b = true;
        for (String storagePath : storagePaths) {
            if (b) {
                b = false;
            } else {
                s.append(",");
            }
            s.append(storagePath);
        }
        String s1 = s.toString();
        s1 = s1.replaceAll("\\\\", "/");
        infoPaths = s1;
    }

    /**
     * 上传资源图片到服务器，上传成功返回图片地址并发布或编辑活动
     *
     */
    private void uploadImages(List<File> files) {
        PostRequest postRequest = OkGo.post(UrlPaths.uploadFile)
                .tag(this);
        // Every local file is sent under the same "file" part name in one request.
        postRequest.addFileParams("file", files)
                .execute(new JsonCallback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<String>>> response) {
                        // An empty or missing list of URLs ends the flow with the dialog closed,
                        // and nothing is published.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            if (loadingDialog != null) loadingDialog.dismiss();
                            return;
                        }
                        if (response.body().data != null) {
                            if (response.body().data.size() != 0) {
                                if (id != 0) {
                                    dataPaths.clear();
                                    for (int j = 0; j < selectedPaths.size(); j++) {
                                        if (selectedPaths.get(j).contains("http")) {
                                            dataPaths.add(selectedPaths.get(j));
                                        }
                                    }
                                    dataPaths.addAll(response.body().data);
                                    buildPicPaths(dataPaths);
                                } else {
                                    // A new event uses only the returned URLs.
                                    buildPicPaths(response.body().data);

                                }
                                if (id != 0) {
                                    updateEvent();
                                } else {
                                    publishEvent();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<String>>> response) {
                        // Passes the failure to the base class's error UI before closing the
                        // dialog.
                        refreshErrorUI(false, response);
                        if (loadingDialog != null) loadingDialog.dismiss();
                    }
                });

    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    /**
     * 活动编辑详情
     *
     */
    private void loadEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectQzHdById, this, jsonObject.toString(), new JsonCallback<LzyResponse<CircleEventBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CircleEventBean>> response) {
                // No onError is overridden here, so a failed load leaves the form empty apart from
                // the base callback's handling.
                if (response.body().data != null) {
                    CircleEventBean eventBean = response.body().data;
                    edTitle.setText(eventBean.getTitle());
                    edContent.setText(eventBean.getQzHdDesc());
                    if (eventBean.getQzHdDescPic() != null && !eventBean.getQzHdDescPic().equals("")) {
                        // infoPaths is set now, so an edit that adds no new photos still sends
                        // these paths.
                        infoPaths = eventBean.getQzHdDescPic();
                        String[] strings = infoPaths.split(",");
                        // The split follows the format built by buildPicPaths, and each piece
                        // contains "http" when it came from the server.
                        Collections.addAll(selectedPaths, strings);
                        if (selectedPaths.size() != 0) {
                            adapter.setPhotos(selectedPaths);
                            rvRecycler.setVisibility(View.VISIBLE);
                            ivAdd.setVisibility(View.GONE);
                        }
                    }
                    tvTimeStart.setText(eventBean.getBeginTime());
                    tvTimeEnd.setText(eventBean.getEndTime());
                    edAddress.setText(eventBean.getQzHdSite());
                }
            }
        });
    }
}
