/*
 * Builds and shows the app's popups through static helpers. Most use the SYDialog builder with a
 * layout resource and wire their views in the bind callback; the two option popups use a platform
 * AlertDialog whose window content is replaced after show(), and the share popup is a plain
 * Dialog. Choices go back through single-method listener interfaces; click listeners run before
 * the dialog is dismissed, and the sign-up and score listeners receive the EditText views. The
 * report, options, two-choice and share helpers return early for a null or finishing activity and
 * build on the outermost parent activity. The report dialog posts the chosen reason to the server,
 * and the options popup opens it from its second item.
 */
package com.project.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.R;
import com.project.base.adapter.DialogReportAdapter;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.sydialoglib.SYDialog;
import com.yzq.zxinglibrary.encode.CodeCreator;

import app.session.PrefsManager;
import app.dialog.DialogController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlertDialogUtils {

    /**
     * 设置监听器
     */
   public interface ClickListener {
       void onClick();
   }

    /**
     *  弹 窗 模 板
     */
    public static void showAdDialog(Activity context, int layoutId, String RightButtonText, String title,
                                    String content, final ClickListener clickListener) {

        // Dimmed to half, and both cancel flags are false, so only the close icon or the commit
        // button can close it.
        new SYDialog.Builder(context)
                .setDialogView(layoutId)
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelableOutside(false).setBuildChildListener((controller, view1, index) -> {
          // The view held as cancelView is tv_ad_title and receives the title, not a cancel label.
          TextView cancelView =  view1.findViewById(R.id.tv_ad_title);
          TextView contentView  = view1.findViewById(R.id.tv_content);
          TextView rightView = view1.findViewById(R.id.tv_commit);
          ImageView imageView =view1.findViewById(R.id.iv_close);
          imageView.setOnClickListener(v -> {
              controller.dismiss();
          });
          // Lets long content scroll inside its TextView instead of being cut off by the layout.
          contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
          rightView.setText(RightButtonText);
          cancelView.setText(title);
          contentView.setText(content);
          // The listener, if any, runs before dismissal; the close icon above dismisses without
          // calling it.
          rightView.setOnClickListener(v -> {

              if (clickListener != null) {
                  clickListener.onClick();
              }
              controller.dismiss();
          });
      }).show();

    }

    /**
     * 只带一张图片的广告弹窗
     */
    public static void showImageAdDialog(Activity context, int layoutId, String  imageUrl ,final ClickListener clickListener) {

        // Sized to 80 percent of the screen width with a height ratio of 1, and closable only
        // through the close icon or a tap on the image.
        new SYDialog.Builder(context).setDialogView(layoutId).setDimAmount(0.5f).setScreenWidthRatio(0.8f)
                .setScreenHeightRatio(1f).setCancelable(false).setCancelableOutside(false).setBuildChildListener((controller, view1, index) -> {

                    ImageView imageView1 = view1.findViewById(R.id.iv_close);
                    imageView1.setOnClickListener(v -> {
                        controller.dismiss();
                    });
                    ImageView adView= view1.findViewById(R.id.iv_ad);
                // Loads the ad image from imageUrl into iv_ad through GlideUtils, using the
                // calling activity.
                GlideUtils.loadImage(context,imageUrl,adView);

                adView.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                    controller.dismiss();
                });

        }
        ).show();

    }


    /**
     * 活动签到弹窗
     */
    public static void showSignDialog(Activity context, final ClickListener clickListener) {

        new SYDialog.Builder(context).setDialogView(R.layout.layout_ad_sign).setCancelable(false).setCancelableOutside(false)
                .setBuildChildListener((controller, view1, i) -> {

            ImageView imageView =  view1.findViewById(R.id.iv_sign);
            // The sign image comes from a bundled mipmap resource, not a URL.
            GlideUtils.getInstance().loadResourceImage(context, R.mipmap.sign, imageView);
            // The success toast appears while the view is bound, that is when the dialog is shown
            // and before any tap.
            ToastUtils.show("今日签到成功!");
            imageView.setOnClickListener(v -> {

                if (clickListener != null) {
                    clickListener.onClick();
                }
                controller.dismiss();
            });

        }).show();

    }


/**
 * 活动报名弹窗
 */
public static void showEventSignUpDialog(Activity context, SignUpListener  listener1){

    // Unlike the ad dialogs, this one can be closed with back or an outside tap, and neither calls
    // the listener.
    new SYDialog.Builder(context).setDialogView(R.layout.layout_ad_event_baoming).setCancelable(true)
            .setCancelableOutside(true).setBuildChildListener((controller, view1, i) -> {
        TextView cancelView = view1.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> {
            controller.dismiss();
        });

        EditText editText1 = view1.findViewById(R.id.ed_name);
        EditText editText2 = view1.findViewById(R.id.ed_number);
        EditText editText3 = view1.findViewById(R.id.ed_IdCard);
        EditText editText4 = view1.findViewById(R.id.ed_ems);
        TextView textView = view1.findViewById(R.id.tv_commit);
        textView.setOnClickListener(v -> {

            // Fields are checked in the order name, phone, ID card, email; the first empty one
            // gets a toast and the dialog stays open.
            if (editText1.getText().length() == 0) {
                ToastUtils.show("请输入真实姓名!");
            } else if (editText2.getText().length() == 0) {
                ToastUtils.show("请输入电话号码!");
            } else if (editText3.getText().length() == 0) {
                ToastUtils.show("请输入身份证号");
            } else if (editText4.getText().length() == 0) {
                ToastUtils.show("请输入邮箱");
            } else if (AppUtil.checkPhone(editText2)) {

                if (listener1 != null) {
                    // The EditText views themselves are passed, so the listener reads their
                    // current text.
                    listener1.onConfirm(editText1,editText2,editText3,editText4);
                }
                controller.dismiss();
            }
        });
    }).show();
}

    public interface SignUpListener {
         /**
          * Arguments arrive in the order name, phone, ID card, email.
          */
         void onConfirm(EditText editText1,EditText editText2,EditText editText3,EditText editText4);
    }

    /**
     * 修改作业分数弹窗
     */
    public static void showScoreDialog(Activity context, String SubName, final ScoreListener scoreListener) {

        new SYDialog.Builder(context).setDialogView(R.layout.layout_ad_pingfen).setCancelable(true)
                .setCancelableOutside(true)
                .setBuildChildListener((controller, view1, i) -> {

                    TextView cancelView = view1.findViewById(R.id.tv_cancel);
                    EditText editText = view1.findViewById(R.id.edittext);
                    TextView commitView = view1.findViewById(R.id.tv_commit);
                    TextView nameView = view1.findViewById(R.id.tv_ping_name);

                    // Warns on each edit but never changes the text, so an invalid value stays in
                    // the field until the commit checks run.
                    editText.addTextChangedListener(new TextWatcher() {

                        public int beforeTextLength = 0;
                        public int selectionStart = 0;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            //s 输入框中原来的值
                            beforeTextLength = s.length();
                            selectionStart = editText.getSelectionStart();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // 只接受 0 到 100 的整数
                            Pattern pattern = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                            // The pattern accepts 100, two digits without a leading zero, or a
                            // single digit: 7, 42 and 100 pass, while 05 and 101 fail. Empty text
                            // is also allowed, so clearing the field gives no warning.
                            Matcher matcher = pattern.matcher(s.toString());        if(matcher.find() ||  "".equals(s.toString())){
                                System.out.print("OK!");
                            }else{
                                System.out.print("False!");
                                ToastUtils.show("请输入正确的数值");
                            }


                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }

                    });


                    // The label is the subject name followed by the fixed suffix.
                    nameView.setText(SubName + "当前作业分数");
                    cancelView.setOnClickListener(v -> {

                        controller.dismiss();

                    });

                    commitView.setOnClickListener(v -> {

                        // Empty input gets a toast and a parsed value above 100 gets another. Only
                        // 0 to 100 reaches the listener and closes the dialog; for example, 150 is
                        // rejected and 100 is accepted.
                        if (editText.getText().length() == 0) {
                            ToastUtils.show("请输入分数");
                        } else if (Integer.parseInt(editText.getText().toString())> 100 ) {
                            ToastUtils.show("请输入100以下的分数值");
                        } else {

                            if (scoreListener != null) {
                                scoreListener.onScore(editText);
                            }
                            controller.dismiss();
                        }
                    });
                }).show();


    }

    public interface ScoreListener {
     /**
      * Receives the score EditText itself, not a parsed number.
      */
     public void onScore( EditText editText);
    }


    /**
    * 举报弹窗
     */
    public static  void  showReportDialog(Activity context,String type,String typeId,String commentId,String  accusationUserId ){

        // A null or finishing activity shows nothing.
        if (context == null || context.isFinishing()) {
            return ;
        }
        Activity activity = context;
        // Climbs to the outermost parent, so an activity embedded in another uses its top-level
        // host as the dialog owner and as the HTTP callback context.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
         Activity reference = activity;

        new SYDialog.Builder(activity)
                .setDialogView(R.layout.dialog_report)
                .setDimAmount(0.5f)
                .setCancelable(false)
                .setCancelableOutside(false)
                .setBuildChildListener(new DialogController.OnBindViewListener() {
            @Override
            public void onBindView(DialogController controller, View view1, int position) {

          RecyclerView recyclerView= view1.findViewById(R.id.rv_report);
          TextView cancelTextView=    view1.findViewById(R.id.tv_cancel);
          TextView sureTextView=      view1.findViewById(R.id.tv_sure);

          // Builds the four fixed reasons with only the first flagged as selected; the list is
          // rebuilt each time the view is bound.
          List<NameIdBean> data =new ArrayList<>();

                if (data.size()!=0){
                          data.clear();
                }

                for(int i=0; i<4;i++){

                    NameIdBean nameIdBean =  new NameIdBean();

                    if (i==0){

                        nameIdBean.setDanSelect(true);
                         nameIdBean.setName("垃圾广告");

                    }else {
                        nameIdBean.setDanSelect(false);
                        if (i == 1) {
                            nameIdBean.setName("违法违规");
                        } else if (i == 2) {
                            nameIdBean.setName("涉嫌侵权");
                        } else {
                            nameIdBean.setName("暴力色情");
                        }

                    }

                    data.add(nameIdBean);
                }

                DialogReportAdapter  dialogReportAdapter = new  DialogReportAdapter(R.layout.layout_item_ad_report,data);
                // Two columns lay the four reasons out as a two-by-two grid.
                GridLayoutManager layoutManager=new GridLayoutManager(reference,2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(dialogReportAdapter);

            cancelTextView.setOnClickListener(v -> {
                controller.dismiss();
            });


            sureTextView.setOnClickListener(v -> {

                String  reportName="";
                // Takes the name of the flagged reason from the same list the adapter was given.
                // If several are flagged the last one wins; if none is, the initial value is sent.
                for(int  j=0;j<data.size();j++){

                    if (data.get(j).isDanSelect()){

                        reportName= data.get(j).getName();

                     }
                }

                // The dialog stays open while the request runs and closes only on success.
                reportAccusation(controller,reportName);

                    });

            }

            /**
            * 提交举报
             */
            private void reportAccusation(DialogController controller,String reportName){

                HashMap<String, String> params = new HashMap<>();
                // Sends the current user id along with the reason and the ids passed to
                // showReportDialog.
                params.put("userid", PrefsManager.getUserId());
                params.put("reason", reportName);
                params.put("type", type);
                params.put("typeId", typeId);
                params.put("commentId", commentId);
                params.put("accusationUserId", accusationUserId);

                // Tagged with this listener object. Only onSuccess is overridden here, so this
                // code dismisses the dialog only after a successful response.
                OkGo.<Object>post(UrlPaths.insertAccusation).tag(this).params(params).execute(new JsonCallback<Object>(reference) {

                    @Override
                    public void onSuccess(Response<Object> response) {
                        ToastUtils.show("举报成功");
                        controller.dismiss();
                    }
                });

            }
                }).show();

    }

    /**
     * 选项弹窗：第一项回调，第二项打开举报弹窗
     */
     public static  void  showAirSettingPopup( Activity context, int  model  ,String title1,String title2,final ClickListener  clickListener,String  type,String  typeId,String  ID  ,String useId ) {

        // A null or finishing activity shows nothing.
        if (context == null || context.isFinishing()) {
            return ;
        }
        Activity activity = context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        Activity reference = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        // The window layout and content are set after show(), because showing the AlertDialog
        // installs its default content, which setContentView then replaces.
        dlg.show();

        Window window = dlg.getWindow();
        // -1 is MATCH_PARENT in both directions, so the layout covers the screen and its rl_view
        // root takes the place of an outside tap by dismissing on click.
        window.setLayout(-1,-1);
         // 设置布局
        window.setContentView(R.layout.pop_window_view_three_layout);
        // 点击Dialog外部可关闭
        dlg.setCanceledOnTouchOutside(true);
         dlg.setCancelable(true);

         TextView  changeView = window.findViewById(R.id.tv_airsetting_pop_change);
         TextView   closeView = window.findViewById(R.id.tv_airsetting_pop_close);
         TextView  cacnleView = window.findViewById(R.id.tv_airsetting_pop_cacnle);
         View  view = window.findViewById(R.id.view_one);

        // model 1 hides the first option and its view_one separator; any other value shows them.
        if(model ==1){

            changeView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

         }else{
            changeView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        RelativeLayout relativeLayout = window.findViewById(R.id.rl_view);
        relativeLayout.setOnClickListener(v -> dlg.dismiss());

        changeView.setText(title1);
         closeView.setText(title2);

        // The first option runs the listener, if any, then closes the popup.
        changeView.setOnClickListener(v -> {

            if ( clickListener != null) {

                clickListener.onClick();
            }
            dlg.dismiss();
        });

        closeView.setOnClickListener(v -> {

            // The second option opens the report dialog, passing ID as commentId and useId as
            // accusationUserId, then closes this popup.
            showReportDialog(reference,  type,  typeId,  ID,  useId );

            dlg.dismiss();

        });

        cacnleView.setOnClickListener(v -> {
            dlg.dismiss();
        });
    }



    /**
     * 带两个回调的三个按钮弹窗
     */
    public static void showTwoChoiceDialog(Activity context, String title1, String title2, final ClickListener listener1, final ClickListener listener2) {
        // A null or finishing activity shows nothing.
        if (context == null || context.isFinishing()) {
            return;
        }
        Activity activity = context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
        AlertDialog dlg = builder.create();
        // Outside taps do not close it, but back still can, since cancelable stays at the Dialog
        // default.
        dlg.setCanceledOnTouchOutside(false);
        Window window = dlg.getWindow();
        // Shown before the window is sized and its content set, because showing installs the
        // default content that setContentView replaces.
        dlg.show();
        // Full width, with the height from getContentHeight: the display height minus the status
        // bar.
        window.setLayout(-1, getContentHeight(activity));
        // 设置布局
        window.setContentView(R.layout.pop_window_three_layout);
        dlg.setCanceledOnTouchOutside(false);

        TextView changeView = window.findViewById(R.id.tv_airsetting_pop_change);
        TextView closeView = window.findViewById(R.id.tv_airsetting_pop_close);
        TextView cacnleView = window.findViewById(R.id.tv_airsetting_pop_cacnle);

        changeView.setText(title1);
        closeView.setText(title2);

        // Each of the first two options calls its own listener, if any, then closes; the third
        // option only closes.
        changeView.setOnClickListener(v -> {
            if (listener1 != null)
                listener1.onClick();
            dlg.dismiss();
        });

        closeView.setOnClickListener(v -> {
            if (listener2 != null)
                listener2.onClick();
            dlg.dismiss();
        });

        cacnleView.setOnClickListener(v -> {
            dlg.dismiss();
        });
    }


    /**
     * 直播分享弹窗（封面图与二维码）
     */
    public static Dialog showShareDialog(Activity context, String roomid, String liveCoverImg,final  ShareListener shareListener) {
        // Returns null without showing anything when the activity is null or finishing, so callers
        // must check the result.
        if (context == null || context.isFinishing()) {
            return null;
        }
        Activity activity = context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        final  Activity reference = activity;
        final Dialog dialog = new Dialog(reference, R.style.Dialog);
        final View view = LayoutInflater.from(reference).inflate(R.layout.dialog_share_img, null);

        dialog.setContentView(view);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.AnimUpInDownOut);
        // The transparent background and center gravity leave only the inflated layout visible;
        // the window enters and leaves with AnimUpInDownOut.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the full display width and height is -1, MATCH_PARENT, so the root fills the
        // screen.
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height=-1;
        window.setAttributes(layoutParams);

       LinearLayout linearLayout =  view.findViewById(R.id.ll_b_photo);
        LinearLayout linearLayout01 =  view.findViewById(R.id.ll_parent);
        ImageView  imageView= view.findViewById(R.id.item_ivb_photo);
        ImageView  imageView01= view.findViewById(R.id.iv_b_QR);

         // Encodes a share link built from roomid and the current user id as a 400 by 400 pixel QR
         // bitmap.
         Bitmap Qrmap = CodeCreator.createQRCode( "https://www.live-share.example/liveShare/index.html?liveBroadcastId=" + roomid + "&invitationUserId=" + PrefsManager.getUserId(),400,400,null);
         imageView01.setImageBitmap(Qrmap);

            TextView  textView= view.findViewById(R.id.tv_b_name);

            // Nicknames that AppUtil treats as phone numbers are masked. The first three
            // characters and everything from index 9 on are kept, so 13812345678 shows as
            // 138******78.
            if (AppUtil.isPhoneNumber(PrefsManager.getUserNickName())){

                 // 手机号中间部分打码显示
                 String  storeName= PrefsManager.getUserNickName().substring(0,3) +"******"+PrefsManager.getUserNickName().substring(9);
                 textView.setText(storeName);

             }else {

                 textView.setText(PrefsManager.getUserNickName());
            }


       // Loads the live cover into item_ivb_photo with color_f5 as the placeholder.
       GlideUtils.getInstance().loadRoundImageWithPlaceholder(reference, liveCoverImg, imageView,0, R.color.color_f5);


        if (shareListener != null) {
            // Called before show() with the ll_b_photo container and the dialog, so the listener
            // works with views that are already filled in.
            shareListener.onShow(linearLayout,dialog);
        }

        // Tapping the ll_parent root closes the dialog.
        linearLayout01.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        // The shown dialog is returned so the caller can dismiss it later.
        return dialog;
    }

    public interface ShareListener {
      public void onShow(LinearLayout linearLayout,Dialog dialog );
    }





    /**
     * Get content height
     *
     * @return int
     */
    public static int getContentHeight(Context context) {
        // Starts at -1, so if the status_bar_height resource is not found, the result is the
        // display height plus one.
        int statusBarHeight = -1;
        int statusBarHeightId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(
                    statusBarHeightId);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // For example, a 1920-pixel display with a 72-pixel status bar gives 1848.
        return wm.getDefaultDisplay().getHeight() - statusBarHeight;
    }

}
