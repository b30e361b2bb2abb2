/*
 * Shows a course's HTML description in a WebView, optionally under a header with course name,
 * tags, learner count and teacher. newInstance stores the HTML, the isShow flag and an optional
 * CourseDetailsBean as arguments. initView reads them, sets the header's visibility and fills it
 * from the bean, and initData wraps the HTML, collects its image URLs and loads it. Script
 * injected after loading calls back through ImageBridge, which opens the tapped image full screen
 * by index into imageUrls. Tapping the teacher row opens that person's page.
 */
package com.project.courses.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.base.activity.BigImageActivity;
import com.project.base.base.BaseFragment;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.WebViewUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.CourseDetailsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程描述
 */
public class CourseDescriptionFragment extends BaseFragment {
    @BindView(R2.id.webView)
    public WebView webView;
    @BindView(R2.id.tv_course_name)
    public TextView tvCourseName;
    @BindView(R2.id.tv_course_tags)
    public TextView tvCourseTags;
    @BindView(R2.id.tv_course_num)
    public TextView tvCourseNum;
    @BindView(R2.id.iv_teacher_header)
    public ImageView ivTeacherHeader;
    @BindView(R2.id.tv_teacher_name)
    public TextView tvTeacherName;
    @BindView(R2.id.tv_fans_num)
    public TextView tvFansNum;
    @BindView(R2.id.rl_teacher)
    public RelativeLayout rlTeacher;
    @BindView(R2.id.ll_course_info)
    public LinearLayout ll_course_info;
    public String content;
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Holds what AppUtil.getVideoUrls returns for the page, and stays empty when that is null.
     */
    public List<String> htmlImages = new ArrayList<>();
    /**
     * Set from page script through ImageBridge.showVideo.
     */
    public int currentVideoIndex = 0;
    public boolean isShow;
    public CourseDetailsBean courseDetails;

    private void initViewModel() {
        tvCourseName.setText(courseDetails.getCourseName());
        if (courseDetails.getKcCourseLabelCheckboxVoList() != null
                && !courseDetails.getKcCourseLabelCheckboxVoList().isEmpty()) {
            StringBuilder labelName = new StringBuilder();
            for (CourseDetailsBean.LabelCheckboxBean sBean : courseDetails.getKcCourseLabelCheckboxVoList()) {
                labelName.append(sBean.getName()).append("|");
            }
            // Names are joined with a trailing bar that is cut off: A and B give "A|B|", shown as
            // "A|B". The list is non-empty here, so the cut is always within range.
            tvCourseTags.setText(labelName.substring(0, labelName.length() - 1));
        } else {
            tvCourseTags.setVisibility(View.GONE);
        }
        tvCourseNum.setText(String.format("%s人学习", courseDetails.getClickCount()));
        tvTeacherName.setText(courseDetails.getSpeakerName());
        tvFansNum.setText(courseDetails.getFollowMeCnt()+"");
        GlideUtils.getInstance().loadImageWithPlaceholder(getActivity(),
                courseDetails.getHeadimg(), ivTeacherHeader, R.color.color_f5);
        // When a bean is present its description replaces the content read from the arguments,
        // since initView reads content before calling this.
        content = courseDetails.getCourseDesc();
    }

    @Override
    public void initView(View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("content");
            isShow = bundle.getBoolean("isShow", false);
            if (isShow) {
                ll_course_info.setVisibility(View.VISIBLE);
            } else {
                ll_course_info.setVisibility(View.GONE);
            }
            // A value that is not a CourseDetailsBean is caught, leaving courseDetails null so the
            // header is not filled.
            try {
                courseDetails = (CourseDetailsBean) bundle.getSerializable("CourseDetailsBean");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (courseDetails != null) {
            initViewModel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_desctiption;
    }

    @Override
    public void addListener() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        // Every image tag gets full width and automatic height, so "<img src=a>" becomes "<img
        // style="height:auto; width:100%" src=a>".
        String content2 = content.replace("<img",
                "<img style=\"height:auto; width:100%\"");
        String data = "<html><header>" + WebViewUtils.getHeaderStyle() + "</header><body>" + content2 + "</body></html>";
        // Image URLs are taken from the same HTML that is loaded, so ImageBridge.openImage indexes
        // into this list.
        imageUrls = AppUtil.getImageUrls(data);
        String[] image = AppUtil.getVideoUrls(data);
        if (image != null) {
            htmlImages = Arrays.asList(image);
        }
        // Page script reaches ImageBridge under the name imagelistner.
        webView.addJavascriptInterface(new ImageBridge(), "imagelistner");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once loaded, pages read cache first and images may load; then the click script
                // is injected, after the content exists.
                view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                view.getSettings().setBlockNetworkImage(false);
                webView.loadUrl(WebViewUtils.getImageClickScript());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, with network images
                // blocked and the cache skipped until that page finishes.
                view.getSettings().setBlockNetworkImage(true);
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                return false;
            }
        });
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is emptied and taken out of its parent before destroy, and the field is
            // nulled so nothing touches the destroyed view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    public class ImageBridge {
        @JavascriptInterface
        public void openImage(int index) {
            BigImageActivity.startActivityBigImg(getActivity(), imageUrls, index);
        }

        @JavascriptInterface
        public void showVideo(int index) {
            CourseDescriptionFragment.this.currentVideoIndex = index;
        }
    }

    public static Fragment newInstance(String content, CourseDetailsBean courseDetailsBean, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putBoolean("isShow", isShow);
        // Without a bean no header data is stored, and initView leaves the header unfilled.
        if (courseDetailsBean != null) {
            bundle.putSerializable("CourseDetailsBean", courseDetailsBean);
        }
        Fragment fragment = new CourseDescriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R2.id.rl_teacher)
    public void onViewClicked() {
        // Nothing happens when no bean was passed.
        if (courseDetails != null) {
            ClassCommentUtils.openPersonOrTeacher(
                    courseDetails.getLecturerType(),
                    courseDetails.getUserId(), "1",
                    courseDetails.getSpeakerId());
        }
    }
}
