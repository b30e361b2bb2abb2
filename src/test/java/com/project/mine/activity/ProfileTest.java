/*
 * Checks the personal info screen, PersonMsgActivity, which is reached through its ARouter path
 * and then picked up with follow. Each test seeds user 7 and some interest labels, edits fields
 * through clicks, pickers and activity results fed back by hand, and saves with the right-hand
 * button. The first test follows a full edit into the stored user record, the PrefsManager
 * nickname and a 完善资料 credit, then reopens the screen to read the saved values back. The second
 * test covers a user with no interests and checks that an empty nickname is refused.
 */
package com.project.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.base.utils.DataUtils;
import com.project.mine.MineTest;
import com.project.mine.R;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.session.PrefsManager;

/** Editing one's personal info: avatar, nickname, sex and birthday, interests, save and the points reward. */
public class ProfileTest extends MineTest {
    /**
     * Holds the temporary avatar file, which JUnit removes after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Routes to the screen, takes the activity it launched, and waits until labelIds has content
     * so that the user's interests have loaded before anything is asserted.
     */
    private PersonMsgActivity open() {
        idleFor(1000);
        ARouter.getInstance().build("/mine/activity/PersonMsgActivity").navigation();
        PersonMsgActivity page = follow(PersonMsgActivity.class);
        waitFor("the profile", () -> page.labelIds.length() > 0);
        return page;
    }

    @Test
    public void editedInfoIsSavedRewardedAndShownAgain() throws Exception {
        // Sex 1 shows as 男, labelid 2 as 财务 and authenticationExamine 3 as 认证成功; the birthday is
        // stored in millis and shown as yyyy-MM-dd.
        store.add("users", record("id", 7, "nickname", "我", "sex", 1, "labelid", "2", "authenticationExamine", 3,
                "birthday", DataUtils.dateToMillis("1990-05-01")));
        store.add("userLabels", record("id", 1, "name", "管理"));
        store.add("userLabels", record("id", 2, "name", "财务"));
        // The id 11 contains the id 1 as a substring, which is the case that the interest
        // assertion further down checks.
        store.add("userLabels", record("id", 11, "name", "营销"));
        PersonMsgActivity page = open();
        assertEquals("我", text(page, R.id.ed_name));
        assertEquals("男", text(page, R.id.tv_sex));
        assertEquals("1990-05-01", text(page, R.id.tv_age));
        assertEquals("财务", text(page, R.id.tv_interest));
        assertEquals("认证成功", text(page, R.id.tv_approve));

        // The avatar tap starts the picture selector; its result is passed back with one
        // LocalMedia whose compress path is the temporary file, and that file later becomes the
        // saved headimg.
        click(page, R.id.rl_head);
        Intent picker = started(page, PictureSelectorActivity.class);
        File photo = folder.newFile("me.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(photo.getPath());
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));

        type(page, R.id.ed_name, "新名字");
        click(page, R.id.tv_sex);
        // Option 2 of the sex picker is 女, which is stored as sex 0 after the save.
        pick(2);
        assertEquals("女", text(page, R.id.tv_sex));
        click(page, R.id.tv_age);
        // Confirming the date picker without scrolling gives today's date, so the expected text is
        // formatted with the China locale to match the screen.
        pick();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(text(page, R.id.tv_age).startsWith(today));

        click(page, R.id.tv_interest);
        Intent chooser = started(page, InterestActivity.class);
        InterestActivity interests = start(InterestActivity.class, chooser);
        waitFor("the labels", () -> interests.labels.size() == 3);
        // The current labelid 2 arrives preselected at index 1, and the tap at index 2 adds 营销 (id
        // 11).
        assertTrue(interests.labels.get(1).isSelect());
        interests.adapter.getView(2, null, interests.gridView).findViewById(R.id.tag_tv).performClick();
        interests.tvRight.performClick();
        // InterestActivity answers with result code 10; that code and its result intent are handed
        // back to the profile page.
        assertEquals(10, shadowOf(interests).getResultCode());
        shadowOf(page).receiveResult(chooser, 10, shadowOf(interests).getResultIntent());
        // The chosen ids are 2 and 11; although 11 contains 1, 管理 (id 1) must not appear.
        assertEquals("a label id that contains another's is not taken for it", "财务,营销", text(page, R.id.tv_interest));

        page.tvRight.performClick();
        // Saving writes the edited fields to the user record and the nickname to PrefsManager; the
        // credit can land later, so it has its own wait.
        waitFor("the save", () -> "保存成功".equals(toast()));
        JsonObject me = store.get("users", 7);
        assertEquals("新名字", me.get("nickname").getAsString());
        assertEquals(0, me.get("sex").getAsInt());
        assertEquals("2,11", me.get("labelid").getAsString());
        assertTrue(me.get("headimg").getAsString().endsWith("/me.jpg"));
        assertEquals("新名字", PrefsManager.getUserNickName());
        // Exactly one credit is expected for the whole save, not one per edited field.
        waitFor("the credit", () -> store.count("credits", c -> "完善资料".equals(c.get("name").getAsString())) == 1);

        PersonMsgActivity again = open();
        assertEquals("新名字", text(again, R.id.ed_name));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals(today, text(again, R.id.tv_age));
        // Reloaded interests are joined with a space, while a fresh choice above showed them
        // joined with a comma.
        assertEquals("财务 营销", text(again, R.id.tv_interest));
    }

    @Test
    public void aNewUsersPickedInterestsAreNamedAndAnEmptyNicknameIsRefused() {
        store.add("users", record("id", 7, "nickname", "我"));
        store.add("userLabels", record("id", 3, "name", "设计"));
        // The screen is opened by hand rather than through open(): this user has no labelid, so
        // the wait is on allLabels instead.
        idleFor(1000);
        ARouter.getInstance().build("/mine/activity/PersonMsgActivity").navigation();
        PersonMsgActivity page = follow(PersonMsgActivity.class);
        waitFor("the labels", () -> page.allLabels.size() == 1);
        ArrayList<String> ids = new ArrayList<>();
        ids.add("3");
        // onActivityResult is called directly with request code 101 and result code 10, passing
        // the picked ids as strings in ingList.
        page.onActivityResult(101, 10, new Intent().putExtra("ingList", ids));
        assertEquals("设计", text(page, R.id.tv_interest));

        type(page, R.id.ed_name, "");
        page.tvRight.performClick();
        // An empty name stops the save with a toast, and no credit is recorded.
        assertEquals("请填写名字", toast());
        assertFalse(store.count("credits") > 0);
    }
}
