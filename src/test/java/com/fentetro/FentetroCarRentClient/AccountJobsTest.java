/*
 * Tests that drive the account screens through their real views, against a test server whose
 * database the tests also read and change directly. Each test starts from HomeActivity or from a
 * screen it starts itself, types into fields and clicks by view id. It follows started activities
 * with next or nextForResult and passes results back with handBack. Prompts are checked by waiting
 * for the latest dialog to show the expected text and then confirming it. Login state is read from
 * ConfigAll and MyApplication after the steps that change it, using Robolectric shadows for
 * dialogs, toasts, results and the main looper.
 */
package com.fentetro.FentetroCarRentClient;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Activity.AliPayDetailsRecheck;
import com.fentetro.FentetroCarRentClient.Activity.ChangePasswordActivity;
import com.fentetro.FentetroCarRentClient.Activity.ChangePhoneActivity;
import com.fentetro.FentetroCarRentClient.Activity.FindPasswordActivity;
import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Activity.MyInfoActivity;
import com.fentetro.FentetroCarRentClient.Activity.RegisterActivity;
import com.fentetro.FentetroCarRentClient.Activity.StuInfoSubmitActivity;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Util.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, register, reset the password, Mine, my info, change phone / password, log out. */
public class AccountJobsTest extends AppTestBase {
    /**
     * ZHANG and NONAME log in with 123456; ZHANG shows a 500.00元 balance and NONAME 0.00元. NEW
     * stays unregistered until a test registers it or moves ZHANG to it.
     */
    private static final String ZHANG = "13800000001", NONAME = "13800000002", NEW = "13900000003";
    /**
     * Set by openLogin; the login results are handed back to it.
     */
    private HomeActivity home;

    /** Waits for a prompt containing the text (the wait dialog is a dialog too). */
    private static void prompt(String expected) {
        // The latest dialog must be showing, and the expected text may appear in any view of its
        // tree; a partial match is enough.
        waitUntil("a prompt saying " + expected, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(expected);
        });
    }

    private static void promptOk(String expected) {
        prompt(expected);
        confirm();
    }

    /** Follows a startActivityForResult: the new screen knows its caller, as on a device. */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> screen) {
        T child = next(from, screen);
        shadowOf(child).setCallingActivity(from.getComponentName());
        return child;
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void handBack(Activity child, Activity parent) {
        // Waiting for finish first ensures the result code and data read below are the final ones
        // the child set.
        waitUntil(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        // receiveResult pairs the child's intent with the parent's earlier start request to
        // recover the request code, then delivers the result to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Runs the main looper so any tasks posted while handling the result complete before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home -> 我的: without a session the balance request fails (10101) and the login screen opens. */
    private LoginActivity openLogin() {
        home = start(HomeActivity.class);
        click(home, R.id.tv_tab_mine);
        return nextForResult(home, LoginActivity.class);
    }

    private static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, password);
        click(login, R.id.btn_login_submit);
    }

    /** Logs in from the Mine tab; Home then shows a fresh Mine for that user. */
    private void loggedIn(String phone, String password, String balance) {
        LoginActivity login = openLogin();
        submitLogin(login, phone, password);
        handBack(login, home);
        assertShows(home, balance);
    }

    private static JSONObject user(String phone) {
        // Reads the stored user row straight from the test server's database, bypassing the app;
        // it is null once that phone is no longer registered.
        return server.db.findBy("users", "Username", phone);
    }

    private static <T extends Activity> T fromMine(HomeActivity home, int row, Class<T> screen) {
        click(home, row);
        return next(home, screen);
    }

    @Test
    public void logInShowsServerMessageThenMineIsTheUsers() {
        LoginActivity login = openLogin();
        submitLogin(login, ZHANG, "wrong1");
        // A wrong password must show the server's message and leave the app logged out, with the
        // same login screen still open for the second try.
        promptOk("用户名或密码错误");
        assertFalse(ConfigAll.isLogin());
        submitLogin(login, ZHANG, "123456");
        handBack(login, home);
        assertTrue(ConfigAll.isLogin());
        assertEquals("张三", MyApplication.userName);
        assertShows(home, "500.00元");
        assertEquals(ZHANG, ConfigAll.UserPhone);
    }

    @Test
    public void registerFillsTheLoginFormAndTheNewUserLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.txt_login_register);
        RegisterActivity reg = nextForResult(login, RegisterActivity.class);
        type(reg, R.id.edt_register_phone, NEW);
        click(reg, R.id.btn_register_code);
        promptOk("验证码已发送");
        // The countdown reads 119s right after the request and 116s after three simulated seconds
        // on the main looper, so it ticks once per second.
        assertEquals("(119s)重新获取", text(reg, R.id.btn_register_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("(116s)重新获取", text(reg, R.id.btn_register_code));
        // The code comes from the server's record of sent messages.
        type(reg, R.id.edt_register_code, server.db.lastSmsCode(NEW));
        type(reg, R.id.edt_register_password, "abc123");
        type(reg, R.id.edt_register_check, "abc123");
        click(reg, R.id.img_register_check_protocol);
        click(reg, R.id.btn_register);
        promptOk("注册成功");
        // Register returns the phone and password to Login, which fills its form, so the next
        // click logs in without any typing.
        handBack(reg, login);
        assertEquals(NEW, text(login, R.id.edt_login_phone));
        assertEquals("abc123", text(login, R.id.edt_login_password));
        assertEquals("abc123", user(NEW).getString("Password"));
        click(login, R.id.btn_login_submit);
        handBack(login, home);
        assertShows(home, "0.00元");
        assertEquals(NEW, ConfigAll.UserPhone);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        LoginActivity login = openLogin();
        type(login, R.id.edt_login_phone, ZHANG);
        // The phone typed on Login is carried into FindPassword, as checked just below.
        click(login, R.id.txt_login_forget);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        assertEquals(ZHANG, text(find, R.id.edt_find_phone));
        click(find, R.id.btn_find_code);
        promptOk("验证码已发送");
        type(find, R.id.edt_find_code, server.db.lastSmsCode(ZHANG));
        type(find, R.id.edt_find_password, "new456x");
        type(find, R.id.edt_find_check, "new456x");
        click(find, R.id.btn_find);
        promptOk("密码重置成功");
        // A successful reset finishes FindPassword and leaves the same Login instance for the next
        // attempts.
        assertTrue(find.isFinishing());
        submitLogin(login, ZHANG, "123456");
        promptOk("用户名或密码错误");
        submitLogin(login, ZHANG, "new456x");
        handBack(login, home);
        assertShows(home, "500.00元");
    }

    @Test
    public void mineShowsBalanceVersionAndMyInfoEditsTheName() {
        loggedIn(ZHANG, "123456", "500.00元");
        assertShows(home, CommonUtil.getVersionName(home));
        MyInfoActivity info = fromMine(home, R.id.lay_my_info, MyInfoActivity.class);
        assertEquals("张三", text(info, R.id.txt_myinfo_name));
        // The edit button is looked up by the numeric id 1, and the test waits until the screen
        // has added it.
        waitUntil("the edit button", () -> info.findViewById(1) != null);
        info.findViewById(1).performClick(); // the title bar's "编辑"
        StuInfoSubmitActivity edit = nextForResult(info, StuInfoSubmitActivity.class);
        click(edit, R.id.witbtn_submit);
        // An empty name is refused with a prompt first.
        promptOk("请填写姓名");
        // The surrounding spaces are typed on purpose: the name stored on the server and shown on
        // screen has none, so the value must be trimmed before saving.
        type(edit, R.id.edtName, " 李四 ");
        click(edit, R.id.witbtn_submit);
        handBack(edit, info);
        waitUntil("the new name", () -> "李四".equals(text(info, R.id.txt_myinfo_name)));
        assertEquals("李四", user(ZHANG).getString("Name"));
        assertEquals("李四", MyApplication.userName);
    }

    @Test
    public void changePhoneEndsInLoginWhereTheNewPhoneLogsIn() {
        loggedIn(ZHANG, "123456", "500.00元");
        ChangePhoneActivity change = fromMine(home, R.id.lay_change_phone, ChangePhoneActivity.class);
        type(change, R.id.edt_change_phone, NONAME);
        click(change, R.id.btn_change_code);
        // A phone already in use is refused at the code request.
        promptOk("该手机号已被使用");
        type(change, R.id.edt_change_phone, NEW);
        click(change, R.id.btn_change_code);
        promptOk("验证码已发送");
        type(change, R.id.edt_change_code, server.db.lastSmsCode(NEW));
        type(change, R.id.edt_change_password, "wrong1");
        click(change, R.id.btn_change);
        promptOk("登录密码错误");
        type(change, R.id.edt_change_password, "123456");
        click(change, R.id.btn_change);
        promptOk("手机号修改成功，请重新登录！");
        // A successful change logs the user out and opens Login. The old phone's row no longer
        // exists, and the same account, with the same name, logs in with the new phone.
        assertFalse(ConfigAll.isLogin());
        LoginActivity login = next(change, LoginActivity.class);
        assertNull(user(ZHANG));
        submitLogin(login, NEW, "123456");
        waitUntil("the login", ConfigAll::isLogin);
        assertEquals("张三", MyApplication.userName);
    }

    @Test
    public void changePasswordEndsInLoginWhereOnlyTheNewOneLogsIn() {
        loggedIn(ZHANG, "123456", "500.00元");
        ChangePasswordActivity change = fromMine(home, R.id.lay_change_password, ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, "abcdef");
        type(change, R.id.edt_new_password, "pass789");
        type(change, R.id.edt_new_password_again, "pass789");
        click(change, R.id.btn_modify);
        promptOk("原密码错误");
        // The failed attempt must leave the stored password unchanged.
        assertEquals("123456", user(ZHANG).getString("Password"));
        type(change, R.id.edt_old_password, "123456");
        click(change, R.id.btn_modify);
        promptOk("密码修改成功，请重新登录！");
        assertFalse(ConfigAll.isLogin());
        LoginActivity login = next(change, LoginActivity.class);
        submitLogin(login, ZHANG, "123456");
        promptOk("用户名或密码错误");
        submitLogin(login, ZHANG, "pass789");
        waitUntil("the login", ConfigAll::isLogin);
    }

    @Test
    public void logOutThenLogInAgainInTheSameRun() {
        loggedIn(ZHANG, "123456", "500.00元");
        // The session is copied before logout, so the check below can confirm the server no longer
        // knows it.
        String session = new String(ConfigAll.getSession());
        click(home, R.id.btn_cancel);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ConfigAll.isLogin());
        // This is waited for rather than asserted at once, since the server side may not have
        // finished when the toast appears.
        waitUntil("the server to end the session", () -> server.db.userBySession(session) == null);
        // Logout is expected to open Login for a result from Home.
        LoginActivity login = nextForResult(home, LoginActivity.class);
        submitLogin(login, NONAME, "123456");
        handBack(login, home);
        assertTrue(ConfigAll.isLogin());
        assertShows(home, "0.00元");
        assertEquals(NONAME, ConfigAll.UserPhone);
    }

    @Test
    public void registerRefusesWrongReplacedOrExpiredCodesAndTakenPhones() throws InterruptedException {
        LoginActivity login = openLogin();
        click(login, R.id.txt_login_register);
        RegisterActivity reg = nextForResult(login, RegisterActivity.class);
        type(reg, R.id.edt_register_phone, ZHANG);
        click(reg, R.id.btn_register_code);
        promptOk("该手机号已注册");
        assertEquals("获取验证码", text(reg, R.id.btn_register_code));
        assertTrue(reg.findViewById(R.id.btn_register_code).isClickable());

        type(reg, R.id.edt_register_phone, NEW);
        type(reg, R.id.edt_register_password, "abc123");
        type(reg, R.id.edt_register_check, "abc123");
        click(reg, R.id.img_register_check_protocol);
        click(reg, R.id.btn_register_code);
        promptOk("验证码已发送");
        String first = server.db.lastSmsCode(NEW);
        // Picks a six-digit code that is guaranteed to differ from the real one.
        String wrong = first.equals("000000") ? "000001" : "000000";
        type(reg, R.id.edt_register_code, wrong);
        click(reg, R.id.btn_register);
        promptOk("验证码错误或已过期");

        // a new code replaces the first one
        server.db.issueSmsCode(NEW, 1);
        type(reg, R.id.edt_register_code, first);
        click(reg, R.id.btn_register);
        promptOk("验证码错误或已过期");

        // With a 1ms lifetime, the 20ms real-time sleep below makes the freshly issued code
        // expired by the time it is submitted.
        server.db.smsValidMillis = 1;
        server.db.issueSmsCode(NEW, 1);
        Thread.sleep(20);
        type(reg, R.id.edt_register_code, server.db.lastSmsCode(NEW));
        click(reg, R.id.btn_register);
        promptOk("验证码错误或已过期");
        // None of the refusals may create the user or close the screen.
        assertNull(user(NEW));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void passwordRulesOfRegisterAndChangePassword() {
        LoginActivity login = openLogin();
        click(login, R.id.txt_login_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.edt_register_phone, NEW);
        type(reg, R.id.edt_register_code, "123456");
        // Each case is {password, confirmation, expected prompt}. The 21-character case fails on
        // length even with an empty confirmation, so length is checked before matching. The last
        // case has valid, matching passwords and fails only because the protocol box was never
        // ticked.
        String[][] cases = {{"abc12", "abc12", "密码位数不能小于6"}, {"abcdefghij01234567890", "", "密码位数过长"},
                {"1234567", "1234567", "密码不能为纯数字"}, {"abc123", "abc124", "两次输入的密码不一致，请修改"},
                {"abc123", "abc123", "请阅读并同意软件许可及服务协议"}};
        for (String[] c : cases) {
            type(reg, R.id.edt_register_password, c[0]);
            type(reg, R.id.edt_register_check, c[1]);
            click(reg, R.id.btn_register);
            promptOk(c[2]);
        }
        assertNull(user(NEW));

        loggedIn(ZHANG, "123456", "500.00元");
        ChangePasswordActivity change = fromMine(home, R.id.lay_change_password, ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, "123456");
        // Change password uses its own mismatch message, different from Register's.
        String[][] changes = {{"abc12", "abc12", "密码位数不能小于6"}, {"7654321", "7654321", "密码不能为纯数字"},
                {"abc123", "abc124", "您两次输入的密码不相同，请再次输入！"}};
        for (String[] c : changes) {
            type(change, R.id.edt_new_password, c[0]);
            type(change, R.id.edt_new_password_again, c[1]);
            click(change, R.id.btn_modify);
            promptOk(c[2]);
        }
        // After every refusal the password is unchanged and the session is still active.
        assertEquals("123456", user(ZHANG).getString("Password"));
        assertTrue(ConfigAll.isLogin());
    }

    @Test
    public void failedRequestsCloseTheWaitAndFreeTheCodeButtons() {
        loggedIn(ZHANG, "123456", "500.00元");
        // All five screens are opened while online, so only the clicks after offline() meet the
        // failing network.
        ChangePasswordActivity password = fromMine(home, R.id.lay_change_password, ChangePasswordActivity.class);
        ChangePhoneActivity phone = fromMine(home, R.id.lay_change_phone, ChangePhoneActivity.class);
        FindPasswordActivity find = start(FindPasswordActivity.class);
        RegisterActivity reg = start(RegisterActivity.class);
        AliPayDetailsRecheck recheck = start(AliPayDetailsRecheck.class);
        offline();
        type(password, R.id.edt_old_password, "123456");
        type(password, R.id.edt_new_password, "pass789");
        type(password, R.id.edt_new_password_again, "pass789");
        click(password, R.id.btn_modify);
        // Only the end of the wait is checked here; no prompt text is required.
        waitUntil("the failed change to close its wait", () -> !waiting(password));
        type(phone, R.id.edt_change_phone, NEW);
        click(phone, R.id.btn_change_code);
        // After a failed code request the code button must become clickable again, so the user can
        // retry.
        waitUntil("the failed code request of ChangePhone", () -> !waiting(phone) && phone.findViewById(R.id.btn_change_code).isClickable());
        type(find, R.id.edt_find_phone, ZHANG);
        click(find, R.id.btn_find_code);
        waitUntil("the failed code request of FindPassword", () -> find.findViewById(R.id.btn_find_code).isClickable());
        type(reg, R.id.edt_register_phone, NEW);
        click(reg, R.id.btn_register_code);
        waitUntil("the failed code request of Register", () -> !waiting(reg) && reg.findViewById(R.id.btn_register_code).isClickable());
        click(recheck, R.id.btnGetCode);
        waitUntil("the failed code request of the Alipay recheck", () -> recheck.findViewById(R.id.btnGetCode).isClickable());
    }
}
