package com.fentetro.FentetroCarRentClient;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.FentetroCarRentClient.Activity.CarListActivityNew;
import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Activity.SearchActivity;

import org.junit.Before;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the home and car-search tests: the requests the server logged, the search and car list screens. */
public abstract class CarSearchTestBase extends AppTestBase {
    /** Lines "cmd N seq S <- body -> ..." the stand-in server printed. */
    private static final List<String> log = new ArrayList<>();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            @Override
            public void write(int b) {
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                String s = new String(b, off, len, java.nio.charset.StandardCharsets.UTF_8);
                synchronized (log) {
                    line.append(s);
                    int nl;
                    while ((nl = line.indexOf("\n")) >= 0) {
                        if (line.indexOf("cmd ") == 0)
                            log.add(line.substring(0, nl));
                        line.delete(0, nl + 1);
                    }
                }
            }
        }, true));
    }

    @Before
    public void freshHomeState() {
        synchronized (log) {
            log.clear();
        }
    }

    /** The requests of this command the server has handled, oldest first. */
    static List<JSONObject> sentAll(int cmd) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (log) {
            for (String l : log)
                if (l.startsWith("cmd " + cmd + " ")) {
                    String body = l.substring(l.indexOf(" <- ") + 4, l.lastIndexOf(" -> "));
                    out.add(body.isEmpty() ? new JSONObject() : JSON.parseObject(body));
                }
        }
        return out;
    }

    /** A car's name as the list shows it: brand and model. */
    static String name(JSONObject car) {
        return server.db.findBy("brands", "Id", car.getString("BrandId")).getString("Name") + car.getString("Model");
    }

    static JSONObject sent(int cmd) {
        waitUntil("a request " + cmd, () -> !sentAll(cmd).isEmpty());
        List<JSONObject> all = sentAll(cmd);
        return all.get(all.size() - 1);
    }

    /** waitUntil with room for the carousel's 6 s timer. */
    static void waitLong(String what, BooleanSupplier condition) {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Taps the address line, types the keyword, taps the suggestion named `place`; the result goes back to Home. */
    static SearchActivity pickPlace(HomeActivity home, String keyword, String place) {
        click(home, R.id.iv_baidumap);
        SearchActivity search = next(home, SearchActivity.class);
        type(search, R.id.search_et_input, keyword);
        ListView lv = search.findViewById(R.id.listView);
        int[] at = {-1};
        waitUntil("the suggestion " + place, () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (place.equals(((SuggestionResult.SuggestionInfo) lv.getAdapter().getItem(i)).key))
                    at[0] = i;
            return at[0] >= 0;
        });
        View row = lv.getAdapter().getView(at[0], null, lv);
        lv.performItemClick(row, at[0], at[0]);
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** The rent button: the car list opens and its first page arrives. */
    static CarListActivityNew rent(HomeActivity home) {
        click(home, R.id.btn_rent_car);
        CarListActivityNew list = next(home, CarListActivityNew.class);
        loaded(list);
        return list;
    }

    /** Waits for the list request in flight (the sort headers are disabled meanwhile). */
    static void loaded(CarListActivityNew list) {
        waitUntil("the car list", () -> list.findViewById(R.id.lay_distance).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView cars(Activity list) {
        return list.findViewById(R.id.recyclerView_carlist);
    }

    /** Car rows shown (the adapter's rows minus the load-more row). */
    static int rowCount(Activity list) {
        RecyclerView rv = cars(list);
        int n = rv.getAdapter().getItemCount();
        return n > 0 && rv.getAdapter().getItemViewType(n - 1) != 0 ? n - 1 : n;
    }

    /** Row i as the list draws it (bound on its own, without scrolling, so no load-more starts). */
    @SuppressWarnings("unchecked")
    static View row(Activity list, int i) {
        RecyclerView rv = cars(list);
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Scrolls row i into view and returns the row on screen (for taps). */
    static View shown(RecyclerView rv, int i) {
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        // again until it is laid out: a load-more reply may land between the scroll and the layout
        waitUntil("row " + i + " on screen", () -> {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // lay out now: the frame that would do it waits for the paused clock
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            return (h[0] = rv.findViewHolderForAdapterPosition(i)) != null;
        });
        return h[0].itemView;
    }

    static String rowText(Activity list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    static List<String> column(Activity list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rowCount(list); i++)
            out.add(rowText(list, i, id));
        return out;
    }
}
