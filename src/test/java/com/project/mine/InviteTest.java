/*
 * Opens the invite screen for user 7 and checks its title, its three-page indicator and the toast
 * from finding friends. It follows the link to my invitations, which lists only user 7's one stock
 * course row. It then opens coupons, where the empty view shows.
 */
package com.project.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.project.jifu.AppTest;
import com.project.mine.activity.MineShareActivity;
import com.project.mine.activity.MyCouponsActivity;
import com.project.mine.activity.MyInvitationActivity;

import java.util.Map;

import org.junit.Test;

import app.session.PrefsManager;

/** Inviting friends, my invitations, and coupons, as written. */
public class InviteTest extends AppTest {

    @Test
    public void inviteScreenOpensMyInvitationsAndCouponsShowNone() {
        PrefsManager.setUserId("7");
        store.add("stockCourses", Map.of("userid", 7, "courseId", 31, "convertTime", 1L));
        // User 8's row must not be listed.
        store.add("stockCourses", Map.of("userid", 8, "courseId", 31, "convertTime", 1L));

        MineShareActivity share = start(MineShareActivity.class);
        assertEquals("邀请好友 有好礼", text(share, com.project.base.R.id.base_title_text));
        // The indicator has one child per page.
        assertEquals(3, share.indicator.getChildCount());
        click(share, R.id.tv_request_find);
        assertEquals("邀请", toast());
        click(share, R.id.tv_my_request);
        MyInvitationActivity invitations = start(MyInvitationActivity.class, started(share, MyInvitationActivity.class));
        RecyclerView rows = invitations.findViewById(R.id.recycler);
        // The other user's row is left out, so the count settles at one.
        waitFor("my invitations", () -> OrdersTest.laidOut(rows).getAdapter().getItemCount() == 1);
        assertEquals("我的邀请记录", text(invitations, com.project.base.R.id.base_title_text));

        MyCouponsActivity coupons = start(MyCouponsActivity.class);
        assertEquals("优惠券", text(coupons, com.project.base.R.id.base_title_text));
        // No coupon rows are seeded, so the empty view is visible.
        assertTrue(visible(coupons, R.id.empty_view));
    }
}
