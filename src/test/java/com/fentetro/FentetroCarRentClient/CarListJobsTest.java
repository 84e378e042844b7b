/*
 * Tests the car list screen reached through home's rent button, against the server's seeded data.
 * Each test reads what the list asked for from the server log (`sent`/`sentAll` by command
 * number). It reads what the list drew from rows bound off screen (`row`/`column`) or scrolled
 * into view (`shown`). Every step that reloads the list is followed by `loaded` before any
 * assertion, so checks never see a half-answered request.
 */
package com.fentetro.FentetroCarRentClient;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Activity.CarListActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Activity.SubmitOrderActivity;
import com.fentetro.FentetroCarRentClient.Bean.CarListDetailBean;
import com.fentetro.FentetroCarRentClient.Bean.CompanyDetailBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The car list: pages, load-more and refresh, the sort orders, the level/brand/price filters, picking a car. */
public class CarListJobsTest extends CarSearchTestBase {

    @Test
    public void carListPagesTenAtATimeWithLoadMoreAndRefresh() {
        CarListActivityNew list = rent(start(HomeActivity.class));
        assertShows(list, "车辆列表");
        // `sent` waits for the newest logged request of that number. This is the first page: page
        // 1, ten per page, customer type 0.
        JSONObject req = sent(24597);
        assertEquals("510100", req.getString("CityDM"));
        assertEquals(0, req.getIntValue("CustomerType"));
        assertEquals(1, req.getIntValue("Page"));
        assertEquals(10, req.getIntValue("PageNum"));
        assertEquals(10, rowCount(list));
        // With no sort chosen, the rows come out nearest first.
        assertOrder(km(list), true);
        // Bringing the last adapter row (the load-more row) on screen is what makes the list ask
        // for page 2.
        scrollToEnd(list);
        loaded(list);
        assertEquals(2, sent(24597).getIntValue("Page"));
        // After page 2 every car whose CustomerTypes holds 0 is shown, so the seed's personal cars
        // fit in two pages of ten.
        assertEquals(personalCars(), rowCount(list));
        scrollToEnd(list); // the last page: nothing more is asked
        assertEquals(2, sentAll(24597).size());
        assertEquals("没有更多数据了", footer(list));
        // The list is scrolled back to row 0 so the drag starts at the top, where a pull means
        // refresh.
        shownRow(list, 0);
        pull(list.findViewById(R.id.refreshLayout));
        loaded(list);
        // A refresh asks again from page 1 and drops the rows back to one page of ten.
        assertEquals(3, sentAll(24597).size());
        assertEquals(1, sent(24597).getIntValue("Page"));
        assertEquals(10, rowCount(list));
    }

    @Test
    public void sortByDistanceAndPriceTogglesTheOrder() {
        CarListActivityNew list = rent(start(HomeActivity.class));
        // In `sortBy`, rankType 0 is distance and 1 is price. rankValue 1 is descending and 0 is
        // ascending. The first tap on distance gives far→near even though the default order is
        // near→far.
        sortBy(list, R.id.lay_distance, 0, 1);
        assertEquals("距离远→近", text(list, R.id.tv_distance));
        assertOrder(km(list), false);
        sortBy(list, R.id.lay_distance, 0, 0);
        assertEquals("距离近→远", text(list, R.id.tv_distance));
        assertOrder(km(list), true);
        sortBy(list, R.id.lay_price, 1, 1);
        assertEquals("价格高→低", text(list, R.id.tv_price));
        // These three highest prices come from the seeded cars.
        assertEquals(Arrays.asList(588.0, 528.0, 468.0), prices(list).subList(0, 3));
        assertOrder(prices(list), false);
        sortBy(list, R.id.lay_price, 1, 0);
        assertEquals("价格低→高", text(list, R.id.tv_price));
        assertEquals(Arrays.asList(100.0, 118.0, 128.0), prices(list).subList(0, 3));
        assertOrder(prices(list), true);
        // Switching from price back to distance resets distance to RankValue 1, not the ascending
        // order it last had.
        sortBy(list, R.id.lay_distance, 0, 1); // another sort starts again at its first order
        assertEquals("距离远→近", text(list, R.id.tv_distance));
    }

    @Test
    public void levelBrandAndPriceFiltersNarrowTheList() {
        CarListActivityNew list = rent(start(HomeActivity.class));
        RecyclerView levels = list.findViewById(R.id.recysort);
        // The level strip holds one leading "全部" item plus one item per seeded level.
        waitUntil("the levels", () -> levels.getAdapter().getItemCount() == 1 + server.db.list("levels").size());
        assertEquals("全部", ((TextView) shown(levels, 0).findViewById(R.id.txt_sort)).getText().toString());
        // Item 3 is the third seeded level, sent as LevelIds "3".
        shown(levels, 3).performClick(); // 商务豪华型
        loaded(list);
        assertEquals("3", sent(24597).getString("LevelIds"));
        assertCars(list, "奔驰E300L", "奔驰C260L", "奔驰GLC300L");
        shown(levels, 0).performClick(); // 全部
        loaded(list);
        // "全部" sends an empty LevelIds and brings back the full first page.
        assertEquals("", sent(24597).getString("LevelIds"));
        assertEquals(10, rowCount(list));

        Dialog filter = openFilter(list);
        brand(filter, "丰田");
        filter.findViewById(R.id.tv_02).performClick(); // 150-300
        filter.findViewById(R.id.tv_sub).performClick();
        loaded(list);
        assertEquals("2", sent(24597).getString("BrandIds"));
        // The 150-300 band is sent as its upper bound, 300.
        assertEquals(300, sent(24597).getIntValue("PriceRange"));
        assertCars(list, "丰田凯美瑞");

        filter = openFilter(list);
        // The dialog keeps earlier choices between openings, so they are cleared before the new
        // ones are picked.
        filter.findViewById(R.id.tv_clear).performClick();
        brand(filter, "奔驰");
        brand(filter, "大众");
        filter.findViewById(R.id.tv_01).performClick(); // under 150
        filter.findViewById(R.id.tv_sub).performClick();
        loaded(list);
        // The two brand ids go out comma-joined in one string.
        assertEquals("4,1", sent(24597).getString("BrandIds"));
        assertCars(list, "大众朗逸", "大众宝来");

        filter = openFilter(list);
        // Tapping a ticked brand unticks it. The under-150 band picked before is still kept, so
        // only 奔驰 under 150 is asked for.
        brand(filter, "大众"); // off again: 奔驰 under 150 matches nothing
        filter.findViewById(R.id.tv_sub).performClick();
        loaded(list);
        assertEquals("4", sent(24597).getString("BrandIds"));
        assertEquals(0, rowCount(list));
        assertShows(list, "暂无数据");
    }

    @Test
    public void pickingACarOpensTheOrderWithCarStoreAndPeriod() {
        CarListActivityNew list = rent(start(HomeActivity.class));
        // The name is read from a row bound off screen, before any tap can change the list.
        String name = row(list, 0).<TextView>findViewById(R.id.txt_carlist_car).getText().toString();
        shownRow(list, 0).findViewById(R.id.btn_carlist_rent_car).performClick();
        SubmitOrderActivity order = next(list, SubmitOrderActivity.class);
        // The car is found by the CarUUID of request 24599. The store request 24582 must carry
        // that car's StoreUUID as Content.
        JSONObject car = server.db.findBy("cars", "UUID", sent(24599).getString("CarUUID"));
        assertEquals(name, CarSearchTestBase.name(car));
        assertEquals(0, sent(24599).getIntValue("CustomerType"));
        assertEquals(car.getString("StoreUUID"), sent(24582).getString("Content"));
        Intent in = order.getIntent();
        assertEquals(car.getString("UUID"), in.<CarListDetailBean>getParcelableExtra("carListDetailBean").getUUID());
        assertEquals(server.db.findBy("stores", "UUID", car.getString("StoreUUID")).getString("Name"),
                in.<CompanyDetailBean>getParcelableExtra("companyDetailBean").getName());
        JSONObject req = sent(24597);
        // The pick-up and return times are the list request's date and time joined by a space.
        assertEquals(req.getString("FromDate") + " " + req.getString("FromTime"), in.getStringExtra("getTime"));
        assertEquals(req.getString("ToDate") + " " + req.getString("ToTime"), in.getStringExtra("returnTime"));
        assertEquals(0, in.getIntExtra("CustomerType", -1));

        String second = row(list, 1).<TextView>findViewById(R.id.txt_carlist_car).getText().toString();
        // A tap on the row itself, not only on its rent button, also opens the order.
        shownRow(list, 1).performClick(); // the row itself
        SubmitOrderActivity order2 = next(list, SubmitOrderActivity.class);
        assertEquals(second, CarSearchTestBase.name(server.db.findBy("cars", "UUID",
                order2.getIntent().<CarListDetailBean>getParcelableExtra("carListDetailBean").getUUID())));
    }

    @Test
    public void levelTapsBeforeAnAnswerOrWithTheFirstRowOffScreen() {
        // Thirty extra levels, Ids 100 to 129, make the strip longer than the screen.
        for (int i = 0; i < 30; i++) // more levels than the screen holds
            server.db.list("levels").add(new JSONObject().fluentPut("Id", String.valueOf(100 + i)).fluentPut("Name", "级别" + i));
        CarListActivityNew list = rent(start(HomeActivity.class));
        RecyclerView levels = list.findViewById(R.id.recysort);
        waitUntil("the levels", () -> levels.getAdapter().getItemCount() == 1 + server.db.list("levels").size());
        View luxury = shown(levels, 3), all = shown(levels, 0);
        // Two taps go out before any reply. Only the "全部" answer may show, giving ten rows, not
        // the three luxury cars.
        luxury.performClick(); // then 全部 before the first answer: only 全部's first page shows
        all.performClick();
        loaded(list);
        // `settle` waits for every reply, so a late answer to the first tap would show up in the
        // row count.
        settle();
        assertEquals(10, rowCount(list));
        // The last item is the last added level, Id "129"; tapping it works with item 0 scrolled
        // away.
        shown(levels, levels.getAdapter().getItemCount() - 1).performClick(); // 全部 is off screen now
        loaded(list);
        assertEquals("129", sent(24597).getString("LevelIds"));
    }

    // ---- helpers ----

    private static int personalCars() {
        // Counts cars offered to customer type 0, the type the list requests, so it equals the
        // rows shown after all pages load.
        int n = 0;
        for (Object o : server.db.list("cars"))
            if (((JSONObject) o).getJSONArray("CustomerTypes").contains(0))
                n++;
        return n;
    }

    private static void sortBy(CarListActivityNew list, int header, int rankType, int rankValue) {
        // Counting requests before and after checks that one header tap sends exactly one request,
        // and that every sort restarts at page 1.
        int before = sentAll(24597).size();
        click(list, header);
        loaded(list);
        assertEquals(before + 1, sentAll(24597).size());
        assertEquals(rankType, sent(24597).getIntValue("RankType"));
        assertEquals(rankValue, sent(24597).getIntValue("RankValue"));
        assertEquals(1, sent(24597).getIntValue("Page"));
    }

    private static List<Double> km(CarListActivityNew list) {
        List<Double> out = new ArrayList<>();
        // Distances read like "3.2km": the suffix is stripped and the rest is parsed, e.g. 3.2.
        for (String s : column(list, R.id.txt_carlist_distance))
            out.add(Double.parseDouble(s.replace("km", "")));
        return out;
    }

    private static List<Double> prices(CarListActivityNew list) {
        List<Double> out = new ArrayList<>();
        for (String s : column(list, R.id.txt_carlist_price))
            out.add(Double.parseDouble(s));
        return out;
    }

    /** The list shows exactly these cars, in any order. */
    private static void assertCars(CarListActivityNew list, String... expected) {
        // The names are compared as sets so order does not matter. The size check then catches a
        // car shown twice.
        List<String> names = column(list, R.id.txt_carlist_car);
        assertEquals(names.toString(), new HashSet<>(Arrays.asList(expected)), new HashSet<>(names));
        assertEquals(expected.length, names.size());
    }

    /**
     * Ties pass either way, since equal neighbours satisfy both <= and >=.
     */
    private static void assertOrder(List<Double> values, boolean ascending) {
        for (int i = 1; i < values.size(); i++)
            assertTrue(values.toString(), ascending ? values.get(i - 1) <= values.get(i) : values.get(i - 1) >= values.get(i));
    }

    private static View shownRow(CarListActivityNew list, int i) {
        return shown(cars(list), i);
    }

    private static void scrollToEnd(CarListActivityNew list) {
        // Only the scroll matters here; the row returned by `shown` is thrown away.
        shown(cars(list), cars(list).getAdapter().getItemCount() - 1);
    }

    private static String footer(CarListActivityNew list) {
        RecyclerView rv = cars(list);
        // The last adapter item is the footer, a bare TextView holding the load-more state text.
        return ((TextView) shown(rv, rv.getAdapter().getItemCount() - 1)).getText().toString();
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pull(View layout) {
        // The touch events are 20 ms apart at x = 50. Down at y 5, moves to 40 and then 300, and
        // up at 300 make a 295-pixel pull from the top.
        long t = SystemClock.uptimeMillis();
        float[] ys = {5, 40, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
    }

    private static Dialog openFilter(CarListActivityNew list) {
        // `dialog` waits for the newest showing dialog, here the filter opened by this header.
        click(list, R.id.lay_evaluation);
        return dialog();
    }

    private static void brand(Dialog filter, String name) {
        GridView grid = filter.findViewById(R.id.gd_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built from the adapter with getView, so the grid needs no layout. The
            // click passes the position as both position and id, and an unknown name fails the
            // test.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) cell.findViewById(R.id.gd_tvband)).getText().toString())) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        throw new AssertionError("no brand " + name);
    }
}
