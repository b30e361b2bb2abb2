/*
 * Exercises the login, registration, password reset and WeChat sign-in screens end to end against
 * the inherited store, which holds user records, issued SMS codes and WeChat code mappings. Each
 * test seeds users with addUser, reaches LoginActivity through the launch screen's login button,
 * types into fields and waits on toasts or the saved session in PrefsManager. Success is judged by
 * the token appearing, the profile fields copied into PrefsManager, and MainActivity being
 * started.
 */
package com.project.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.project.base.R;
import com.project.jifu.AppTest;
import com.project.jifu.activity.MainActivity;
import com.project.jifu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.session.PrefsManager;

/** Login by password, by SMS code and by WeChat, and register, against the backend stand-in. */
public class LoginTest extends AppTest {

    /**
     * The login screen is started from the intent that the launch screen's login button issued.
     */
    private LoginActivity openLogin() {
        LaunchActivity launch = start(LaunchActivity.class);
        click(launch, R.id.btn_launch_login);
        return start(LoginActivity.class, started(launch, LoginActivity.class));
    }

    /**
     * Every seeded user gets the same nickname and company fields; numbers are stored as ints, and
     * the password test reads them back as strings from PrefsManager.
     */
    private void addUser(String phone, String password, String openid) {
        Map<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        user.put("password", password);
        user.put("nickname", "小李");
        user.put("companyid", 12);
        user.put("rootcompanyid", 3);
        user.put("companyName", "积服科技");
        user.put("roleLabel", 2);
        user.put("openid", openid);
        store.add("users", user);
    }

    @Test
    public void passwordLoginSavesTheSessionAndAsksForMain() {
        addUser("13800000001", "secret1", null);
        LoginActivity login = openLogin();
        click(login, R.id.login_type_btn);
        assertEquals("密码登录", text(login, R.id.tv_type));
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_code, "secret1");
        click(login, R.id.login);

        // The token is set once the login answer has been handled, so its appearance marks the end
        // of the request.
        waitFor("the session", () -> PrefsManager.getToken() != null);
        assertEquals(store.first("users", u -> true).get("token").getAsString(), PrefsManager.getToken());
        assertEquals("13800000001", PrefsManager.getUserName());
        assertEquals("小李", PrefsManager.getUserNickName());
        // companyid 12, rootcompanyid 3 and roleLabel 2 from addUser come back as the strings 12,
        // 3 and 2.
        assertEquals("12", PrefsManager.getCompanyId());
        assertEquals("3", PrefsManager.getRootCompanyId());
        assertEquals("2", PrefsManager.getRoleLabel());
        assertTrue(startedMain());
        assertTrue(login.isFinishing());
        // A successful login also finishes the launch screen through its static instance.
        assertTrue(LaunchActivity.instance.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndShortPhoneIsCaughtFirst() {
        addUser("13800000001", "secret1", null);
        LoginActivity login = openLogin();
        click(login, R.id.login_type_btn);
        // A seven-digit phone is rejected locally before any request; the button still being
        // enabled confirms nothing was sent.
        type(login, R.id.edit_phone, "1380000");
        type(login, R.id.edit_code, "secret1");
        click(login, R.id.login);
        assertEquals("请填写11位手机号", toast());
        assertTrue("no request went out", login.login.isEnabled());

        // The empty-phone check gives its own message, distinct from the length check.
        type(login, R.id.edit_phone, "");
        click(login, R.id.login);
        assertEquals("请填写电话", toast());

        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_code, "wrong");
        click(login, R.id.login);
        waitFor("the answer", () -> "账号或密码错误".equals(toast()));
        // After a server-side failure the button is enabled again and no token is stored.
        assertTrue(login.login.isEnabled());
        assertEquals(null, PrefsManager.getToken());
    }

    @Test
    public void smsCodeLoginCountsDownAndChecksTheCode() {
        addUser("13800000002", "pw", null);
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, "13800000002");
        click(login, R.id.get_code);
        waitFor("the code", () -> "验证码获取成功".equals(toast()));
        // The code button stays disabled while its countdown runs.
        assertFalse(login.getCode.isEnabled());
        idleFor(1000);
        // One second after the request the label must show between 50 and 59 seconds remaining;
        // the label itself is passed as the failure message.
        assertTrue(text(login, R.id.get_code), text(login, R.id.get_code).matches("5\\ds后重新获取"));
        String code = store.smsCode("13800000002");
        assertNotNull(code);

        // Picks a six-digit code that cannot equal the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(login, R.id.edit_code, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.login);
        waitFor("the answer", () -> "验证码错误".equals(toast()));

        type(login, R.id.edit_code, code);
        click(login, R.id.login);
        waitFor("the session", () -> PrefsManager.getToken() != null);
        assertEquals("13800000002", PrefsManager.getUserName());
        assertTrue(startedMain());

        // A full minute of idle time ends the countdown, which restores the button and its label.
        idleFor(60_000);
        assertTrue(login.getCode.isEnabled());
        assertEquals("重新获取", text(login, R.id.get_code));
    }

    @Test
    public void backFromPasswordModeLogsInByTheSmsCode() {
        addUser("13800000008", "pw8", null);
        LoginActivity login = openLogin();
        click(login, R.id.login_type_btn);
        // After img_back leaves password mode, the SMS code flow must still log in.
        click(login, R.id.img_back);
        type(login, R.id.edit_phone, "13800000008");
        click(login, R.id.get_code);
        waitFor("the code", () -> store.smsCode("13800000008") != null);
        type(login, R.id.edit_code, store.smsCode("13800000008"));
        click(login, R.id.login);
        waitFor("the session", () -> PrefsManager.getToken() != null);
    }

    @Test
    public void registerThenLogInWithAnSmsCode() {
        addUser("13800000003", "pw", null);
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.edit_Phone, "13800000003");
        click(register, R.id.get_code);
        // An already registered phone is refused before any code is issued, so the store holds no
        // code for it.
        waitFor("the phone check", () -> "该手机号已注册".equals(toast()));
        assertNull(store.smsCode("13800000003"));

        type(register, R.id.edit_Phone, "13900000004");
        click(register, R.id.get_code);
        waitFor("the code", () -> "验证码获取成功".equals(toast()));
        type(register, R.id.editCode, store.smsCode("13900000004"));
        // An empty password is caught on the device before the register request.
        type(register, R.id.editNewPwd, "");
        click(register, R.id.btn_sure);
        assertEquals("请填写密码", toast());
        type(register, R.id.editNewPwd, "newpass");
        click(register, R.id.btn_sure);
        waitFor("the account", () -> register.isFinishing());
        // The new user joins the one seeded above, giving two records.
        assertEquals(2, store.count("users"));
        assertEquals("newpass", store.first("users", u -> "13900000004".equals(u.get("phone").getAsString())).get("password").getAsString());

        LoginActivity login = openLogin();
        type(login, R.id.edit_phone, "13900000004");
        click(login, R.id.get_code);
        waitFor("the code", () -> "验证码获取成功".equals(toast()));
        type(login, R.id.edit_code, store.smsCode("13900000004"));
        click(login, R.id.login);
        waitFor("the session", () -> PrefsManager.getToken() != null);
        // A user registered with only a phone gets a masked nickname: 13900000004 keeps its first
        // three and last four digits, giving 139****0004.
        assertEquals("139****0004", PrefsManager.getUserNickName());
    }

    @Test
    public void wechatCodeReachesLoginWhichLogsInOrAsksToBind() {
        addUser("13800000005", "pw", "openid-5");
        // Each WeChat code maps to an openid; only openid-5 belongs to a seeded user.
        store.add("wxCodes", Map.of("code", "wx-code-5", "openid", "openid-5"));
        store.add("wxCodes", Map.of("code", "wx-code-6", "openid", "openid-6"));
        LoginActivity login = openLogin();

        // an account not yet bound goes to the binding screen with its openId
        wechatAnswers("wx-code-6");
        // openid-6 matches no user, so instead of a session the login screen starts the binding
        // screen.
        waitFor("the binding screen", () -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = started(login, BindCodeActivity.class);
        assertEquals("openid-6", bind.getStringExtra("openId"));
        assertNotNull(bind.getStringExtra("accessToken"));
        assertEquals(null, PrefsManager.getToken());

        // The second code resolves to the user with openid-5, which logs in directly.
        wechatAnswers("wx-code-5");
        waitFor("the session", () -> PrefsManager.getToken() != null);
        assertEquals("13800000005", PrefsManager.getUserName());
        assertTrue(startedMain());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetByAnSmsCodeThenLogsIn() {
        addUser("13800000007", "old7", null);
        LoginActivity login = openLogin();
        click(login, R.id.login_type_btn);
        click(login, R.id.forget_pwd);
        ForgetPassWordActivity forget = start(ForgetPassWordActivity.class, started(login, ForgetPassWordActivity.class));
        type(forget, R.id.edit_Phone, "13800000007");
        click(forget, R.id.get_code);
        waitFor("the code", () -> "验证码获取成功".equals(toast()));
        String code = store.smsCode("13800000007");
        type(forget, R.id.editNewPwd, "new7");
        click(forget, R.id.btn_sure);
        // Without a code the reset is refused on the device, before the wrong-code check.
        assertEquals("请填写验证码", toast());
        type(forget, R.id.editCode, "000000".equals(code) ? "111111" : "000000");
        click(forget, R.id.btn_sure);
        waitFor("the answer", () -> "验证码错误".equals(toast()));
        // A wrong code leaves the stored password unchanged.
        assertEquals("old7", store.first("users", u -> true).get("password").getAsString());

        type(forget, R.id.editCode, code);
        click(forget, R.id.btn_sure);
        waitFor("the reset", () -> forget.isFinishing());
        assertEquals("密码重置成功", toast());
        // After the reset, the original login screen is reused to log in with the new password.
        type(login, R.id.edit_phone, "13800000007");
        type(login, R.id.edit_code, "new7");
        click(login, R.id.login);
        waitFor("the main screen", () -> startedMain());
    }

    @Test
    public void afterTheServerEndsTheSessionLoggingInAgainByPasswordOrCodeOpensMain() {
        addUser("13800000006", "pw6", null);
        LaunchActivity.instance = null;     // a start with a stored session opens no launch screen
        PrefsManager.setFirstApp(false);
        PrefsManager.setToken("an-old-one");
        SplashActivity splash = start(SplashActivity.class);
        // countDownTimer being set marks the end of the ad request; one more second then moves on.
        waitFor("the empty ad list", () -> splash.countDownTimer != null);
        idleFor(1000);
        // Starting MainActivity with the stale token leads to a logout, after which a
        // LoginActivity intent is issued.
        start(MainActivity.class, nextStarted());
        waitFor("the logout", () -> !PrefsManager.isLoginState());
        Intent relogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, relogin);
        click(login, R.id.login_type_btn);
        type(login, R.id.edit_phone, "13800000006");
        type(login, R.id.edit_code, "pw6");
        click(login, R.id.login);
        waitFor("the main screen", () -> startedMain());

        // The same relogin intent opens a second login screen, so the SMS path is checked as well.
        LoginActivity again = start(LoginActivity.class, relogin);
        type(again, R.id.edit_phone, "13800000006");
        click(again, R.id.get_code);
        waitFor("the code", () -> store.smsCode("13800000006") != null);
        type(again, R.id.edit_code, store.smsCode("13800000006"));
        click(again, R.id.login);
        waitFor("the main screen", () -> startedMain());
    }

    /** What WeChat hands to WXEntryActivity after the user agreed: an auth response with its code. */
    private static void wechatAnswers(String code) {
        // WXEntryActivity only needs to be created for onResp to be called on it directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the success value in the WeChat SDK, and the entry activity must finish
        // after handling it.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    private static void assertNull(Object value) {
        assertEquals(null, value);
    }
}
