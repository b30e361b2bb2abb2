/*
 * Shows and edits the user's profile: avatar, nickname, sex, birthday, interest labels and a
 * certification status. Every onResume asks the presenter to load the profile, and
 * showPersonalMsgData fills the views, guarded by the headChanged, labelsChanged and profileShown
 * flags so that reloads after returning from a picker or another screen keep local edits. Label
 * names from the profile are mapped to ids by loadLabels, while results from InterestActivity
 * replace the ids and are mapped back to names. Saving shows a loading dialog, uploads a locally
 * picked avatar first when needed, then posts all fields in one update request.
 */
package com.project.mine.activity;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AppUtil;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.PersonalMsgBean;

import com.project.base.widgets.LoadingDialog;
import app.presenter.PersonalMsgPresenter;
import app.session.PrefsManager;
import com.project.mine.view.PersonalInfoView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人资料
 */
@Route(path = "/mine/activity/PersonMsgActivity")
public class PersonMsgActivity extends BaseActivity implements PersonalInfoView {

    @BindView(R2.id.iv_header)
    public ImageView iv_header;
    @BindView(R2.id.ed_name)
    public EditText ed_name;
    @BindView(R2.id.tv_approve)
    public TextView tv_approve;
    public PrefsManager userConfig;
    @BindView(R2.id.tv_sex)
    public TextView tvSex;
    @BindView(R2.id.tv_age)
    public TextView tvAge;
    @BindView(R2.id.tv_interest)
    public TextView tvInterest;
    public PersonalMsgPresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * headUrl is either a remote URL from the profile or an upload, or a local compressed path
     * from the picker; saveProfile tells them apart by the substring "http". sex holds "1" for
     * male, "0" for female and "2" for undisclosed.
     */
    public String headUrl, sex;
    /**
     * Filled in initData; the picker returns an index into this list, so its order must match the
     * mapping in the sex picker callback.
     */
    public ArrayList<String> sexOptions = new ArrayList<>();
    @BindView(R2.id.rl_head)
    public RelativeLayout rlHead;
    /**
     * Label ids as strings. Replaced wholesale by an InterestActivity result, or rebuilt from
     * profile label names in loadLabels.
     */
    public List<String> selectedLabelIds = new ArrayList<>();
    /**
     * Comma-joined form of selectedLabelIds, sent as "labelid" on save; it keeps its previous
     * value when a rebuild matches no label.
     */
    public String labelIds = "";
    /**
     * Catalogue of every label from loadLabels, used to turn picked ids back into names.
     */
    public List<NameIdBean> allLabels = new ArrayList<>();
    /**
     * Set to 1 after the user picks labels; from then on profile reloads neither overwrite
     * tvInterest nor rerun loadLabels.
     */
    public int labelsChanged = 0;
    public List<String> selectedLabelNames = new ArrayList<>();
    public String labelNames;
    /**
     * Set to 1 on any RESULT_OK activity result; from then on profile reloads leave headUrl and
     * the avatar image alone.
     */
    public int headChanged = 0;
    /**
     * Certification status from the last profile load, handed to the certification screen.
     */
    public int authStatus;
    /**
     * Set once a profile load has shown the nickname, sex and birthday, so later reloads keep local
     * edits.
     */
    private boolean profileShown;

    @Override
    public void initData() {
        sexOptions.add("保密");
        sexOptions.add("男");
        sexOptions.add("女");
    }

    @Override
    public void initView() {
        setTitleText("个人资料");

        presenter = new PersonalMsgPresenter<>(this);
        userConfig = new PrefsManager(this);

        setRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is required; only an empty string is rejected, so whitespace-only text
                // passes.
                if (TextUtils.isEmpty(ed_name.getText().toString())) {
                    ToastUtils.show("请填写名字");
                    return;
                }
                saveProfile();

                // Runs right after the save starts, without waiting for the request's outcome.
                BaseActivity.insertJiFen(PrefsManager.getUserId(), "完善资料", "");
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_person_msg;
    }

    /**
     * Joins the strings with commas and no trailing separator; an empty list gives an empty
     * string. Example: ["3", "7"] gives "3,7".
     */
    private String joinLabels(List<String> selectedLabels) {
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (String labelId : selectedLabels) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(",");
            }
            sb.append(labelId);
        }
        return sb.toString();
    }

    /**
     * Sends every field as currently shown: birthday is the text in tvAge, headimg may still be
     * null if no avatar was ever set. Both callbacks dismiss loadingDialog, so saveProfile must
     * have created it first.
     */
    private void updateUserInfo() {
        HttpParams params = new HttpParams();
        params.put("userid", PrefsManager.getUserId());
        params.put("birthday", tvAge.getText().toString());
        params.put("headimg", headUrl);
        params.put("sex", sex);
        params.put("nickname", ed_name.getText().toString());
        params.put("labelid", labelIds);
        OkGo.<LzyResponse<Object>>post(UrlPaths.updateUserInfo)//
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LzyResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        loadingDialog.dismiss();
                        // Only after the server accepts the update are the nickname and avatar
                        // stored locally.
                        PrefsManager.setUserNickName(ed_name.getText().toString());
                        PrefsManager.setUserIcon(headUrl);
                        ToastUtils.show("保存成功");
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        refreshErrorUI(false, response);
                        loadingDialog.dismiss();
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 188 is the request code passed to the gallery; with single selection and compression
            // on, the first item's compressed path is the new avatar.
            if (requestCode == 188 && data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                headUrl = selectList.get(0).getCompressPath();
                GlideUtils.getInstance().loadImageWithPlaceholder(this, headUrl, iv_header, R.color.color_f5);
                Log.e("headURL", "onActivityResult: " + headUrl);
            }
            // Marks the avatar as changed for any successful result, even when no image data came
            // back.
            headChanged = 1;
        } else if (resultCode == 10 && requestCode == 101) {
            labelsChanged = 1;
            if (selectedLabelNames.size() != 0) {
                selectedLabelNames.clear();
            }
            selectedLabelIds = (List<String>) data.getSerializableExtra("ingList");
            // The regex "\\\\" matches one backslash, so each backslash in the joined ids becomes
            // a slash.
            labelIds = joinLabels(selectedLabelIds).replaceAll("\\\\", "/");
            // Names are resolved once loadLabels has filled allLabels, which every profile load
            // starts.
            if (allLabels.size() != 0) {
                // Walks the catalogue in its own order, so names come out in catalogue order
                // rather than pick order; an id picked twice adds its name twice.
                for (int i = 0; i < allLabels.size(); i++) {
                    for (int j = 0; j < selectedLabelIds.size(); j++) {
                        if (selectedLabelIds.get(j).equals(String.valueOf(allLabels.get(i).getId()))) {
                            selectedLabelNames.add(allLabels.get(i).getName());
                        }
                    }
                }
                labelNames = joinLabels(selectedLabelNames).replaceAll("\\\\", "/");
            }

            // With an empty catalogue the names above are not rebuilt, so the previous labelNames
            // is shown.
            tvInterest.setText(labelNames);
        }

    }

    @OnClick({R2.id.rl_head, R2.id.tv_age, R2.id.tv_interest, R2.id.tv_sex, R2.id.rl_approve})
    public void onClick(View view) {
        if (R.id.rl_head == view.getId()) {
            // Single image, cropped and compressed, with the camera offered; the result arrives in
            // onActivityResult under code 188.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .compress(true)
                    .previewImage(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .isCamera(true)
                    .forResult(188);//结果回调onActivityResult code

        } else if (R.id.tv_age == view.getId()) {
            //时间选择器
            Calendar startDate = Calendar.getInstance();
            try {
                // Birthdays can go back to 1900-01-01; if parsing fails startDate stays at the
                // current time, leaving a range of one day.
                startDate.setTimeInMillis(DataUtils.dateToMillis("1900-01-01"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long nowTime = System.currentTimeMillis();
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(nowTime);

            // The picked date is written into tvAge, which updateUserInfo later sends as the
            // birthday.
            new TimePickerBuilder(PersonMsgActivity.this, (date, v) -> tvAge.setText(AppUtil.formatDate(date)))
                    .setRangDate(startDate, selectedDate)
                    .build()
                    .show();
        } else if (R.id.tv_interest == view.getId()) {
            // Hands the current picks over so InterestActivity can start from them; its result
            // comes back under request code 101.
            startActivityForResult(new Intent(this, InterestActivity.class)
                    .putExtra("ingList", (Serializable) selectedLabelIds), 101);
        } else if (R.id.tv_sex == view.getId()) {
            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                tvSex.setText(sexOptions.get(options1));
                // Maps the chosen label to the server code: "男" to "1", "女" to "0", anything else
                // ("保密") to "2".
                if (sexOptions.get(options1).equals("男")) {
                    sex = "1";
                } else if (sexOptions.get(options1).equals("女")) {
                    sex = "0";
                } else {
                    sex = "2";
                }

            })
                    .setSubmitColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setDividerColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.color_fff))
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)
                    .build();
            // A single-level list, so options1 in the callback is a direct index into sexOptions.
            pvOptions.setPicker(sexOptions);
            pvOptions.show();
        } else if (R.id.rl_approve == view.getId()) {
            //跳转雇员认证
            startActivity(new Intent(this, EmployeesActivity.class)
                    .putExtra("approve", authStatus));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the image picker, the date picker's host
        // screen, InterestActivity and the certification screen, which is why the display flags
        // exist.
        presenter.loadPersonalInfo(PrefsManager.getUserId());
    }

    @Override
    public <T> void showError(Response<T> response) {
        refreshErrorUI(false, response);
    }


    /**
     * Each part of the view is filled only if local edits have not claimed it: avatar by
     * headChanged, name, sex and birthday by profileShown, labels by labelsChanged. The
     * certification status is refreshed on every load.
     */
    @Override
    public void showPersonalMsgData(PersonalMsgBean bean) {
        refreshUI(true);
        if (headChanged == 0) {
            if (!TextUtils.isEmpty(bean.getHeadimg())) {
                headUrl = bean.getHeadimg();
                GlideUtils.getInstance().loadImageWithPlaceholder(this, headUrl, iv_header, R.color.color_f5);
            }
        }
        if (!profileShown && !TextUtils.isEmpty(bean.getNickname())) {
            ed_name.setText(bean.getNickname());
        }
        // A server sex of "0" or "1" shows female or male; any other non-empty value, or none at
        // all, shows undisclosed.
        if (!profileShown && !TextUtils.isEmpty(bean.getSex())) {
            sex = bean.getSex();
            if ("0".equals(sex)) {
                tvSex.setText("女");
            } else if ("1".equals(sex)) {
                tvSex.setText("男");
            } else {
                tvSex.setText("保密");
            }
        } else if (!profileShown) {
            tvSex.setText("保密");
        }
        // A birthday of 0 counts as unset and shows 1900-01-01, which would then be sent on the
        // next save.
        if (!profileShown && bean.getBirthday() != 0) {
            tvAge.setText((DataUtils.millisToDate(bean.getBirthday())));
        } else if (!profileShown) {
            tvAge.setText("1900-01-01");
        }
        // Set after the first load, so later reloads leave the name, sex and birthday the user may
        // have edited.
        profileShown = true;
        if (labelsChanged == 0) {
            if (!TextUtils.isEmpty(bean.getLabelName())) {
                tvInterest.setText(bean.getLabelName());
            }
            // The profile's label names are space-separated; loadLabels turns them into ids so an
            // unchanged selection is sent back on save.
            loadLabels(bean.getLabelName());
        }
        authStatus = bean.getAuthenticationExamine();
        // Codes 0 to 3 set text and color; any other value leaves the previous text in place.
        switch (authStatus) {
            case 0://未审核
                tv_approve.setText("未认证");
                tv_approve.setTextColor(getResources().getColor(R.color.color_f93737));
                break;
            case 1://提交审核
                tv_approve.setText("认证中");
                tv_approve.setTextColor(getResources().getColor(R.color.ThemeColor));
                break;
            case 2://审核失败
                tv_approve.setText("认证失败");
                tv_approve.setTextColor(getResources().getColor(R.color.color_f93737));
                break;
            case 3://审核通过
                tv_approve.setText("认证成功");
                tv_approve.setTextColor(getResources().getColor(R.color.color_green));
                break;
        }

    }

    @Override
    public void showStations(List<NameIdBean> bean) {

    }

    /**
     * 上传头像文件
     */
    private void uploadHeadFile(List<File> list) {
        // Posts the local avatar as the multipart field "file"; on success the profile update
        // follows. On error a server message is shown when present, the dialog is closed, and no
        // update is sent.
        OkGo.<LzyResponse<List<String>>>post(UrlPaths.uploadFile)//
                .tag(this)
                .addFileParams("file", list)
                .execute(new JsonCallback<LzyResponse<List<String>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<String>>> response) {
                        // The update always runs. A null or empty list leaves headUrl as the
                        // local path.
                        if (response.body().data != null) {
                            if (response.body().data.size() != 0) {
                                headUrl = response.body().data.get(0);
                                ToastUtils.show("文件上传成功!");
                                PictureFileUtils.deleteCacheDirFile(PersonMsgActivity.this);//清除缓存文件
                            }
                        }
                        updateUserInfo();
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<String>>> response) {
                        if (response.body() != null) {
                            ToastUtils.show(response.body().message);
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

    private void saveProfile() {
        loadingDialog = LoadingDialog.show(this);
        List<File> list = new ArrayList<>();
        if (headUrl != null) {
            list.add(new File(headUrl));
        }

        // The list is empty exactly when headUrl is null, so this check stands for a missing
        // avatar.
        if (list.size() == 0) {
            updateUserInfo();
        } else {
            if (headUrl.contains("http")) {
                updateUserInfo();
            } else {
                uploadHeadFile(list);
            }
        }
    }

    /**
     * Fetches the whole label catalogue, then rebuilds selectedLabelIds from the profile's
     * space-separated label names.
     */
    private void loadLabels(String name) {
        OkGo.<LzyResponse<List<NameIdBean>>>get(UrlPaths.getAllUserLabel)//
                .tag(this)
                .execute(new JsonCallback<LzyResponse<List<NameIdBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        // A null payload leaves the catalogue, the ids and labelIds as they were.
                        if (response.body().data != null) {
                            if (allLabels.size() != 0) {
                                allLabels.clear();
                            }
                            if (selectedLabelIds.size() != 0) {
                                selectedLabelIds.clear();
                            }
                            allLabels.addAll(response.body().data);
                            // Matches names exactly. Example: name "A B" with catalogue entries A
                            // (id 4) and B (id 9) gives ids ["4", "9"] and labelIds "4,9"; names
                            // missing from the catalogue are dropped.
                            String[] split = TextUtils.isEmpty(name) ? new String[0] : name.split(" ");
                            for (int i = 0; i < allLabels.size(); i++) {
                                for (String aSplit : split) {
                                    if (aSplit.equals(allLabels.get(i).getName())) {
                                        selectedLabelIds.add(String.valueOf(allLabels.get(i).getId()));
                                    }
                                }
                            }
                            // When nothing matched, labelIds keeps its earlier value even though
                            // selectedLabelIds is now empty.
                            if (selectedLabelIds.size() != 0) {
                                labelIds = joinLabels(selectedLabelIds).replaceAll("\\\\", "/");
                            }
                        }
                    }
                });
    }

}
