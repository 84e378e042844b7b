/*
 * Drives the app's screens under Robolectric against the test server's database to pay rental
 * orders and to move the wallet balance to Alipay. Each test logs in, creates an order or binding
 * directly on the server, walks the screens by clicking views, and then checks both the prompts
 * shown and the stored user and order rows. The helpers chain the steps: login, submitOrder,
 * openUnpaidOrder, then pay to reach the cashier, or wallet to reach the transfer screen. Alipay
 * pay and auth calls both answer resultStatus 6001 (cancelled), so the Alipay paths are expected
 * to leave orders unpaid and accounts unbound.
 */
package com.fentetro.FentetroCarRentClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Activity.AliPayDetails;
import com.fentetro.FentetroCarRentClient.Activity.AliPayDetailsHint;
import com.fentetro.FentetroCarRentClient.Activity.AliPayDetailsRecheck;
import com.fentetro.FentetroCarRentClient.Activity.BandingAliPayAccountActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Activity.MyOrderANewctivity;
import com.fentetro.FentetroCarRentClient.Activity.OrderDetailActivity;
import com.fentetro.FentetroCarRentClient.Activity.OrderOnlineActivity;
import com.fentetro.FentetroCarRentClient.Activity.PayActivity;
import com.fentetro.FentetroCarRentClient.Bean.MyPayBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment1;
import com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment2;
import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;
import com.fentetro.FentetroCarRentClient.Util.Utils;
import com.fentetro.FentetroCarRentClient.WXPay.WXWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order (balance, Alipay, WeChat), moving the balance to Alipay, binding Alipay. */
public class PayJobsTest extends AppTestBase {
    /**
     * USER starts with a balance of 500 and POOR with none, as the assertions below show; both log
     * in with the same password.
     */
    private static final String USER = "13800000001", POOR = "13800000002";

    // ---- the jobs ----

    @Test
    public void payWithTheBalanceFromTheOrderDetail() {
        // Expected money flow: the order costs 256 and is paid from the balance of 500, leaving
        // 244.
        HomeActivity home = login(USER);
        JSONObject od = submitOrder(2);                          // 2 days x 128 = 256
        OrderDetailActivity detail = openUnpaidOrder(home, od.getString("OrderNum"));
        ActivityController<PayActivity> pay = pay(detail);
        // The balance of 500 covers 256, so the cashier shows it and ticks the balance toggle on
        // its own.
        assertEquals("500.00元", text(pay.get(), R.id.txt_pay_balance));
        assertTrue(((android.widget.ToggleButton) pay.get().findViewById(R.id.tb_check)).isChecked());
        click(pay.get(), R.id.btn_pay);
        ok("支付成功！");
        assertEquals(Activity.RESULT_OK, shadowOf(pay.get()).getResultCode());
        assertTrue(pay.get().isFinishing());
        // The cashier was built apart from the detail screen, so its OK result is handed back to
        // the detail by hand, using the intent saved in pay.
        shadowOf(detail).receiveResult(payIntent, Activity.RESULT_OK, null);
        waitUntil("the paid order", () -> "已付款".equals(text(detail, R.id.txt_detail_statu)));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_order_pay).getVisibility());
        // 500 - 256 = 244 on the server, and RStatus becomes 1 for a paid order.
        assertEquals(244.0, user(USER).getDoubleValue("Balance"), 0.001);
        assertEquals(1, order(od).getIntValue("RStatus"));
        // the lists and Mine show it
        HomeActivity again = start(HomeActivity.class);
        click(again, R.id.tv_tab_mine);
        waitUntil("the new balance", () -> "244.00元".equals(text(again, R.id.txt_money)));
        MyOrderANewctivity orders = myOrders(again);
        // A paid order must move from the 待付款 tab to the 已付款 tab, not show in both.
        waitUntil("the order under 已付款", () -> texts(listOf(orders, OrderListFragment2.class)).toString().contains(od.getString("OrderNum")));
        assertFalse(texts(listOf(orders, OrderListFragment1.class)).toString().contains(od.getString("OrderNum")));
    }

    /**
     * POOR has no balance, so the whole 128 falls to Alipay, and Alipay answers cancelled.
     */
    @Test
    public void payWithAlipayLeavesTheOrderUnpaid() {
        HomeActivity home = login(POOR);
        JSONObject od = submitOrder(1);
        ActivityController<PayActivity> pay = pay(openUnpaidOrder(home, od.getString("OrderNum")));
        assertEquals("￥128.00", text(pay.get(), R.id.alipay_monty_tv));   // no balance: Alipay chosen
        click(pay.get(), R.id.btn_pay);
        ok("支付已取消，订单仍未付款");
        // After a cancelled payment the cashier stays open so another method can be chosen.
        assertFalse(pay.get().isFinishing());
        assertEquals(0, order(od).getIntValue("RStatus"));
        // Neither the status nor PaidAmount may change when the payment was cancelled.
        assertEquals(0.0, order(od).getDoubleValue("PaidAmount"), 0);
    }

    @Test
    public void payWithWeChatThenCheckTheStatus() {
        // Registers the WeChat package with the package manager before login, so the cashier finds
        // it installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        HomeActivity home = login(POOR);
        JSONObject od = submitOrder(1);
        OrderDetailActivity detail = openUnpaidOrder(home, od.getString("OrderNum"));
        ActivityController<PayActivity> pay = pay(detail);
        click(pay.get(), R.id.alipay_btn);                        // nothing chosen now
        click(pay.get(), R.id.btn_pay);
        ok("请选择支付方式");
        click(pay.get(), R.id.wxPay_btn);
        click(pay.get(), R.id.btn_pay);
        WXWebActivity web = next(pay.get(), WXWebActivity.class);
        // The web page for WeChat pay is addressed by the order number.
        assertTrue(web.getIntent().getStringExtra("url").contains("/wxpay?OrderNum=" + od.getString("OrderNum")));
        // The view with id 0 on the web screen is its back control.
        web.findViewById(0).performClick();                      // back to the cashier
        assertTrue(web.isFinishing());
        // Pausing and resuming the cashier triggers its check of the WeChat result, which finds
        // the order still unpaid.
        pay.pause().resume();
        ok("微信支付未完成，订单仍未付款");
        assertEquals(0, order(od).getIntValue("RStatus"));
        assertEquals(0.0, user(POOR).getDoubleValue("Balance"), 0);
    }

    @Test
    public void moveTheBalanceToTheBoundAlipayAccount() {
        // The binding is written straight into the user row, so the wallet finds an account
        // without the Alipay sign-in.
        bindOnServer(USER);
        HomeActivity home = login(USER);
        BandingAliPayAccountActivityNew wallet = wallet(home);
        // The wallet prints the raw double ("500.0"), unlike the "500.00元" on the Mine tab.
        waitUntil("the balance", () -> "500.0".equals(text(wallet, R.id.ed_balance)));
        settle();
        click(wallet, R.id.alipay);                               // the binding the server holds
        AliPayDetails details = next(wallet, AliPayDetails.class);
        // The shown account is the masked form built by bindOnServer: the first three and last
        // four digits with four stars between.
        waitUntil("the binding", () -> "138****0001".equals(text(details, R.id.tv_account)));
        assertEquals("张三", text(details, R.id.tv_title));
        tapEnabled(wallet, R.id.btn_Out);
        // The whole balance is offered for transfer, and the dialog confirms the amount.
        assertTrue(dialogMessage().contains("是否确认转款500.0元?"));
        press(DialogInterface.BUTTON_POSITIVE);
        ok("转出成功，500元将转入支付宝账户138****0001");
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).getResultCode());
        assertTrue(wallet.isFinishing());
        assertEquals(0.0, user(USER).getDoubleValue("Balance"), 0);
        BandingAliPayAccountActivityNew again = start(BandingAliPayAccountActivityNew.class);
        // A fresh wallet after the transfer must show the empty-balance message and keep the out
        // button disabled.
        waitUntil("nothing left", () -> texts(again.getWindow().getDecorView()).contains("暂无可用余额可转出"));
        assertFalse(again.findViewById(R.id.btn_Out).isEnabled());
    }

    @Test
    public void bindAlipayWithTheSmsCodeButAlipayRefuses() {
        // No binding exists, so the bind path runs: hint screen, SMS check, then the Alipay auth,
        // which answers cancelled.
        HomeActivity home = login(USER);
        BandingAliPayAccountActivityNew wallet = wallet(home);
        waitUntil("the balance", () -> "500.0".equals(text(wallet, R.id.ed_balance)));
        settle();
        click(wallet, R.id.alipay);
        assertTrue(dialogMessage().contains("你还未绑定支付宝，请点击确认进行绑定。"));
        press(DialogInterface.BUTTON_POSITIVE);
        AliPayDetailsHint hint = next(wallet, AliPayDetailsHint.class);
        click(hint, R.id.btn_recheck);
        AliPayDetailsRecheck recheck = next(hint, AliPayDetailsRecheck.class);
        assertEquals(USER, text(recheck, R.id.tv_phone));
        click(recheck, R.id.btnGetCode);
        waitUntil("the SMS code", () -> server.db.lastSmsCode(USER) != null);
        // An empty expected text matches any alert, so this dismisses whatever prompt follows
        // sending the code.
        ok("");
        assertFalse(recheck.findViewById(R.id.btnGetCode).isClickable());   // counting down
        String code = server.db.lastSmsCode(USER);
        // Picks a code that surely differs from the real one, so the first check must fail.
        type(recheck, R.id.tv_code, code.equals("000000") ? "111111" : "000000");
        click(recheck, R.id.btn_recheck);
        ok("验证码错误或已过期");
        type(recheck, R.id.tv_code, code);
        click(recheck, R.id.btn_recheck);
        waitUntil("the check of the code", () -> !waiting(recheck));
        // Each round really sleeps 10 ms so the worker thread can run, then moves the fake clock
        // by the same 10 ms; about 200 ms in all.
        for (int i = 0; i < 20; i++)                              // Alipay's answer ("cancelled") comes back
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(sleep(10)));
        assertFalse(recheck.isFinishing());
        assertNull(shadowOf(recheck).getNextStartedActivity());
        // The cancelled auth must leave the user unbound and the screen open, with nothing new
        // started.
        assertNull(user(USER).get("AliAccount"));
    }

    // ---- the rules they rest on ----

    @Test
    public void aBalanceShortOfTheAmountIsNotTakenWhenAlipayIsUnpaid() {
        // Set before login so the screens read 100: the order of 256 leaves 156 for Alipay.
        user(USER).put("Balance", 100);
        HomeActivity home = login(USER);
        JSONObject od = submitOrder(2);                          // 256
        ActivityController<PayActivity> pay = pay(openUnpaidOrder(home, od.getString("OrderNum")));
        assertEquals("￥156.00", text(pay.get(), R.id.alipay_monty_tv));
        // Deselects Alipay, leaving only the balance of 100, which cannot pay 256.
        click(pay.get(), R.id.alipay_btn);                        // balance alone does not cover it
        click(pay.get(), R.id.btn_pay);
        ok("请选择剩余金额支付方式");
        click(pay.get(), R.id.alipay_btn);
        click(pay.get(), R.id.btn_pay);
        ok("还需支付156.00元");
        // The remaining 156 goes to Alipay, which cancels, so the 100 must not be taken either.
        ok("支付已取消，订单仍未付款");
        assertEquals(100.0, user(USER).getDoubleValue("Balance"), 0);
        assertEquals(0, order(od).getIntValue("RStatus"));
    }

    /**
     * Opens the cashier without a detail screen as caller, so on success it goes to HomeActivity
     * with isPaySuccessfully, which opens the paid order.
     */
    @Test
    public void paidOutsideTheDetailHomeOpensThePaidOrder() {
        login(USER);
        JSONObject od = submitOrder(1);
        // Builds the cashier's intent from the server's own replies to commands 10625 and 25091,
        // parsed into the beans the screen expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("myPayBean", JSON.parseObject(send(10625, "{\"OrderId\":" + od.getIntValue("Id") + ",\"PayType\":1}"), MyPayBean.class))
                .putExtra("orderItemDetailBean", JSON.parseObject(send(25091, "{\"OrderId\":" + od.getIntValue("Id") + "}"), OrderItemDetailBean.class));
        PayActivity pay = start(PayActivity.class, intent);
        click(pay, R.id.btn_pay);
        ok("支付成功！");
        HomeActivity home = next(pay, HomeActivity.class);
        assertTrue(home.getIntent().getBooleanExtra("isPaySuccessfully", false));
        OrderDetailActivity detail = next(home, OrderDetailActivity.class);
        assertEquals("已付款", text(detail, R.id.txt_detail_statu));
        // 500 - 128 = 372 for the one-day order.
        assertEquals(372.0, user(USER).getDoubleValue("Balance"), 0.001);
    }

    @Test
    public void noTransferWithoutABindingOrABalance() {
        HomeActivity home = login(USER);
        BandingAliPayAccountActivityNew wallet = wallet(home);
        waitUntil("the balance", () -> "500.0".equals(text(wallet, R.id.ed_balance)));
        // With a balance but no binding, the out button leads to the bind prompt.
        tapEnabled(wallet, R.id.btn_Out);
        assertTrue(dialogMessage().contains("你还未绑定支付宝，请点击确认进行绑定。"));
        press(DialogInterface.BUTTON_POSITIVE);
        next(wallet, AliPayDetailsHint.class);
        // Sends the transfer request directly to show the server itself refuses it without a
        // binding, whatever the screen does.
        assertTrue(send(9319, "{\"TransAmount\":\"500.0\",\"Password\":\"\",\"TransAccount\":\"\"}").contains("请先绑定支付宝账户"));
        assertEquals(500.0, user(USER).getDoubleValue("Balance"), 0);
        // bound but nothing to move
        bindOnServer(POOR);
        BandingAliPayAccountActivityNew poor = wallet(login(POOR));
        // Lets delayed main-thread work run before waiting for the replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil("the replies", () -> !waiting(poor));
        assertFalse(poor.findViewById(R.id.btn_Out).isEnabled());
        assertTrue(texts(poor.getWindow().getDecorView()).contains("暂无可用余额可转出"));
        // The server also refuses a zero amount for a bound account.
        assertTrue(send(9319, "{\"TransAmount\":\"0\",\"Password\":\"\",\"TransAccount\":\"\"}").contains("转出金额必须大于0"));
    }

    // ---- helpers ----

    private Intent payIntent;

    private static HomeActivity login(String phone) {
        // Clears HomeActivity's static classAinstance, which would otherwise still hold the value
        // left by an earlier test.
        HomeActivity.classAinstance = null;
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, "123456");
        click(login, R.id.btn_login_submit);
        // Login must end on HomeActivity; next fails otherwise.
        return next(login, HomeActivity.class);
    }

    private static JSONObject user(String phone) {
        return server.db.findBy("users", "Username", phone);
    }

    private static JSONObject order(JSONObject reply) {
        // Looks the order up by Id, so it accepts the row returned by submitOrder.
        return server.db.findBy("orders", "Id", reply.getIntValue("Id"));
    }

    private static void bindOnServer(String phone) {
        // Mask example: 11 digits give the first 3, "****", then the digits from index 7, the last
        // 4.
        user(phone).put("AliAccount", new JSONObject().fluentPut("AliAccount", phone.substring(0, 3) + "****" + phone.substring(7))
                .fluentPut("AliNickName", "张三").fluentPut("AliAvatar", "").fluentPut("AliUserId", "2088000000000001"));
    }

    /** Sends one request as the screens do and returns the reply body (or the failure message). */
    private static String send(int cmd, String body) {
        // A one-slot array lets the listener hand its answer back; a failure message fills it too,
        // so the wait ends either way.
        String[] got = new String[1];
        DataLoadTask.getInstance().loadData((short) cmd, body, new IResponseListener() {
            public void messageBack(int c, String content) {
                got[0] = content;
            }

            // The byte-count reply is ignored; only replies with text fill the slot.
            public void messageBack(int c, int bytes, int msgId) {
            }

            public void messageBackFailed(int code, String message) {
                got[0] = message;
            }
        });
        waitUntil("the reply to " + cmd, () -> got[0] != null);
        return got[0];
    }

    /** An unpaid self-drive order of car-0001 (128 a day) picked up at the store, as SubmitOrderActivity sends it. */
    private static JSONObject submitOrder(int days) {
        // The pattern keeps two spaces between date and time.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd  HH:mm");
        // Starts tomorrow at 10:00, so days full days end at 10:00 and the price is days x 128.
        LocalDateTime from = LocalDateTime.now().plusDays(1).withHour(10).withMinute(0);
        // An ordered JSONObject keeps the keys in the order they are put.
        JSONObject req = new JSONObject(true).fluentPut("CarUUID", "car-0001").fluentPut("OrderStartTime", from.format(f))
                .fluentPut("OrderEndTime", from.plusDays(days).format(f)).fluentPut("OrderFrom", 2).fluentPut("CustomerType", 0)
                .fluentPut("DriverFrom", 0).fluentPut("CarCount", 1).fluentPut("HomeDelivery", 0).fluentPut("HomeDeliveryAddr", "")
                .fluentPut("CarUserName", "").fluentPut("CarUserPhone", "").fluentPut("CarRemark", "");
        JSONObject reply = JSON.parseObject(send(25089, req.toJSONString()));
        // Code 1 is the only reply accepted; on failure the whole reply is shown in the message.
        assertEquals(reply.toJSONString(), 1, reply.getIntValue("Code"));
        // Returns the stored order row, not the reply, so callers get OrderNum and Id from it.
        return server.db.findBy("orders", "Id", reply.getIntValue("OrderId"));
    }

    /** 我的 -> 我的订单. */
    private static MyOrderANewctivity myOrders(HomeActivity home) {
        click(home, R.id.tv_tab_mine);
        click(home, R.id.lay_my_order);
        return next(home, MyOrderANewctivity.class);
    }

    /** The list of one online order tab (OrderListFragment1 待付款, 2 已付款, ...). */
    private static RecyclerView listOf(MyOrderANewctivity orders, Class<? extends Fragment> tab) {
        // The online tab is found by its tag, the class name of OrderOnlineActivity; its pages are
        // child fragments that may not have views yet.
        Fragment online = orders.getSupportFragmentManager().findFragmentByTag(OrderOnlineActivity.class.getName());
        Fragment[] f = new Fragment[1];
        waitUntil("the tab", () -> {
            for (Fragment c : online.getChildFragmentManager().getFragments())
                if (tab.isInstance(c) && c.getView() != null)
                    f[0] = c;
            return f[0] != null;
        });
        // Returns the RecyclerView inside the tab's fragment view.
        return (RecyclerView) f[0].getView().findViewById(R.id.recyclerView);
    }

    /** 我的 -> 我的订单 -> 待付款 -> the order's row -> its detail. */
    private static OrderDetailActivity openUnpaidOrder(HomeActivity home, String orderNum) {
        MyOrderANewctivity orders = myOrders(home);
        RecyclerView list = listOf(orders, OrderListFragment1.class);
        waitUntil("the order in the list", () -> texts(list).toString().contains(orderNum));
        // Clicks the row whose texts contain the order number; rows that are not laid out are not
        // searched.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).toString().contains(orderNum))
                list.getChildAt(i).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // A fresh order must open as 待付款, or the pay button is not expected.
        assertEquals("待付款", text(detail, R.id.txt_detail_statu));
        return detail;
    }

    /** The pay button of the detail -> the cashier (kept as a controller: WeChat needs its resume). */
    private ActivityController<PayActivity> pay(OrderDetailActivity detail) {
        Utils.fastRun();                                          // the fake clock restarts each test:
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));      // let the debounced tap through
        // Waits until the pay button is enabled, visible and not waiting before tapping it.
        tapEnabled(detail, R.id.btn_order_pay);
        // The started intent is kept in payIntent so a test can later send the cashier's result
        // back to the detail.
        waitUntil("the cashier", () -> (payIntent = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // setup runs create, start and resume, and the controller is returned so a test can pause
        // and resume it.
        return Robolectric.buildActivity(PayActivity.class, payIntent).setup();
    }

    /** 我的 -> the balance -> 余额转出. */
    private static BandingAliPayAccountActivityNew wallet(HomeActivity home) {
        click(home, R.id.tv_tab_mine);
        click(home, R.id.txt_money);
        return next(home, BandingAliPayAccountActivityNew.class);
    }

    private static void tapEnabled(Activity a, int id) {
        // A tap is only made once the view is enabled, visible and waiting reports false for the
        // screen, so a click is not lost on a busy screen.
        waitUntil(a.getResources().getResourceEntryName(id) + " enabled", () -> a.findViewById(id).isEnabled()
                && a.findViewById(id).getVisibility() == View.VISIBLE && !waiting(a));
        click(a, id);
    }

    /**
     * Returns its argument, so it can be used inline as the duration to idle.
     */
    private static long sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
        return ms;
    }

    /** Waits for a prompt showing the text, then presses its OK. */
    private static void ok(String expected) {
        AlertDialog[] found = new AlertDialog[1];
        waitUntil("a prompt \"" + expected + "\"", () -> {
            // ProgressDialog is a subclass of AlertDialog, so it is excluded by name, leaving only
            // prompts with an OK button.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)
                        && texts(d.getWindow().getDecorView()).toString().contains(expected))
                    found[0] = (AlertDialog) d;
            return found[0] != null;
        });
        // Presses OK, then runs the main looper so whatever the press posts has happened before
        // the next step.
        found[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
