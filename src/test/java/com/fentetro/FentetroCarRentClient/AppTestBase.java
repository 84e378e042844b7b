package com.fentetro.FentetroCarRentClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Application.MyApplication;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;
import com.fentetro.FentetroCarRentClient.Service.DataCenter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.RentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh stand-in server for each test and drives screens the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static RentServer server;

    @Before
    public void freshServerAndClient() {
        // closed first: the last test's screens get no "connection lost" for what they still waited for
        DataCenter.close("test start");
        if (server != null)
            server.stop();
        server = RentServer.start(RentServer.PORT, RentServer.HTTP_PORT);
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ConfigAll.reset();
        ConfigallTea.reset();
        // the app's cached lists and choices live as long as its process: each test is a new run
        ConfigallTea.resetCarList();
        ConfigallTea.list_reason = null;
        ConfigallTea.imgList = new ArrayList<>();
        ConfigallTea.lat = ConfigallTea.lon = 0;
        MyApplication.userName = "";
        HomeActivity.classAinstance = null;
    }

    /** The server goes away: requests now fail to connect (the next test starts a new one). */
    protected static void offline() {
        server.stop();
        DataCenter.close("offline");
    }

    /** Whether the screen's wait dialog is showing. */
    protected static boolean waiting(Activity a) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof android.app.ProgressDialog && d.getOwnerActivity() == a)
                return true;
        return false;
    }

    /** Runs the main looper, with short real pauses for the server, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until every request sent so far has been answered and its reply handled, as a user who waits a moment. */
    protected static void settle() {
        waitUntil("all replies", () -> pendingRequests().isEmpty());
        try {
            Thread.sleep(20); // the reader thread posts the reply just after taking it off the pending map
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<?, ?> pendingRequests() {
        try {
            Field f = DataCenter.class.getDeclaredField("pending");
            f.setAccessible(true);
            return (Map<?, ?>) f.get(DataCenter.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Waits for `from` to start `screen`, then starts that screen with the same intent. Robolectric
     * hands out the newest start first, so older starts are dropped once it is found: else a left
     * over one (such as the login's home screen) could be taken for a later, awaited start.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " to start", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && !screen.getName().equals(i.getComponent().getClassName()))
                i = shadowOf(from).getNextStartedActivity();
            started[0] = i;
            return i != null;
        });
        shadowOf(from).clearNextStartedActivities();
        return start(screen, started[0]);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The newest dialog that is showing, once one is. */
    protected static Dialog dialog() {
        Dialog[] top = new Dialog[1];
        waitUntil("a dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && top[0] == null; i--)
                if (shown.get(i).isShowing())
                    top[0] = shown.get(i);
            return top[0] != null;
        });
        return top[0];
    }

    protected static String dialogMessage() {
        Dialog d = dialog();
        return texts(d.getWindow().getDecorView()).toString();
    }

    protected static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The visible texts under a view, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0)
                out.add(t.toString());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static void assertShows(Activity a, String expected) {
        waitUntil("\"" + expected + "\" on " + a.getClass().getSimpleName(),
                () -> texts(a.getWindow().getDecorView()).toString().contains(expected));
    }

    protected static void assertScreen(Class<? extends Activity> expected, Activity actual) {
        assertEquals(expected, actual.getClass());
    }
}
