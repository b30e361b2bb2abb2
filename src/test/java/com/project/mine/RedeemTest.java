/*
 * Drives the redeem-code screen against three courses and two stock codes. It tries an empty code,
 * an unknown code and a valid one, then the same valid code again, then a second code, and finally
 * checks the redemption records. The redeem helper types and submits a code, then waits until the
 * screen has either started an activity or shown a toast. It returns that Intent or null. The
 * answered helper asserts the null and the toast text.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.jifu.AppTest;
import com.project.mine.activity.CovRecordActivity;
import com.project.mine.activity.MeCovSuActivity;
import com.project.mine.activity.MineConversionActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.session.PrefsManager;

/** Redeeming a course by code, the courses redeemed each opening its screen, and the records. */
public class RedeemTest extends AppTest {

    /**
     * The wait ends on either outcome. A toast() value equal to the string "null" counts as no
     * toast yet. peekNextStartedActivity leaves the Intent queued, and the final
     * getNextStartedActivity consumes it so later calls do not see it again.
     */
    private Intent redeem(MineConversionActivity screen, String code) {
        type(screen, R.id.et_search, code);
        click(screen, R.id.btn_commit);
        waitFor("the server's answer", () -> {
            Intent started = shadowOf(screen).peekNextStartedActivity();
            return started != null || !"null".equals(toast());
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    private void answered(MineConversionActivity screen, String code, String message) {
        assertNull(redeem(screen, code));
        assertEquals(message, toast());
        // Clearing the toasts matters because redeem's wait ends on any toast. A leftover message
        // would end the next redemption's wait at once.
        org.robolectric.shadows.ShadowToast.reset();
    }

    @Test
    public void aCodeRedeemsItsCoursesWhichOpenFromTheSuccessPageAndTheRecords() {
        PrefsManager.setUserId("7");
        probe("/courses/activitys/CourseDetailsActivity", "/courses/activitys/LiveDetailsActivity");
        store.add("courses", Map.of("id", 31, "courseName", "Java 入门", "courseImg", "", "courseType", 1, "lecturerName", "王老师", "labelName", "编程,入门"));
        store.add("courses", Map.of("id", 32, "courseName", "直播答疑", "courseImg", "", "courseType", 5, "lecturerName", "李老师"));
        store.add("courses", Map.of("id", 33, "courseName", "设计基础", "courseImg", "", "courseType", 1, "lecturerName", "赵老师"));
        // ABC123 covers courses 31 and 32, and DEF456 covers only 33. Between them they give three
        // redeemed courses in the records.
        store.add("stockCodes", Map.of("codeKey", "ABC123", "courseIds", "31,32"));
        store.add("stockCodes", Map.of("codeKey", "DEF456", "courseIds", "33"));

        MineConversionActivity screen = start(MineConversionActivity.class);
        answered(screen, "", "请输入兑换码");
        answered(screen, "WRONG", "兑换码不存在");

        // The success screen lists both courses of ABC123. It shows labelName 编程,入门 as 编程|入门, and
        // tapping row 1 opens course 32.
        MeCovSuActivity success = start(MeCovSuActivity.class, redeem(screen, "ABC123"));
        assertEquals(2, OrdersTest.laidOut(success.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("编程|入门", OrdersTest.rowText(success.findViewById(R.id.recycler), 0, R.id.tv_level));
        assertEquals(32, OrdersTest.tapRow(success.findViewById(R.id.recycler), 1).getIntExtra("courseId", 0));
        success.findViewById(com.project.base.R.id.base_title_right_text).performClick();
        PopupWindow help = shadowOf(app()).getLatestPopupWindow();
        assertEquals("兑换的课程可在“兑换记录”中查看",
                ((TextView) help.getContentView().findViewById(com.project.base.R.id.confirm_message)).getText().toString());

        // A code already redeemed yields this toast and starts nothing.
        answered(screen, "ABC123", "兑换码已被使用");
        MeCovSuActivity second = start(MeCovSuActivity.class, redeem(screen, "DEF456"));
        assertEquals("only this code's course", 1, ((List<?>) second.getIntent().getSerializableExtra("data")).size());

        // The title's right text on the redeem screen opens the records. These come to 3 rows, one
        // per course redeemed by the two codes.
        screen.findViewById(com.project.base.R.id.base_title_right_text).performClick();
        CovRecordActivity records = start(CovRecordActivity.class, started(screen, CovRecordActivity.class));
        waitFor("the records", () -> OrdersTest.laidOut(records.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        assertTrue(OrdersTest.rowText(records.findViewById(R.id.recycler), 0, R.id.tv_time).startsWith("兑换时间："));
        idleFor(1000);
        // The first record row opens course 31 through the courseId extra.
        Intent course = OrdersTest.tapRow(records.findViewById(R.id.recycler), 0);
        assertEquals(31, course.getIntExtra("courseId", 0));
    }
}
