/*
 * Drives the app from its launcher entry through the splash screen and version check to the home
 * screen. `launch` finds the launcher activity through the package manager and starts it with the
 * real MAIN intent. Each test then advances the paused main looper and follows started screens
 * with `next`. The version tests raise the seeded "Latest" value so the splash offers an update,
 * then either take the download or decline it.
 */
package com.fentetro.FentetroCarRentClient;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import com.fentetro.FentetroCarRentClient.Activity.HomeActivity;
import com.fentetro.FentetroCarRentClient.Common.ConfigAll;
import com.fentetro.FentetroCarRentClient.Common.MD5;
import com.fentetro.FentetroCarRentClient.Fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher screen, its version check, the offered update, then the home screen. */
public class AppStartTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private static Activity launch() throws ClassNotFoundException {
        // The class comes from resolving the launcher intent rather than being named, so the test
        // follows whatever the manifest declares as the entry screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // `Class.forName` returns an unbounded class, so the cast is unchecked; this is why the
        // method suppresses the warning.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        return start(screen, main);
    }

    private static void print(Activity a) {
        System.out.println("[screen] " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void splashThenHomeThenMine() throws Exception {
        Activity splash = launch();
        print(splash);
        assertEquals("FlashActivity", splash.getClass().getSimpleName());
        // The looper is paused, so the splash's delayed move to Home runs only when this advances
        // the clock by 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        HomeActivity home = next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
        print(home);
        assertShows(home, "首页");
        click(home, R.id.tv_tab_mine);
        assertTrue(((MineFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName())).isVisible());
        print(home);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndChecked() throws Exception {
        server.db.seed.getJSONObject("version").put("Latest", "2.14.0");
        // Only this test goes on to download, and the file is written under
        // ConfigAll.APP_UPDATE_PATH, so it mounts external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity splash = launch();
        assertTrue(dialogMessage().contains(server.db.seed.getJSONObject("version").getString("Content")));
        confirm();
        File apk = new File(ConfigAll.APP_UPDATE_PATH, "update.apk");
        // This toast ends the download flow. After it, the saved file's MD5 must equal the MD5 of
        // the bytes the server served.
        waitUntil("the download and its checks", () -> "下载文件错误...直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.getMessageDigest(server.db.updateFile()), MD5.md5sum(apk.getPath()));
    }

    @Test
    public void anOfferedUpdateHoldsTheSplashUntilItIsAnswered() throws Exception {
        server.db.seed.getJSONObject("version").put("Latest", "2.14.0");
        Activity splash = launch();
        assertTrue(dialogMessage().contains(server.db.seed.getJSONObject("version").getString("Content")));
        // Idling 6 s, longer than the 5 s that moves the splash on in the first test, shows the
        // open dialog holds it there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining the update is what lets Home start.
        press(DialogInterface.BUTTON_NEGATIVE);
        next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }
}
