/*
 * Runs the order screens end to end under Robolectric, seeding server.db with orders and reading
 * back what the screens changed. Helpers chain the screens. logIn goes through the login screen.
 * openSubmitOrder goes from home through the car list and builds the confirmation screen from the
 * intent it captured. openMyOrders and tab reach each order list, and openDetail builds the detail
 * screen from a tapped row. addOrder derives new online orders from the first seeded order, and
 * the helpers that touch orders or balances lock server.db while doing so. The static detailIntent
 * keeps the last detail intent so a test can hand the detail's result back to the list screen.
 */
package com.fentetro.FentetroCarRentClient;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Activity.CarListActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Activity.MyOrderANewctivity;
import com.fentetro.FentetroCarRentClient.Activity.OrderBelowDetailActivity;
import com.fentetro.FentetroCarRentClient.Activity.OrderDetailActivity;
import com.fentetro.FentetroCarRentClient.Activity.StuInfoSubmitActivity;
import com.fentetro.FentetroCarRentClient.Activity.SubmitOrderActivity;
import com.fentetro.FentetroCarRentClient.Bean.CarListDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderItemDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.OrderList4ItemBean;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: submit, real name first, online and store order lists, order detail, cancel. */
public class OrderJobsTest extends AppTestBase {
    /**
     * Same format as the OrderStartTime and OrderEndTime strings held in server.db, used both to
     * write added orders and to compare sent ones.
     */
    private static final DateTimeFormatter T = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- helpers ----

    private static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click has happened before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and taps row `position`. */
    private static void clickRow(RecyclerView rv, int position) {
        // View holders exist only after layout, so without it findViewHolderForAdapterPosition
        // returns null.
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void layout(View v) {
        // An exact 1080 by 20000 frame lays out a long list at once, so rows far down, such as
        // position 10, get view holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    private static int rows(RecyclerView rv) {
        // Gives -1 while no adapter is set, so a wait for 0 rows can't pass before the list
        // exists.
        return rv.getAdapter() == null ? -1 : rowsOf(rv).size();
    }

    private static List<?> rowsOf(RecyclerView rv) {
        // Counts the adapter's data items only; a loading or retry row under them, such as the one
        // at position 10 in the paging test, is not included.
        return ((com.fentetro.FentetroCarRentClient.Base.Adapter.BaseQuickAdapter) rv.getAdapter()).getData();
    }

    private static String rowTexts(RecyclerView rv) {
        layout(rv);
        return texts(rv).toString();
    }

    /** Logs in through the login screen (which also fetches the real name). */
    private static void logIn(String phone) {
        // Seeded users share the password 123456; the wait ends when the login screen finishes.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, "123456");
        click(login, R.id.btn_login_submit);
        waitUntil("the login", login::isFinishing);
    }

    /** Home -> "去选车" -> the car list -> the first car -> the order confirmation. */
    private static ActivityController<SubmitOrderActivity> openSubmitOrder(HomeActivity home) {
        click(home, R.id.btn_rent_car);
        CarListActivityNew list = next(home, CarListActivityNew.class);
        RecyclerView cars = list.findViewById(R.id.recyclerView_carlist);
        waitUntil("the cars", () -> rows(cars) > 0);
        clickRow(cars, 0);
        // The array lets the lambda keep the intent it polled; intents for other screens are taken
        // off the queue and dropped until the confirmation screen's intent shows up.
        Intent[] started = new Intent[1];
        waitUntil("the order confirmation", () -> (started[0] = shadowOf(list).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(SubmitOrderActivity.class.getName()));
        // Robolectric does not launch started activities, so the screen is built from the captured
        // intent; the controller is returned so tests can pause and resume it.
        return Robolectric.buildActivity(SubmitOrderActivity.class, started[0]).setup();
    }

    private static CarListDetailBean car(Activity submit) {
        return submit.getIntent().getParcelableExtra("carListDetailBean");
    }

    /** Picks the rental period in the date-time picker of the pickup row. */
    private static void pickPeriod(Activity submit, LocalDateTime from, LocalDateTime to) {
        // The pickup row opens one dialog with four pickers found by tag; LocalDateTime months run
        // 1 to 12 and DatePicker months 0 to 11, so May (5) is passed as 4.
        click(submit, R.id.lay_get_time);
        View d = dialog().getWindow().getDecorView();
        ((DatePicker) d.findViewWithTag("receiveDate")).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        ((TimePicker) d.findViewWithTag("receiveTime")).setCurrentHour(from.getHour());
        ((TimePicker) d.findViewWithTag("receiveTime")).setCurrentMinute(from.getMinute());
        ((DatePicker) d.findViewWithTag("returnDate")).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        ((TimePicker) d.findViewWithTag("returnTime")).setCurrentHour(to.getHour());
        ((TimePicker) d.findViewWithTag("returnTime")).setCurrentMinute(to.getMinute());
        confirm();
    }

    /** Taps the button of the explainer dialog on top. */
    private static void okExplainer() {
        // rl_cancel is the dismiss button of the explainer dialog.
        dialog().findViewById(R.id.rl_cancel).performClick();
        idle();
    }

    private static JSONObject lastOrder() {
        synchronized (server.db) {
            // The last entry of orders is the most recently added one, for example the order just
            // submitted.
            return server.db.orders.getJSONObject(server.db.orders.size() - 1);
        }
    }

    /** Adds an online order of user 13800000001 to the server (seed order 901 with another state). */
    private static JSONObject addOrder(int id, int rStatus, double paid, LocalDateTime start) {
        synchronized (server.db) {
            // Starts from the first seeded order and overwrites its identity and state; OrderNum
            // becomes "T" + id, so 2001 gives T2001, and the end time is three days after the
            // start.
            JSONObject od = (JSONObject) server.db.orders.getJSONObject(0).clone();
            od.remove("CarList");
            od.put("Id", id);
            od.put("OrderNum", "T" + id);
            od.put("RStatus", rStatus);
            od.put("Status", 0);
            od.put("PaidAmount", paid);
            od.put("OrderStartTime", start.format(T));
            od.put("OrderEndTime", start.plusDays(3).format(T));
            server.db.orders.add(od);
            return od;
        }
    }

    private static double balance(String phone) {
        synchronized (server.db) {
            // The balance shows refunds after a cancel.
            return server.db.findBy("users", "Username", phone).getDoubleValue("Balance");
        }
    }

    /** Home -> "我的" -> "我的订单". */
    private static MyOrderANewctivity openMyOrders() {
        HomeActivity home = start(HomeActivity.class);
        // The orders entry sits under the "mine" tab, which must be opened first.
        click(home, R.id.tv_tab_mine);
        click(home, R.id.lay_my_order);
        return next(home, MyOrderANewctivity.class);
    }

    /** The list of the tab showing `tab` (a fragment class) under the online or store host. */
    private static RecyclerView tab(AppCompatActivity orders, int hostIndex, int tabIndex, Class<? extends Fragment> tab) {
        // hostIndex picks the online (0) or store (1) host; selecting the tab before searching
        // makes its child fragment exist, and the list is taken from the first child of the given
        // class.
        Fragment host = orders.getSupportFragmentManager().getFragments().get(hostIndex);
        TabLayout tabs = host.getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(tabIndex).select();
        idle();
        for (Fragment f : host.getChildFragmentManager().getFragments())
            if (tab.isInstance(f))
                return f.getView().findViewById(R.id.recyclerView);
        // Fails the test when no child fragment of that class exists under the host.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps cancel on an order that goes straight to the reasons, and picks the first reason. */
    private static Dialog firstReasonChosen(Activity detail) {
        click(detail, R.id.btn_order_cancel);
        // Waits until the latest dialog is the reasons dialog, since another dialog may come up
        // first.
        waitUntil("the reasons", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_reason) != null);
        Dialog reasons = dialog();
        // Taps the first reason; the dialog is returned so the caller can press its cancel button.
        clickRow(reasons.findViewById(R.id.recyclerView_reason), 0);
        return reasons;
    }

    /**
     * Shared between openDetail and the tests: holds the intent of the last started detail screen,
     * so its result can be delivered back with receiveResult.
     */
    private static Intent detailIntent;

    /** Opens row `position` of an online list and follows it to the order detail. */
    private static ActivityController<OrderDetailActivity> openDetail(Activity orders, RecyclerView rv, int position) {
        clickRow(rv, position);
        waitUntil("the order detail", () -> {
            // Each call takes the next started-for-result intent off the queue; intents for other
            // screens are skipped until one for the detail arrives.
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(orders).getNextStartedActivityForResult();
            detailIntent = r == null ? null : r.intent;
            return r != null && r.intent.getComponent().getClassName().equals(OrderDetailActivity.class.getName());
        });
        // The detail is started for a result, which the back key later sets and tests deliver back
        // to the list screen.
        return Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup();
    }

    // ---- jobs ----

    @Test
    public void submitOrderAfterLoginAndRealName() {
        HomeActivity home = start(HomeActivity.class);
        ActivityController<SubmitOrderActivity> ctl = openSubmitOrder(home);
        SubmitOrderActivity submit = ctl.get();
        CarListDetailBean car = car(submit);
        // The first annex item listed on the car's server record must be shown by name on the
        // confirmation screen.
        JSONObject annex = server.db.findBy("configItems", "Id",
                server.db.findBy("cars", "UUID", car.getUUID()).getJSONArray("AnnexIds").get(0));
        assertShows(submit, annex.getString("Name"));

        // Nobody is logged in, so submitting first asks for login, and confirming opens the login
        // screen.
        click(submit, R.id.btn_submit);
        assertTrue(dialogMessage().contains("请先登录！"));
        confirm();
        LoginActivity login = next(submit, LoginActivity.class);
        type(login, R.id.edt_login_phone, "13800000002");
        type(login, R.id.edt_login_password, "123456");
        click(login, R.id.btn_login_submit);
        waitUntil("the login", login::isFinishing);
        // Pausing and resuming makes the screen reread the login state.
        ctl.pause().resume();

        // This user has no real name yet, so the next submit leads to the information screen
        // first.
        click(submit, R.id.btn_submit);
        assertTrue(dialogMessage().contains("请先完善信息！"));
        confirm();
        StuInfoSubmitActivity info = next(submit, StuInfoSubmitActivity.class);
        type(info, R.id.edtName, "李四");
        click(info, R.id.witbtn_submit);
        waitUntil("the name", info::isFinishing);
        // The name reaches the server record before the screen reloads it.
        assertEquals("李四", server.db.findBy("users", "Username", "13800000002").getString("Name"));
        ctl.pause().resume();
        assertEquals("李四", text(submit, R.id.et_usename));
        assertEquals("13800000002", text(submit, R.id.et_usephone));

        // Seconds and nanos are zeroed so the sent start time compares equal to from formatted
        // with T; a span of exactly three days gives "3天".
        LocalDateTime from = LocalDateTime.now().plusDays(2).withHour(10).withMinute(0).withSecond(0).withNano(0);
        pickPeriod(submit, from, from.plusDays(3));
        assertEquals("3天", text(submit, R.id.txt_day_count));
        // One tap on the add button raises the car count from 1 to 2.
        click(submit, R.id.time_long_add);
        assertEquals("2", text(submit, R.id.time_long_et));
        // Rent is price × days × cars: a price of 268 gives 268 × 3 × 2 = 1608.
        double rent = car.getRentPrice() * 3 * 2;
        assertEquals("￥" + com.fentetro.FentetroCarRentClient.Util.CommonUtil.toAccurate(rent), text(submit, R.id.txt_submit_order_rent_price));
        // Each of these two options opens an explainer dialog that has to be dismissed before the
        // next step.
        click(submit, R.id.tv_djuse);
        okExplainer();
        click(submit, R.id.tv_smtake);
        okExplainer();
        type(submit, R.id.ed_addres, "成都市武侯区科华北路65号");
        type(submit, R.id.et_usenote, "上午到");

        click(submit, R.id.btn_submit);
        OrderDetailActivity detail = next(submit, OrderDetailActivity.class);
        assertShows(detail, "待付款");
        JSONObject od = lastOrder();
        double delivery = server.db.findBy("stores", "UUID", car.getStoreUUID()).getDoubleValue("DeliveryFee");
        // DealSum is the rent plus the delivery fee of the car's store, compared to within 0.001.
        assertEquals(rent + delivery, od.getDoubleValue("DealSum"), 0.001);
        // Amount carries the day count and RCarCount the car count.
        assertEquals(3, od.getIntValue("Amount"));
        assertEquals(2, od.getIntValue("RCarCount"));
        assertEquals(1, od.getIntValue("RDriverFrom"));
        assertEquals("成都市武侯区科华北路65号", od.getString("RHomeDeliveryAddr"));
        assertEquals("李四", od.getString("RCarUserName"));
        assertEquals("上午到", od.getString("RCarRemark"));
        // The sent start time is from formatted with T, seconds included.
        assertEquals(from.format(T), od.getString("OrderStartTime"));
        assertEquals(od.getString("OrderNum"), text(detail, R.id.txt_detail_order_id));
    }

    @Test
    public void pickupAndReturnTimeRowsOpenTheTimePicker() {
        logIn("13800000001");
        SubmitOrderActivity submit = openSubmitOrder(start(HomeActivity.class)).get();
        // Both time rows are shown once logged in, and each opens a single date-time dialog with
        // pickers found by id.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.txt_submit_order_get_time).getVisibility());
        assertEquals(View.VISIBLE, submit.findViewById(R.id.txt_submit_order_return_time).getVisibility());
        click(submit, R.id.txt_submit_order_get_time);
        View d = dialog().getWindow().getDecorView();
        ((DatePicker) d.findViewById(R.id.widget_date_picker)).updateDate(2031, 4, 6);
        ((TimePicker) d.findViewById(R.id.widget_time_picker)).setCurrentHour(9);
        ((TimePicker) d.findViewById(R.id.widget_time_picker)).setCurrentMinute(30);
        // Month 4 is May, so the row starts with 2031-05-06 09:30.
        confirm();
        assertTrue(text(submit, R.id.txt_submit_order_get_time), text(submit, R.id.txt_submit_order_get_time).startsWith("2031-05-06 09:30"));
        click(submit, R.id.txt_submit_order_return_time);
        d = dialog().getWindow().getDecorView();
        ((DatePicker) d.findViewById(R.id.widget_date_picker)).updateDate(2031, 4, 9);
        // Only the date changes for the return row, and 09:30 is still expected, so the time of
        // the earlier choice is kept.
        confirm();
        assertTrue(text(submit, R.id.txt_submit_order_return_time).startsWith("2031-05-09 09:30"));
    }

    @Test
    public void aSecondOpenOrderIsRefusedAndLeadsToTheFirst() {
        logIn("13800000001");
        HomeActivity home = start(HomeActivity.class);
        SubmitOrderActivity submit = openSubmitOrder(home).get();
        click(submit, R.id.btn_submit);
        // The first submit creates an open order, which is remembered by id together with the
        // order count.
        next(submit, OrderDetailActivity.class);
        int first = lastOrder().getIntValue("Id");
        int count = server.db.orders.size();

        submit = openSubmitOrder(start(HomeActivity.class)).get();
        click(submit, R.id.btn_submit);
        // A second submit is refused with a dialog; confirming returns home with haveOtherOrder
        // set, and home opens the detail of the first order.
        assertTrue(dialogMessage().contains("您还有未完成的订单"));
        confirm();
        HomeActivity back = next(submit, HomeActivity.class);
        assertTrue(back.getIntent().getBooleanExtra("haveOtherOrder", false));
        OrderDetailActivity detail = next(back, OrderDetailActivity.class);
        assertEquals(first, ((OrderItemDetailBean) detail.getIntent().getParcelableExtra("orderItemDetailBean")).getId());
        // The refused submit adds no order.
        assertEquals(count, server.db.orders.size());
    }

    @Test
    public void onlineOrdersByGroupWithPagingRefreshAndDetail() {
        LocalDateTime later = LocalDateTime.now().plusDays(5);
        // Three upcoming orders with RStatus 0, 1 and -1, plus nine with RStatus 4 thirty days
        // back; with the user's two seeded orders the full list holds 14, of which the first page
        // shows 10.
        addOrder(2001, 0, 0, later);
        addOrder(2002, 1, 804, later);
        addOrder(2003, -1, 0, later);
        for (int i = 0; i < 9; i++)
            addOrder(2100 + i, 4, 804, later.minusDays(30));
        logIn("13800000001");
        MyOrderANewctivity orders = openMyOrders();
        RecyclerView unpaid = tab(orders, 0, 0, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment1.class);
        RecyclerView paid = tab(orders, 0, 1, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment2.class);
        RecyclerView renting = tab(orders, 0, 2, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment3.class);
        RecyclerView all = tab(orders, 0, 3, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment4.class);
        waitUntil("the four lists", () -> rows(unpaid) == 1 && rows(paid) == 1 && rows(renting) == 1 && rows(all) == 10);
        assertTrue(rowTexts(unpaid).contains("订单编号: T2001"));
        assertTrue(rowTexts(paid).contains("订单编号: T2002"));
        // The renting tab holds a seeded order, found by its order number.
        assertTrue(rowTexts(renting).contains("订单编号: 20250520100901"));

        server.db.endSession(new String(ConfigAll.getSession())); // the second page fails...
        // Scrolling to the last loaded row makes the list ask for the second page, which fails
        // because the session has ended.
        layout(all);
        all.scrollToPosition(9);
        layout(all);
        idle();
        waitUntil("the failed second page", () -> rowTexts(all).contains("加载失败，点击重试"));
        // A new session restores access; the retry row sits at position 10, right after the ten
        // data rows.
        ConfigAll.setSession(server.db.newSession(server.db.findBy("users", "Username", "13800000001")).getBytes());
        all.findViewHolderForAdapterPosition(10).itemView.performClick(); // ...and is asked for again
        layout(all);
        idle();
        // The second page adds the remaining four orders, 10 + 4 = 14.
        waitUntil("the second page", () -> rows(all) == 14);

        // a recycled row shows the status of its new order: none for a cancelled one
        RecyclerView.Adapter a = all.getAdapter();
        // One holder is made directly from the adapter and bound to row 0, then to row 9, the way
        // the list reuses a row for another order.
        RecyclerView.ViewHolder h = a.createViewHolder(all, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        assertEquals("已完成", ((android.widget.TextView) h.itemView.findViewById(R.id.tv_status)).getText().toString());
        a.bindViewHolder(h, 9);
        assertEquals(2003, ((OrderList4ItemBean.OrderListBean) rowsOf(all).get(9)).getId());
        assertEquals("", ((android.widget.TextView) h.itemView.findViewById(R.id.tv_status)).getText().toString());

        // A new unpaid order, then a drag on the list's parent from y 10 to y 600 that triggers
        // pull-to-refresh, so the tab grows from 1 to 2 rows.
        addOrder(2004, 0, 0, later);
        View pull = (View) unpaid.getParent();
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        waitUntil("the refreshed list", () -> rows(unpaid) == 2);

        // The detail of the renting order shows its state and the name of store store-0001.
        OrderDetailActivity detail = openDetail(orders, renting, 0).get();
        assertShows(detail, "租赁中");
        assertShows(detail, server.db.findBy("stores", "UUID", "store-0001").getString("Name"));
    }

    @Test
    public void storeOrdersByGroupAndTheirDetail() {
        logIn("13800000001");
        MyOrderANewctivity orders = openMyOrders();
        click(orders, R.id.tv_beloworder);
        RecyclerView renting = tab(orders, 1, 0, com.fentetro.FentetroCarRentClient.Fragment.OrderBelowFragment1.class);
        RecyclerView done = tab(orders, 1, 1, com.fentetro.FentetroCarRentClient.Fragment.OrderBelowFragment2.class);
        RecyclerView all = tab(orders, 1, 2, com.fentetro.FentetroCarRentClient.Fragment.OrderBelowFragment3.class);
        // Counts this user's store orders: n[10] holds the total and n[s] those with Status s,
        // with negative states counted in n[0]; states 3 and 4 feed the first two tabs.
        int[] n = new int[11];
        for (Object o : server.db.list("storeOrders"))
            if ("6f1d2c3a-0001-4a5b-8c9d-000000000001".equals(((JSONObject) o).getString("UserUUID"))) {
                n[10]++;
                n[Math.max(0, ((JSONObject) o).getIntValue("Status"))]++;
            }
        waitUntil("the three lists", () -> rows(renting) == n[3] && rows(done) == n[4] && rows(all) == n[10]);
        assertTrue(rowTexts(renting).contains("MD20250601"));
        assertFalse(rowTexts(renting).contains("MD20250603"));
        assertTrue(rowTexts(done).contains("MD20250603"));

        // The prepaid amount is changed on the server before the detail opens, so ￥656.50 can only
        // come from a fresh request.
        server.db.findBy("storeOrders", "OrderNum", "MD20250603").getJSONArray("CarList").getJSONObject(0).put("PreAmount", 656.5);
        List<?> data = rowsOf(done);
        int row = 0;
        // The row is found by order number, since the position of MD20250603 in the list is not
        // fixed.
        while (!((com.fentetro.FentetroCarRentClient.Bean.OrderItemBelowBean.OrderListBean) data.get(row)).getOrderNum().equals("MD20250603"))
            row++;
        clickRow(done, row);
        OrderBelowDetailActivity detail = next(orders, OrderBelowDetailActivity.class);
        assertShows(detail, "已完成");
        assertShows(detail, "￥60.00");
        assertShows(detail, "￥861.00");
        assertShows(detail, "￥656.50");
        assertShows(detail, "成都市武侯区科华北路65号");
    }

    @Test
    public void orderDetailShowsStatusFeesButtonsStoreAndHelp() {
        // One unpaid order with nothing paid, so the detail shows both its cancel and pay buttons.
        addOrder(2001, 0, 0, LocalDateTime.now().plusDays(5));
        logIn("13800000001");
        MyOrderANewctivity orders = openMyOrders();
        RecyclerView unpaid = tab(orders, 0, 0, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment1.class);
        waitUntil("the list", () -> rows(unpaid) == 1);
        ActivityController<OrderDetailActivity> ctl = openDetail(orders, unpaid, 0);
        OrderDetailActivity detail = ctl.get();
        assertShows(detail, "待付款");
        assertShows(detail, "￥804");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_order_cancel).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_order_pay).getVisibility());

        String phone = server.db.findBy("stores", "UUID", "store-0001").getString("Phone");
        // The store's phone is filled in by a later reply, hence the wait.
        waitUntil("the store", () -> phone.equals(text(detail, R.id.txt_detail_phone)));
        click(detail, R.id.txt_detail_phone);
        assertTrue(dialogMessage().contains(phone));
        ((android.support.v7.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the confirm dialog starts an ACTION_CALL intent for tel: plus the
        // store's phone.
        idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());

        click(detail, R.id.iv_yjin);
        assertTrue(dialogMessage().contains("车辆押金说明"));
        okExplainer();

        // The back key finishes the detail with RESULT_OK and orderStatu 0, the state of the
        // unpaid order.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("orderStatu", -1));

        // a finished order: its settled fees, no buttons
        RecyclerView all = tab(orders, 0, 3, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment4.class);
        // The all tab holds the added order and the user's two seeded orders; row 1 is seeded
        // order 902, which is finished.
        waitUntil("all orders", () -> rows(all) == 3);
        OrderDetailActivity done = openDetail(orders, all, 1).get();
        assertShows(done, "已完成");
        JSONObject od = server.db.findBy("orders", "Id", 902);
        // The finished order shows the sum of these five fees with two decimals, for example 30 +
        // 20.5 gives ￥50.50.
        double fees = 0;
        for (String k : new String[]{"CarTimeOutFee", "CarMileOutFee", "DriverTimeOutFee", "Feedinner", "Oilfee"})
            fees += od.getDoubleValue(k);
        assertShows(done, String.format("￥%.2f", fees));
        assertEquals(View.GONE, done.findViewById(R.id.btn_order_cancel).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.btn_order_pay).getVisibility());
    }

    @Test
    public void cancellingAnUnpaidOrderMovesItOutOfItsTab() {
        addOrder(2001, 0, 0, LocalDateTime.now().plusDays(5));
        logIn("13800000001");
        MyOrderANewctivity orders = openMyOrders();
        RecyclerView unpaid = tab(orders, 0, 0, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment1.class);
        waitUntil("the list", () -> rows(unpaid) == 1);
        OrderDetailActivity detail = openDetail(orders, unpaid, 0).get();
        // The reasons list must be loaded into ConfigallTea.list_reason before the cancel dialog
        // can show it.
        waitUntil("the cancel reasons", () -> com.fentetro.FentetroCarRentClient.Common.ConfigallTea.list_reason != null);

        click(detail, R.id.btn_order_cancel);
        Dialog reasons = dialog();
        // Cancelling without a reason is refused with a prompt.
        reasons.findViewById(R.id.btn_order_cancel).performClick();
        assertTrue(dialogMessage().contains("请选择取消原因"));
        confirm();
        RecyclerView list = reasons.findViewById(R.id.recyclerView_reason);
        // Reason row 1 is stored as the order's CancelReason.
        clickRow(list, 1);
        reasons.findViewById(R.id.btn_order_cancel).performClick();
        waitUntil("the cancel", () -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertShows(detail, "已取消");
        JSONObject od = server.db.findBy("orders", "Id", 2001);
        assertEquals(-1, od.getIntValue("RStatus"));
        assertEquals("选错了车型或时间", od.getString("CancelReason"));
        // Nothing was paid, so the balance stays at 500.
        assertEquals(500, balance("13800000001"), 0.001);

        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The detail's result is handed to the orders screen, which reloads the unpaid tab without
        // the cancelled order.
        shadowOf(orders).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitUntil("the unpaid tab without it", () -> rows(unpaid) == 0);
    }

    @Test
    public void cancellingAPaidOrderDeductsByTheRefundRule() {
        JSONObject rule = server.db.seed.getJSONObject("refund");
        double soonPaid = 800, laterPaid = 600;
        // Order 2001 starts within the free hours (FreeHours / 2 in integer hours, so 24 gives 12)
        // and order 2002 well after them.
        addOrder(2001, 1, soonPaid, LocalDateTime.now().plusHours(rule.getIntValue("FreeHours") / 2));
        addOrder(2002, 1, laterPaid, LocalDateTime.now().plusHours(rule.getIntValue("FreeHours") * 3));
        logIn("13800000001");
        MyOrderANewctivity orders = openMyOrders();
        RecyclerView paid = tab(orders, 0, 1, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment2.class);
        waitUntil("the list", () -> rows(paid) == 2);

        // starts within the free hours: the deduction is shown, then the reason ("other", typed)
        OrderDetailActivity detail = openDetail(orders, paid, 1).get();
        assertEquals(2001, ((OrderItemDetailBean) detail.getIntent().getParcelableExtra("orderItemDetailBean")).getId());
        click(detail, R.id.btn_order_cancel);
        // Deduction is the amount paid times DeductRate: 800 × 0.2 gives 160, shown as "160元"
        // because stripTrailingZeros drops the ".0".
        double deduct = soonPaid * rule.getDoubleValue("DeductRate");
        waitUntil("the refund notice", () -> texts(dialog().getWindow().getDecorView()).toString()
                .contains("按照退款规则将扣除" + java.math.BigDecimal.valueOf(deduct).stripTrailingZeros().toPlainString() + "元"));
        dialog().findViewById(R.id.btn_return_confirm).performClick();
        idle();
        Dialog reasons = dialog();
        RecyclerView list = reasons.findViewById(R.id.recyclerView_reason);
        // Reason row 3 takes typed text, and that text becomes CancelReason.
        clickRow(list, 3);
        ((EditText) reasons.findViewById(R.id.edt_reason)).setText("航班取消");
        reasons.findViewById(R.id.btn_order_cancel).performClick();
        waitUntil("the cancel", () -> server.db.findBy("orders", "Id", 2001).getIntValue("RStatus") == -1);
        assertEquals("航班取消", server.db.findBy("orders", "Id", 2001).getString("CancelReason"));
        // The refund is the amount paid minus the deduction, added to the balance of 500.
        assertEquals(500 + soonPaid - deduct, balance("13800000001"), 0.001);
        assertShows(detail, "已取消");

        // starts later: nothing deducted, straight to the reasons
        ShadowDialog.reset();
        // ShadowDialog was reset just before, so the latest-dialog lookups in firstReasonChosen
        // see only this order's dialogs.
        detail = openDetail(orders, paid, 0).get();
        assertEquals(2002, ((OrderItemDetailBean) detail.getIntent().getParcelableExtra("orderItemDetailBean")).getId());
        reasons = firstReasonChosen(detail);
        reasons.findViewById(R.id.btn_order_cancel).performClick();
        waitUntil("the cancel", () -> server.db.findBy("orders", "Id", 2002).getIntValue("RStatus") == -1);
        // Order 2002 starts after the free hours, so all 600 paid comes back on top of the earlier
        // refund.
        assertEquals(500 + soonPaid - deduct + laterPaid, balance("13800000001"), 0.001);
    }

    @Test
    public void anEmptiedCarCountOrdersOneCarAndAStorelessCarIsRefusedBeforeSending() {
        logIn("13800000001");
        SubmitOrderActivity submit = openSubmitOrder(start(HomeActivity.class)).get();
        // A copy of the confirmation intent without companyDetailBean makes a screen with no
        // store, whose submit is refused with a dialog before any order is made.
        Intent storeless = new Intent(submit.getIntent());
        storeless.removeExtra("companyDetailBean");
        SubmitOrderActivity noStore = start(SubmitOrderActivity.class, storeless);
        click(noStore, R.id.btn_submit);
        assertTrue(dialogMessage().contains("该订单获取数据失败，无法提交订单"));
        confirm();

        int count = server.db.orders.size();
        // An emptied car count is submitted as one car, the field is reset to "1", and exactly one
        // order is added.
        type(submit, R.id.time_long_et, "");
        click(submit, R.id.btn_submit);
        next(submit, OrderDetailActivity.class);
        assertEquals("1", text(submit, R.id.time_long_et));
        assertEquals(count + 1, server.db.orders.size());
        assertEquals(1, lastOrder().getIntValue("RCarCount"));
    }

    @Test
    public void aRefusedCancelOfAnEnterpriseOrderIsNotShownAsCancelled() {
        // od is the same object held in server.db.orders, so the later changes to it reach what
        // the server answers.
        JSONObject od = addOrder(2001, 1, 0, LocalDateTime.now().plusDays(5));
        od.put("CustomerType", 1); // booked without payment
        logIn("13800000001");
        MyOrderANewctivity orders = openMyOrders();
        RecyclerView paid = tab(orders, 0, 1, com.fentetro.FentetroCarRentClient.Fragment.OrderListFragment2.class);
        waitUntil("the list", () -> rows(paid) == 1);
        OrderDetailActivity detail = openDetail(orders, paid, 0).get();
        waitUntil("the cancel reasons", () -> com.fentetro.FentetroCarRentClient.Common.ConfigallTea.list_reason != null);
        Dialog reasons = firstReasonChosen(detail);
        // RStatus is set to 3 after the reason was picked, so the server refuses the cancel.
        od.put("RStatus", 3); // picked up meanwhile: the server refuses the cancel
        reasons.findViewById(R.id.btn_order_cancel).performClick();
        // After the refusal the detail shows the renting state and no cancelled text.
        assertShows(detail, "租赁中");
        assertFalse(texts(detail.getWindow().getDecorView()).contains("已取消"));
        assertEquals(3, od.getIntValue("RStatus"));
    }

    @Test
    public void onlyTheOnlineListShowsAfterTheOrdersScreenIsRecreated() {
        logIn("13800000001");
        ActivityController<MyOrderANewctivity> ctl = Robolectric.buildActivity(MyOrderANewctivity.class).setup();
        click(ctl.get(), R.id.tv_beloworder);
        // The screen is recreated while the store list is showing; afterwards the fragments are
        // found by the class-name tags, with the online one visible and the store one hidden.
        ctl.recreate();
        idle();
        android.support.v4.app.FragmentManager fm = ctl.get().getSupportFragmentManager();
        assertFalse(fm.findFragmentByTag(com.fentetro.FentetroCarRentClient.Activity.OrderOnlineActivity.class.getName()).isHidden());
        assertTrue(fm.findFragmentByTag(com.fentetro.FentetroCarRentClient.Activity.OrderBelowActivity.class.getName()).isHidden());
    }
}
