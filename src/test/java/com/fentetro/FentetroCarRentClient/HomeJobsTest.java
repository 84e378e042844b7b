/*
 * Drives the home screen under Robolectric and checks what it shows and what it sends, against the
 * data kept in server.db. Each test starts a screen and acts through the base-class helpers
 * (click, type, next, waitUntil). It then compares views, and the last body recorded for a command
 * by sent(), with the seeded rows. The helpers at the end set a session before a screen starts,
 * wait for the signing dialog, format dates in the default locale and fill the period pickers,
 * which are found by tag. carousels() counts threads across the whole JVM, so a test reads it
 * before starting a screen and compares against that baseline.
 */
package com.fentetro.FentetroCarRentClient;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fentetro.FentetroCarRentClient.Activity.CarListActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Activity.LoginActivity;
import com.fentetro.FentetroCarRentClient.Activity.SearchActivity;
import com.fentetro.FentetroCarRentClient.Activity.WebsiteActivity;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.Fragment.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: banners, the location line and its search, the rental period, personal/enterprise renting, About us. */
public class HomeJobsTest extends CarSearchTestBase {

    /** Live carousel threads of home screens, of this test and earlier ones. */
    private static int carousels() {
        // Counts threads with at least one stack frame in a nested or anonymous class of
        // HomepageFragment; two such threads, one showing three matching frames, give 2.
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement e : stack)
                if (e.getClassName().startsWith(HomepageFragment.class.getName() + "$")) {
                    // The break makes a thread with several matching frames count once.
                    n++;
                    break;
                }
        return n;
    }

    @Test
    public void bannersOfTheCityShowAndAdvance() {
        // Carousel threads of earlier tests may still be running, so this test asserts on
        // differences from this count rather than on absolute values.
        int before = carousels();
        ActivityController<HomeActivity> ctl = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = ctl.get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The request and the banner list are only read once the pager has at least one page,
        // which means the banner reply has been handled.
        waitUntil("the banners", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // sent(n) gives the last body sent for command n; the banner request must carry the city
        // code of the current city.
        assertEquals("cmd 5425 city", "510100", sent(5425).getString("CityDM"));
        JSONArray seed = server.db.list("banners");
        // ConfigallTea.imgList must hold the seeded banners in the same count and order, compared
        // by picture URL.
        assertEquals(seed.size(), ConfigallTea.imgList.size());
        for (int i = 0; i < seed.size(); i++)
            assertEquals(seed.getJSONObject(i).getString("PicURL"),
                    ConfigallTea.imgList.get(i).getPicURL());
        int first = pager.getCurrentItem();
        // The carousel moves on its own timer, so this uses the longer wait and only requires the
        // page index to rise.
        waitLong("the carousel to advance", () -> pager.getCurrentItem() > first);
        assertEquals(seed.size(), ((ViewGroup) home.findViewById(R.id.lay_viewpager)).getChildCount());
        // Exactly one new carousel thread may exist, even though the pager was rebuilt when the
        // banners arrived.
        assertEquals("one carousel, also after the banners rebuilt the pager", 1, carousels() - before);
        ctl.pause().stop().destroy();
        // Tearing the screen down must end its carousel thread, bringing the count back to the
        // baseline.
        waitUntil("the carousel to end with the screen", () -> carousels() == before);
    }

    @Test
    public void addressFromTheFixThenAPickedPlaceGoesToTheCarList() {
        HomeActivity home = start(HomeActivity.class);
        // Before any pick, the address line shows the address of the location fix.
        assertShows(home, "成都市锦江区红星路三段1号");
        SearchActivity search = pickPlace(home, "天府", "天府广场");
        assertEquals("成都市青羊区天府广场", text(home, R.id.tv_useaddres));
        // Picking a place closes the search screen.
        assertTrue(search.isFinishing());
        CarListActivityNew list = rent(home);
        JSONObject req = sent(24597);
        // The car-list request carries the coordinates of the picked place, compared to within
        // 1e-9.
        assertEquals(30.6574, req.getDoubleValue("CityLat"), 1e-9);
        assertEquals(104.0659, req.getDoubleValue("CityLng"), 1e-9);
        assertEquals("成都市青羊区天府广场", list.getIntent().getStringExtra("bdLocation"));
        assertEquals("0.0km", rowText(list, 0, R.id.txt_carlist_distance)); // nearest first: the 天府广场 store
    }

    @Test
    public void keywordMatchingNoPlaceShowsTheEmptyLineAndCanBeTakenAsTyped() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.iv_baidumap);
        SearchActivity search = next(home, SearchActivity.class);
        type(search, R.id.search_et_input, "天府");
        ListView lv = search.findViewById(R.id.listView);
        waitUntil("suggestions", () -> lv.getAdapter().getCount() > 0);
        type(search, R.id.search_et_input, "火星基地");
        // A keyword with no match must empty the suggestions and show the empty line that quotes
        // the keyword.
        waitUntil("the empty line", () -> search.findViewById(R.id.tv_empty_search).getVisibility() == View.VISIBLE);
        assertEquals(0, lv.getAdapter().getCount());
        assertShows(search, "“火星基地”的搜索结果");
        click(search, R.id.tv_input_show); // the typed text itself is the address
        // Robolectric does not pass activity results back on its own, so the search screen's
        // result is handed to home here, and idling the main looper lets home update its address
        // line.
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("火星基地", text(home, R.id.tv_useaddres));
    }

    @Test
    public void chosenPeriodShowsAndIsWhatTheCarListSends() {
        HomeActivity home = start(HomeActivity.class);
        // From is two days ahead at 09:30 and to is five days ahead at 18:00; the seconds of now
        // stay, but only dates and hours:minutes are checked.
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.add(Calendar.DATE, 2);
        from.set(Calendar.HOUR_OF_DAY, 9);
        from.set(Calendar.MINUTE, 30);
        to.add(Calendar.DATE, 5);
        to.set(Calendar.HOUR_OF_DAY, 18);
        to.set(Calendar.MINUTE, 0);
        click(home, R.id.lay_return_time);
        View d = dialog().getWindow().getDecorView();
        setPicker(d, "receive", from);
        setPicker(d, "return", to);
        confirm();
        // The span is 3 days 8 hours 30 minutes and the expected count is 4, so a started day
        // counts as a whole one.
        assertEquals("4天", text(home, R.id.txt_day_count));
        assertEquals(fmt("yyyy年MM月dd日", from), text(home, R.id.txt_get_day));
        assertEquals(fmt("yyyy年MM月dd日", to), text(home, R.id.txt_return_day));
        // Pattern "E" gives the weekday name in the default locale, which the screen puts before
        // the time.
        assertEquals(fmt("E", from) + " 09:30", text(home, R.id.txt_get_hour));
        assertEquals(fmt("E", to) + " 18:00", text(home, R.id.txt_return_hour));
        rent(home);
        JSONObject req = sent(24597);
        // The car-list request sends date and time as separate fields, formatted yyyy-MM-dd and
        // HH:mm.
        assertEquals(fmt("yyyy-MM-dd", from), req.getString("FromDate"));
        assertEquals("09:30", req.getString("FromTime"));
        assertEquals(fmt("yyyy-MM-dd", to), req.getString("ToDate"));
        assertEquals("18:00", req.getString("ToTime"));
    }

    @Test
    public void signedUserRentsAsEnterprise() {
        // The session is set before the home screen starts, so the screen sees the user as logged
        // in from its creation.
        loginAs("13800000001");
        HomeActivity home = start(HomeActivity.class);
        // Personal renting is selected by default.
        assertTrue(home.findViewById(R.id.tv_usecarmy).isSelected());
        click(home, R.id.tv_getcarqiye);
        // Enterprise only becomes selected once the reply to the signing check arrives, hence the
        // wait.
        waitUntil("the signing check", () -> home.findViewById(R.id.tv_getcarqiye).isSelected());
        assertFalse(home.findViewById(R.id.tv_usecarmy).isSelected());
        CarListActivityNew list = rent(home);
        assertShows(list, "签约企业用车");
        // CustomerType is 1 for an enterprise search and 0 for a personal one.
        assertEquals(1, sent(24597).getIntValue("CustomerType"));
        click(home, R.id.tv_usecarmy); // back to personal, no request
        assertTrue(home.findViewById(R.id.tv_usecarmy).isSelected());
        CarListActivityNew personal = rent(home);
        assertShows(personal, "车辆列表");
        assertEquals(0, sent(24597).getIntValue("CustomerType"));
    }

    @Test
    public void unsignedUserIsOfferedTheSigningPage() {
        // This user is logged in but not signed, so the dialog hides its login button and only
        // offers signing.
        loginAs("13800000002");
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tv_getcarqiye);
        View d = qyDialog();
        assertEquals(View.GONE, d.findViewById(R.id.btn_login).getVisibility());
        d.findViewById(R.id.btn_qianyue).performClick();
        WebsiteActivity web = next(home, WebsiteActivity.class);
        // The signing page opens with the URL from the seeded signing record.
        assertEquals(server.db.seed.getJSONObject("signing").getString("EntSignAdURL"), web.getIntent().getStringExtra("URL"));
        assertShows(web, "签约企业用车");
        // Declining to sign leaves personal renting selected.
        assertTrue(home.findViewById(R.id.tv_usecarmy).isSelected());
    }

    @Test
    public void loggedOutUserIsOfferedSigningOrLogin() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.tv_getcarqiye);
        View d = qyDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_qianyue).getVisibility());
        d.findViewById(R.id.btn_login).performClick();
        next(home, LoginActivity.class);
        // Going to the login screen dismisses the signing dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutUsOpensItsPage() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.lay_about_us);
        WebsiteActivity web = next(home, WebsiteActivity.class);
        assertShows(web, "关于我们");
        // The shadow WebView records the URL it was last asked to load.
        assertEquals("http://www.carrent.example/co/aboutusmobile_zc.html",
                shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- helpers ----

    static void loginAs(String phone) {
        // Logs in without the login screen: the session text is made for the seeded user with that
        // phone and stored as UTF-8 bytes, and the login flag is then raised.
        ConfigAll.setSession(server.db.newSession(server.db.findBy("users", "Username", phone)).getBytes(UTF_8));
        ConfigAll.setLogin(true);
    }

    /** The signing dialog, once the 25125 reply has replaced the wait dialog with it. */
    private static View qyDialog() {
        waitUntil("the signing dialog", () -> dialog().findViewById(R.id.btn_qianyue) != null);
        // The decor view is returned so that callers can find buttons by id anywhere in the
        // dialog's window.
        return dialog().getWindow().getDecorView();
    }

    private static String fmt(String pattern, Calendar c) {
        // Uses the default locale, as the screen does, so weekday names and digits match its text.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    private static void setPicker(View dialog, String which, Calendar c) {
        // The pickers are tagged which + "Date" and which + "Time", for example "receiveDate";
        // Calendar months are 0-based, as updateDate expects, so they pass through unchanged.
        DatePicker date = dialog.findViewWithTag(which + "Date");
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewWithTag(which + "Time");
        time.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(c.get(Calendar.MINUTE));
    }
}
