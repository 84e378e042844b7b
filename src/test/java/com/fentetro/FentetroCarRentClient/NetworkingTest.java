/*
 * Calls DataLoadTask.getInstance().loadData directly with a command number, a JSON body or null,
 * and a listener, then checks what a Recorder collects. Recorder appends "cmd content" or "code
 * message" to got and folds in, at each call, whether that call ran on the main looper. A single
 * call off the main thread therefore leaves onMainThread false for the rest of the test. The tests
 * wait on the size of got through waitUntil before asserting.
 */
package com.fentetro.FentetroCarRentClient;

import android.os.Looper;

import com.fentetro.FentetroCarRentClient.TCP.DataLoadTask;
import com.fentetro.FentetroCarRentClient.TCP.IResponseListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Requests through DataLoadTask reach the stand-in and come back to their own listener on the main thread. */
public class NetworkingTest extends AppTestBase {

    /** Records what a listener is handed, and on which thread. */
    private static class Recorder implements IResponseListener {
        final List<String> got = new ArrayList<>();
        boolean onMainThread = true;

        @Override
        public void messageBack(int cmd, String content) {
            // The &= keeps the flag false once any callback has run off the main thread.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            got.add(cmd + " " + content);
        }

        /**
         * Records nothing, so got holds only content replies and failures.
         */
        @Override
        public void messageBack(int cmd, int bytes, int msgId) {
        }

        @Override
        public void messageBackFailed(int code, String message) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            got.add(code + " " + message);
        }
    }

    @Test
    public void versionCheckComesBackOnTheMainThread() {
        Recorder r = new Recorder();
        DataLoadTask.getInstance().loadData((short) 4176, "{\"SoftVersion\":\"1.0\"}", r);
        waitUntil("the reply", () -> !r.got.isEmpty());
        // A body with version 1.0 must come back under command 4176 with the upgrade flag set to
        // 1.
        assertTrue(r.got.get(0), r.got.get(0).startsWith("4176 ") && r.got.get(0).contains("\"IsNeetUpgrade\":1"));
        assertTrue(r.onMainThread);
    }

    @Test
    public void sameCommandInFlightReachesEachSender() {
        Recorder older = new Recorder(), current = new Recorder();
        // Both requests for the same command are sent before either reply, and each listener must
        // get exactly one reply, the one for its own body: version 1.0 gives flag 1 and version
        // 2.13.4034 gives flag 0.
        DataLoadTask.getInstance().loadData((short) 4176, "{\"SoftVersion\":\"1.0\"}", older);
        DataLoadTask.getInstance().loadData((short) 4176, "{\"SoftVersion\":\"2.13.4034\"}", current);
        waitUntil("both replies", () -> older.got.size() == 1 && current.got.size() == 1);
        assertTrue(older.got.get(0).contains("\"IsNeetUpgrade\":1"));
        assertTrue(current.got.get(0).contains("\"IsNeetUpgrade\":0"));
    }

    @Test
    public void userCommandWithoutSessionFailsWith10101() {
        Recorder r = new Recorder();
        // No session is set and the body is null, so the command fails with code 10101 and its
        // message instead of replying.
        DataLoadTask.getInstance().loadData((short) 5632, null, r);
        waitUntil("the failure", () -> !r.got.isEmpty());
        assertEquals("10101 请先登录", r.got.get(0));
    }
}
