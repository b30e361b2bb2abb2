/*
 * Runs the enterprise employee certification form: it loads the user's profile, station list,
 * education labels, a province/city/region tree and the company list, then fills the fields and
 * lets the user change them through wheel pickers. Picker callbacks and server callbacks store
 * both display names and string ids in shared fields, which validate() checks and saveUserInfo()
 * posts. Many ids are found by matching a stored name against a loaded list, so they resolve only
 * once both the name and the list are present. For that reason showPersonalMsgData() reloads the
 * lists after setting the names.
 */
package com.project.mine.activity;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.NameIdBean;
import com.project.base.bean.ProvinceBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.PersonalMsgBean;

import com.project.base.widgets.LoadingDialog;
import app.session.PrefsManager;
import app.presenter.PersonalMsgPresenter;
import com.project.mine.view.PersonalInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PersonalInfoView so that the presenter created in initView() can hand back the
 * profile, the station list and errors through showPersonalMsgData(), showStations() and
 * showError().
 */
public class EmployeesActivity extends BaseActivity implements PersonalInfoView {
    @BindView(R2.id.rl_city)
    public RelativeLayout rl_city;
    @BindView(R2.id.rl_bumen)
    public RelativeLayout rl_bumen;
    @BindView(R2.id.ed_number)
    public EditText ed_number;
    @BindView(R2.id.ed_address)
    public EditText ed_address;
    @BindView(R2.id.ed_phone)
    public EditText ed_phone;
    @BindView(R2.id.ed_email)
    public EditText ed_email;
    @BindView(R2.id.ed_name)
    public TextView ed_name;

    /**
     * Created in initView() with this activity as its view; initData() calls it, so initView()
     * must run first.
     */
    public PersonalMsgPresenter presenter;

    @BindView(R2.id.tv_city)
    public TextView tv_city;
    @BindView(R2.id.tv_bumeng)
    public TextView tv_bumeng;
    /**
     * Filled either by the department screen's result in onActivityResult() or by the loaded
     * profile.
     */
    public String departmentName="";
    @BindView(R2.id.tv_job)
    public TextView tv_job;
    /**
     * stationBeans and stationNames are parallel lists: the picker index chosen in stationNames is
     * used directly as an index into stationBeans.
     */
    public List<NameIdBean> stationBeans = new ArrayList<>();
    public List<String> stationNames = new ArrayList<>();
    /**
     * stationId starts as null, is set to "" when a profile station arrives, and gets a real id
     * only by name match or picker choice; validate() rejects both null and "".
     */
    public String stationId, stationName = "";
    @BindView(R2.id.tv_education)
    public TextView tv_education;
    @BindView(R2.id.tv_company)
    public TextView tv_company;
    /**
     * 是否需要审核
     */
    @BindView(R2.id.iv_is_approve)
    public ImageView iv_is_approve;
    public LoadingDialog loadingDialog;
    /**
     * 存储登陆人的帐号信息
     */
    public PrefsManager userPrefs;
    //所有省
    public ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
    //所有省对应的所有市
    public ArrayList<ArrayList<String>> cityNameLists = new ArrayList<>();
    /**
     * The third picker level holds one list per province, then one per city. A city with no
     * regions gets a single "" entry, so the third wheel always has at least one row.
     */
    public ArrayList<ArrayList<ArrayList<String>>> regionNameLists = new ArrayList<>();
    /**
     * Ids are kept as strings and stay "" until a name lookup resolves them; saveUserInfo() sends
     * provinceId and cityId as they are, and regionId only when it is not "".
     */
    public String cityId = "", provinceId = "", regionId = "";
    public String provinceName = "", cityName = "", regionName = "";

    public List<NameIdBean> educationBeans = new ArrayList<>();
    public List<String> educationNames = new ArrayList<>();
    /**
     * Boxed Integer: it stays null until the profile or the education picker supplies a value.
     */
    public Integer educationId;
    public String educationName;

    /**
     * companyBeans and companyNames are parallel in the same way as the station lists; the company
     * picker indexes both with one value.
     */
    public List<NameIdBean> companyBeans = new ArrayList<>();
    public List<String> companyNames = new ArrayList<>();
    public String companyName = "";
    /**
     * organizationId is the chosen department and rootOrganizationId the chosen company; when no
     * department is set, saveUserInfo() sends the company id as the organization.
     */
    public String organizationId="",rootOrganizationId="";//部门id
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_employees;
    }

    @Override
    public void initView() {
        setTitleText("企业员工认证");
        presenter = new PersonalMsgPresenter<>(this);
        userPrefs = new PrefsManager(this);
        // A missing "approve" extra reads as 0 and leaves the form editable. With 1 (under review)
        // or 3 (approved) the approval icon shows, four fields are disabled and no save button is
        // registered. ed_name is not disabled here.
        if (getIntent().getIntExtra("approve", 0) == 1 || getIntent().getIntExtra("approve", 0) == 3) {
            iv_is_approve.setVisibility(View.VISIBLE);
            AppUtil.disableEdit(ed_address);
            AppUtil.disableEdit(ed_email);
            AppUtil.disableEdit(ed_number);
            AppUtil.disableEdit(ed_phone);
        } else {
            iv_is_approve.setVisibility(View.GONE);


            // The save button exists only in this editable branch. When it is tapped, validate()
            // must pass before anything else happens.
            setRightButton("保存", v -> {
                if(validate()){
                    // Only the callback passed to getCntScanEnd shows the loading dialog and calls
                    // saveUserInfo(), so saving depends on getCntScanEnd running it. loadingDialog
                    // must be assigned before the request, because both request callbacks dismiss
                    // it.
                    getCntScanEnd(ed_name.getText().toString(), () -> {
                        loadingDialog = LoadingDialog.show(EmployeesActivity.this);
                        saveUserInfo();
                    });
                    // Called right after getCntScanEnd rather than inside its callback, so it runs
                    // every time validation passes, whether or not the save goes ahead.
                    insertJiFen(PrefsManager.getUserId(), "完善资料", "");
                }
            });
        }
    }

    public boolean isRegisterEventBus() {
        return false;
    }


    @Override
    public void initData() {
        // The five requests are sent together and can finish in any order. The province and
        // station lists may therefore arrive before the profile names they are matched against,
        // which is why showPersonalMsgData() requests them again.
        presenter.loadPersonalInfo(PrefsManager.getUserId());
        presenter.loadStations();
        loadEducations();
        loadProvinceCityRegions();
        loadRootOrganization();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 100, the code used to open the department screen below,
        // together with result code 10. Any other result leaves the department unchanged.
        if (resultCode == 10 && requestCode == 100) {
            // Both extras are read as Serializable and cast to String, so the department screen
            // must put String values under these keys.
            departmentName = (String) data.getSerializableExtra("departmentName");
            organizationId = (String) data.getSerializableExtra("departmentId");
            tv_bumeng.setText(departmentName);
        }
    }

    /**
     * @description 打开部门页面或各项选择器
     */
    @OnClick({
              R2.id.rl_bumen,  R2.id.tv_job,R2.id.rl_city,
               R2.id.tv_education,
               R2.id.tv_company
            })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_city) {
                // The callback receives three wheel indexes. For example, indexes (0, 1, 0) read
                // provinceBeans[0], cityNameLists[0][1] and regionNameLists[0][1][0]. The ids are
                // then looked up again by name in provinceBeans.
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    provinceName = provinceBeans.get(options1).getPickerViewText();
                    cityName = cityNameLists.get(options1).get(options2);
                    regionName = regionNameLists.get(options1).get(options2).get(options3);
                    // Cleared first so that a region id from an earlier choice does not remain
                    // when the new city has no regions, or when its "" placeholder row is picked.
                    regionId = "";
                    // An empty region name means the city's "" placeholder was picked, so the
                    // label shows only province-city.
                    if (TextUtils.isEmpty(regionName)) {
                        tv_city.setText(provinceName + "-" + cityName);
                    } else {
                        tv_city.setText(provinceName + "-" + cityName + "-" + regionName);
                    }
                    // The lookup compares names rather than reusing the indexes; if names repeat,
                    // the last matching entry sets the id.
                    for (int i = 0; i < provinceBeans.size(); i++) {
                        if (provinceName.equals(provinceBeans.get(i).getName())) {
                            provinceId = "" + provinceBeans.get(i).getId();
                            for (int j = 0; j < provinceBeans.get(i).getCityList().size(); j++) {
                                if (cityName.equals(provinceBeans.get(i).getCityList().get(j).getName())) {
                                    cityId = "" + provinceBeans.get(i).getCityList().get(j).getId();
                                }
                                // Region ids are searched only inside the matching city, and only
                                // when that city has a non-empty region list. Otherwise regionId
                                // stays "".
                                if (cityName.equals(provinceBeans.get(i).getCityList().get(j).getName()) && provinceBeans.get(i).getCityList().get(j).getRegionList() != null && provinceBeans.get(i).getCityList().get(j).getRegionList().size() != 0) {
                                    for (int k = 0; k < provinceBeans.get(i).getCityList().get(j).getRegionList().size(); k++) {
                                        if (regionName.equals(provinceBeans.get(i).getCityList().get(j).getRegionList().get(k).getName())) {
                                            regionId = "" + provinceBeans.get(i).getCityList().get(j).getRegionList().get(k).getId();
                                        }
                                    }
                                }

                            }
                        }
                    }

                })
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setDividerColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleBgColor(ContextCompat.getColor(this, R.color.color_fff))
                        .setContentTextSize(20)
                        .setOutSideCancelable(false).build();
                // The three lists must stay index-aligned. loadProvinceCityRegions() builds them
                // in one pass over provinceBeans for that reason.
                pickerView.setPicker(provinceBeans, cityNameLists, regionNameLists);//三级选择器
                pickerView.show();
        } else if (id == R.id.rl_bumen) {
                // The department screen is scoped to a company, so a company must be set first;
                // its id is passed under the "zuzhiId" extra.
                if(!TextUtils.isEmpty(rootOrganizationId)) {
                    startActivityForResult(new Intent(this, DeparmentActivity.class).putExtra("zuzhiId", rootOrganizationId), 100);
                }else{
                        ToastUtils.show("请选择公司");
                }
        } else if (id == R.id.tv_job) {
                // Before the picker opens, stationId is resolved from the current stationName.
                // This covers a station that came from the profile, where stationId was set to "".
                for (int i = 0; i < stationBeans.size(); i++) {
                    if (stationBeans.get(i).getName().equals(stationName)) {
                        stationId = "" + stationBeans.get(i).getId();
                    }
                }
                OptionsPickerView pickerView1 = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    // Guards against confirming a picker whose station list has not loaded; with
                    // no entries, nothing changes.
                    if (stationNames.size() != 0) {
                        String text = stationNames.get(options1);
                        tv_job.setText(text);
                        stationName = text;
                        stationId = "" + stationBeans.get(options1).getId();
                    }
                })
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setDividerColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleBgColor(ContextCompat.getColor(this, R.color.color_fff))
                        .setContentTextSize(20)
                        .setOutSideCancelable(false).build();
                pickerView1.setPicker(stationNames);
                pickerView1.show();
        } else if (id == R.id.tv_education) {
                // Education names are shown in the picker, but the id is found by matching the
                // chosen name against educationBeans; the last match wins.
                OptionsPickerView pickerView2 = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    if (educationNames.size() != 0) {
                        educationName = educationNames.get(options1);
                        tv_education.setText(educationName);
                        for (int i = 0; i < educationBeans.size(); i++) {
                            if (educationBeans.get(i).getName().equals(educationName)) {
                                educationId = educationBeans.get(i).getId();
                            }
                        }
                    }
                })
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setDividerColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleBgColor(ContextCompat.getColor(this, R.color.color_fff))
                        .setContentTextSize(20)
                        .setOutSideCancelable(false).build();
                pickerView2.setPicker(educationNames);
                pickerView2.show();
        } else if (id == R.id.tv_company) {
                OptionsPickerView pickerView3 = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    // Picking a company clears the department id and label, because a department
                    // chosen under the old company would no longer belong to it.
                    if (companyNames.size() != 0) {
                        organizationId="";
                        tv_bumeng.setText("");
                        companyName = companyNames.get(options1);
                        rootOrganizationId="" +companyBeans.get(options1).getId();
                        tv_company.setText(companyName);
                    }
                })
                        .setSubmitColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK)
                        .setDividerColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleBgColor(ContextCompat.getColor(this, R.color.color_fff))
                        .setContentTextSize(20)
                        .setOutSideCancelable(false).build();
                pickerView3.setPicker(companyNames);
                pickerView3.show();
        }
    }

    @Override
    public <T> void showError(Response<T> response) {
        // Forwards the presenter's error response to the base error UI with false as the first
        // flag.
        refreshErrorUI(false, response);
    }

    @Override
    public void showPersonalMsgData(PersonalMsgBean data) {
        // Marks the page as loaded before the fields are filled. Each block below writes a field
        // only when the profile supplies a value, so blanks in the profile never overwrite the
        // form.
        refreshUI(true);
        /**
         * 查看是否有真实姓名
         */
        if (!TextUtils.isEmpty(data.getRealname())) {
            ed_name.setText(data.getRealname());
        }
        if (data.getJobNum() != null) {
            ed_number.setText(data.getJobNum());
        }
        /**
         * 公司名称
         */
        if (data.getCompanyName() != null) {
            tv_company.setText(data.getCompanyName());
            // The company id is copied only together with a non-null company name, which keeps the
            // department button's check in line with the shown company.
            rootOrganizationId = data.getRootOrganizationId();
        }
        /**
         * 部门，部门id
         */
        if (data.getDepartmentName() != null) {
            departmentName = data.getDepartmentName();
            tv_bumeng.setText(departmentName);
            organizationId=data.getOrganizationid();
        }

        /**
         * station id，岗位
         */
        if (data.getStation() != null) {
            stationName = data.getStation();
            tv_job.setText(stationName);
            // The station id is cleared and later resolved by name in showStations() or when the
            // station picker opens. Until then validate() reports that no station is chosen.
            stationId = "";
        }
        /**
         * 学历
         */
        if (data.getEducationName() != null) {
            educationId = data.getEducation();
            educationName = data.getEducationName();
            tv_education.setText(educationName);
        }
        /**
         * 邮箱
         */
        if (data.getEmail() != null) {
            ed_email.setText(data.getEmail());
        }
        /**
         * phone
         */
        if (data.getPersonPhone() != null) {
            ed_phone.setText(data.getPersonPhone());
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            ed_address.setText(data.getAddress());
        }

        // Location text is shown only when both province and city names are present. A null region
        // gives the two-part label. No ids are set here; the reload below resolves them.
        if (!TextUtils.isEmpty(data.getProviceName()) && !TextUtils.isEmpty(data.getCityName())) {
            provinceName = data.getProviceName();
            cityName = data.getCityName();
            regionName = data.getRegionName();
            if (regionName != null) {
                tv_city.setText(provinceName + "-" + cityName + "-" + regionName);
            } else {
                tv_city.setText(provinceName + "-" + cityName);

            }

        }

        // Re-requests the lists now that provinceName, cityName and stationName hold profile
        // values, so the name-to-id matching in their callbacks can succeed.
        loadProvinceCityRegions();
        presenter.loadDepartments();
        presenter.loadStations();
        loadEducations();
    }

    @Override
    public void showStations(List<NameIdBean> data) {
        // A null list leaves the current stations in place. Otherwise both parallel lists are
        // replaced, and stationId is recomputed from stationName while the names are rebuilt.
        if (data != null) {
            if (stationBeans.size() != 0) {
                stationBeans.clear();
            }
            if (stationNames.size() != 0) {
                stationNames.clear();
            }
            stationBeans.addAll(data);
            for (int i = 0; i < stationBeans.size(); i++) {
                stationNames.add(stationBeans.get(i).getName());
                if (stationName.equals(stationBeans.get(i).getName())) {
                    stationId = String.valueOf(stationBeans.get(i).getId());
                }
            }
        }
    }


    /**
     * 表单检测
     * true 验证通过，false 验证不通过
     */
    public Boolean validate() {
        // Checks run in a fixed order; the first failure shows its toast and stops. Job number,
        // address and department are not required.
        if (TextUtils.isEmpty(ed_name.getText().toString())) {
            ToastUtils.show("请填写名字");
            return false;
        }
        if(TextUtils.isEmpty(tv_company.getText().toString())){
            ToastUtils.show("请选择企业");
            return false;
        }
        // The station is checked through stationId rather than the tv_job text. A station name
        // that matches no loaded entry therefore fails, even though text is shown.
        if (TextUtils.isEmpty(stationId)) {
            ToastUtils.show("请选择岗位");
            return false;
        }
        if (TextUtils.isEmpty(tv_education.getText().toString())) {
            ToastUtils.show("请填写学历");
            return false;
        }
        if (TextUtils.isEmpty(tv_city.getText().toString())) {
            ToastUtils.show("请选择所属城市");
            return false;
        }
        if (TextUtils.isEmpty(ed_email.getText().toString())) {
            ToastUtils.show("请选择邮箱");
            return false;
        }
        if (TextUtils.isEmpty(ed_phone.getText().toString())) {
            ToastUtils.show("请填写手机号码");
            return false;
        }
        return true;
    }

    /**
     * @desc 保存用户姓名，工号，手机号码，邮箱
     */
    private void saveUserInfo() {
        // Builds the form body from the current field and view values. Which ids are present
        // depends on the earlier name lookups.
        HttpParams params = new HttpParams();
        params.put("userid", PrefsManager.getUserId());
        params.put("realname", ed_name.getText().toString());
        // The fallback is written back to organizationId, so the field keeps the company id after
        // the save.
        if(TextUtils.isEmpty(organizationId)){
            organizationId=rootOrganizationId;
        }
        params.put("organizationid", organizationId);
        params.put("stationid", stationId);
        params.put("jobNum", ed_number.getText().toString());

        // The Integer is turned into text by string concatenation before being put into the
        // params.
        params.put("education", educationId + "");

        params.put("address", ed_address.getText().toString());
        params.put("email", ed_email.getText().toString());
        params.put("companyName",tv_company.getText().toString());
        params.put("proviceid", provinceId);
        params.put("cityid",  cityId);
        // regionid is left out of the request when no region was resolved, for example for a city
        // that has only the "" placeholder.
        if (!regionId.equals("")) {
            params.put("regionid", regionId);
        }
        params.put("personPhone", ed_phone.getText().toString());

        params.put("authenticationExamine", 1);
        OkGo.<LzyResponse<Object>>post(UrlPaths.updateUserInfo)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        // Shows the error through the base UI and then closes the dialog opened in
                        // the save callback.
                        refreshErrorUI(false, response);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // After a successful save, the chosen company id, station name, company
                        // text and department text are copied into PrefsManager.
                        loadingDialog.dismiss();
                        PrefsManager.setRootCompanyId(rootOrganizationId);
                        PrefsManager.setStationName(stationName);
                        PrefsManager.setCompanyName(tv_company.getText().toString());
                        PrefsManager.setOrganizationName(tv_bumeng.getText().toString());
                        ToastUtils.show("保存成功");
                    }
                });
    }


    /**
     * Appends the companies to both parallel lists without clearing them first; it is called only
     * from initData().
     */
    private void loadRootOrganization() {
        OkGo.<LzyResponse<List<NameIdBean>>>get(UrlPaths.getRootOrganization)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<List<NameIdBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        if (response.body().data != null) {
                            companyBeans.addAll(response.body().data);
                            for (int i = 0; i < companyBeans.size(); i++) {
                                companyNames.add(companyBeans.get(i).getName());
                            }
                        }
                    }
                });
    }

    /**
     * Education labels are requested with the type parameter set to 5. The lists are cleared and
     * refilled because this runs from initData() and again after the profile loads.
     */
    private void loadEducations() {
        OkGo.<LzyResponse<List<NameIdBean>>>get(UrlPaths.getLabelByType)
                .tag(this)
                .params("type", 5)
                .execute(new JsonCallback<LzyResponse<List<NameIdBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NameIdBean>>> response) {
                        if (response.body().data != null) {
                            if (educationBeans.size() != 0) {
                                educationBeans.clear();
                            }
                            educationBeans.addAll(response.body().data);
                            if (educationNames.size() != 0) {
                                educationNames.clear();
                            }
                            for (int i = 0; i < educationBeans.size(); i++) {
                                educationNames.add(educationBeans.get(i).getName());
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the three picker levels in a single pass. It also resolves provinceId and cityId
     * when the stored names match, which works only once the profile names are set.
     */
    private void loadProvinceCityRegions() {
        OkGo.<LzyResponse<List<ProvinceBean>>>get(UrlPaths.getProviceCityRegionInfo)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<List<ProvinceBean>>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<ProvinceBean>>> response) {
                        if (response.body().data != null) {
                            // 重复加载时先清空，避免省市区列表重复
                            provinceBeans.clear();
                            cityNameLists.clear();
                            regionNameLists.clear();
                            provinceBeans.addAll(response.body().data);
                            for (int i = 0; i < provinceBeans.size(); i++) {
                                ArrayList<String> cityList = new ArrayList<>();
                                ArrayList<ArrayList<String>> cityRegionLists = new ArrayList<>();
                                // While provinceName is still "" (before the profile arrives), no
                                // province matches, so the ids stay unresolved until the reload in
                                // showPersonalMsgData().
                                if (provinceName.equals(provinceBeans.get(i).getName())) {
                                    provinceId = "" + provinceBeans.get(i).getId();
                                }
                                for (int j = 0; j < provinceBeans.get(i).getCityList().size(); j++) {
                                    if (provinceName.equals(provinceBeans.get(i).getName()) && cityName.equals(provinceBeans.get(i).getCityList().get(j).getName())) {
                                        cityId = "" + provinceBeans.get(i).getCityList().get(j).getId();
                                    }
                                    cityList.add(provinceBeans.get(i).getCityList().get(j).getName());
                                    ArrayList<String> regionList = new ArrayList<>();
                                    if (provinceBeans.get(i).getCityList().get(j).getRegionList() != null && provinceBeans.get(i).getCityList().get(j).getRegionList().size() != 0) {
                                        ArrayList<String> regionNameList = new ArrayList<>();
                                        for (ProvinceBean.CityListBean.RegionListBean regionListBean : provinceBeans.get(i).getCityList().get(j).getRegionList()) {
                                            regionNameList.add(regionListBean.getName());
                                        }
                                        regionList.addAll(regionNameList);
                                    } else {
                                        // The placeholder keeps every city's region list
                                        // non-empty, so the third wheel has a row to show and the
                                        // picker callback's get(options3) has an entry to read.
                                        regionList.add("");
                                    }
                                    cityRegionLists.add(regionList);
                                }
                                cityNameLists.add(cityList);
                                regionNameLists.add(cityRegionLists);
                            }
                        }
                    }
                });
    }
}
