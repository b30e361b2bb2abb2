/*
 * Drives each AlertDialogUtils dialog in turn, taking the dialog just shown from Robolectric's
 * shadow and clicking its views. Callbacks collect into lists, so each check shows both that a
 * listener fired and how often. Input dialogs are checked for the toasts that block a submit. The
 * follow/report popup is followed through to the report request the store records.
 */
package com.project.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.project.base.R;
import com.project.base.activity.LaunchActivity;
import com.project.jifu.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** The dialogs of AlertDialogUtils. */
public class DialogsTest extends AppTest {

    /**
     * Returns the dialog shown most recently, so it must be called right after the show call under
     * test.
     */
    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the view and then runs the main looper, so work the click posts has happened before
     * the next assertion.
     */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idleFor(0);
    }

    @Test
    public void signInAndImageAd() {
        LaunchActivity activity = start(LaunchActivity.class);
        List<String> clicks = new ArrayList<>();
        AlertDialogUtils.showSignDialog(activity, () -> clicks.add("sign"));
        // The success toast appears as soon as the sign dialog is shown, before any tap.
        assertEquals("今日签到成功!", toast());
        Dialog sign = latest();
        tap(sign, R.id.iv_sign);
        assertEquals(List.of("sign"), clicks);

        AlertDialogUtils.showImageAdDialog(activity, R.layout.layout_ad_dialog, "http://localhost/ad.png", () -> clicks.add("ad"));
        Dialog ad = latest();
        assertTrue(ad.isShowing());
        tap(ad, R.id.iv_ad);
        assertEquals(List.of("sign", "ad"), clicks);
    }

    @Test
    public void eventSignUpCatchesAnEmptyFieldAndScoreStaysWithin100() {
        LaunchActivity activity = start(LaunchActivity.class);
        List<String> signedUp = new ArrayList<>();
        // The listener gets the name, phone, id-card and mail fields themselves and reads their
        // text when it is called.
        AlertDialogUtils.showEventSignUpDialog(activity, (name, phone, id, mail) -> signedUp.add(name.getText() + "/" + mail.getText()));
        Dialog form = latest();
        ((EditText) form.findViewById(R.id.ed_name)).setText("李雷");
        // With only a name filled, the commit toasts about the phone number and never calls the
        // listener.
        tap(form, R.id.tv_commit);
        assertEquals("请输入电话号码!", toast());
        assertTrue(signedUp.isEmpty());
        ((EditText) form.findViewById(R.id.ed_number)).setText("13800000001");
        ((EditText) form.findViewById(R.id.ed_IdCard)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.ed_ems)).setText("li@example.org");
        tap(form, R.id.tv_commit);
        assertEquals(List.of("李雷/li@example.org"), signedUp);

        List<String> scores = new ArrayList<>();
        AlertDialogUtils.showScoreDialog(activity, "李雷", edit -> scores.add(edit.getText().toString()));
        Dialog score = latest();
        assertEquals("李雷当前作业分数", ((TextView) score.findViewById(R.id.tv_ping_name)).getText().toString());
        EditText field = score.findViewById(R.id.edittext);
        // Setting "101" already toasts on the text change, and the commit below is still refused
        // with its own toast.
        field.setText("101");
        assertEquals("请输入正确的数值", toast());
        tap(score, R.id.tv_commit);
        assertEquals("请输入100以下的分数值", toast());
        // A score of 100 or less reaches the listener and the dialog dismisses itself.
        field.setText("95");
        tap(score, R.id.tv_commit);
        assertEquals(List.of("95"), scores);
        assertFalse(score.isShowing());
    }

    @Test
    public void followOrReportPopupSendsTheChosenReason() {
        // The user id "7" set here becomes the userid of the report sent below.
        PrefsManager.setUserId("7");
        LaunchActivity activity = start(LaunchActivity.class);
        List<String> follows = new ArrayList<>();
        // With first int 0, the follow option shows the given text and runs the callback when
        // tapped.
        AlertDialogUtils.showAirSettingPopup(activity, 0, "关注", "举报", () -> follows.add("follow"), "2", "41", "5", "9");
        Dialog popup = latest();
        assertEquals("关注", ((TextView) popup.findViewById(R.id.tv_airsetting_pop_change)).getText().toString());
        tap(popup, R.id.tv_airsetting_pop_change);
        assertEquals(List.of("follow"), follows);

        // With first int 1, the follow option is hidden and the close option opens the report
        // dialog.
        AlertDialogUtils.showAirSettingPopup(activity, 1, "关注", "举报", () -> follows.add("follow"), "2", "41", "5", "9");
        popup = latest();
        assertEquals(View.GONE, popup.findViewById(R.id.tv_airsetting_pop_change).getVisibility());
        tap(popup, R.id.tv_airsetting_pop_close);
        Dialog report = latest();
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        // The reason list is measured and laid out by hand, since its view holders only exist
        // after a layout pass.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 600, 400);
        assertEquals(4, reasons.getAdapter().getItemCount());
        // Position 2 of the four reasons is "涉嫌侵权", as the recorded reason confirms.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        tap(report, R.id.tv_sure);
        // The report goes out asynchronously, so the test waits for the success toast before
        // reading the store.
        waitFor("the report", () -> "举报成功".equals(toast()));
        JsonObject sent = store.list("accusations").get(0);
        assertEquals("涉嫌侵权", sent.get("reason").getAsString());
        assertEquals("7", sent.get("userid").getAsString());
        // The last three popup arguments map to typeId, commentId and accusationUserId, in that
        // order.
        assertEquals("41", sent.get("typeId").getAsString());
        assertEquals("5", sent.get("commentId").getAsString());
        assertEquals("9", sent.get("accusationUserId").getAsString());
        assertFalse(report.isShowing());
    }
}
