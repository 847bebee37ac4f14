/*
 * Drives TaskDispatcher with kinds 10, 11, 13 and 14, each paired with a different target, and
 * checks what each run does to that target. Kind 10 runs a CountdownAnimView countdown on the main
 * looper, and the test moves that looper's clock forward with Robolectric's idleFor. Kind 11
 * routes a LoadTask's result to its listener lists or to the log. Kind 14 sets NetworkChecker's
 * static flag from the shadow ConnectivityManager and adds to the scheduler's finished count. Kind
 * 13 posts a gzip-compressed JSON crash report to the URL held in the "crash.upload.url" system
 * property.
 */
package ad.adapter.ks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import widget.CountdownAnimView;
import widget.LoadResult;
import widget.LoadTask;
import widget.NetworkChecker;

/** TaskDispatcher's countdown, load-result, network and crash-upload kinds. */
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    /**
     * The Robolectric application context is the target of the kind 14 network check.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void countdownTicksEachSecondThenPlaysEndAndTellsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountdownAnimView view = new CountdownAnimView(activity);
        activity.setContentView(view);
        // With a timer of 2, a single run already shows "1", so the first tick happens inside
        // run() and each later tick waits one second on the main looper.
        view.timer = 2;
        view.startFrame = 0;
        view.endFrame = 15;
        view.endAction = "close";
        List<String> ended = new ArrayList<>();
        view.timerListener = (action, payload) -> ended.add(action);
        new TaskDispatcher(10, view).run();
        assertEquals("1", CountdownAnimView.getTimerText(view).text);
        // After one second the timer reaches 0 and shows "0", but the end action has not fired
        // yet; it fires only on the following second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, view.timer);
        assertEquals("0", CountdownAnimView.getTimerText(view).text);
        assertTrue(ended.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("close"), ended);
        // The third second plays the end frame (15) and clears the timer text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(15, view.frame);
        assertEquals("", CountdownAnimView.getTimerText(view).text);
        // no end action or payload: the listener is not told
        view.endAction = null;
        // With endAction now null, the new run does not call the listener, so the count stays at
        // the one "close" from before.
        new TaskDispatcher(10, view).run();
        assertEquals(1, ended.size());
    }

    @Test
    public void loadResultGoesToSuccessOrFailureListenersOrTheLog() {
        LoadTask task = new LoadTask();
        List<Object> values = new ArrayList<>();
        List<Object> errors = new ArrayList<>();
        task.successListeners.add(values::add);
        task.failureListeners.add(errors::add);
        // This first run has no result set, and nothing reaches either list, as the assertions on
        // both lists below confirm.
        new TaskDispatcher(11, task).run();
        task.result = new LoadResult("anim", null);
        new TaskDispatcher(11, task).run();
        Exception error = new Exception("bad file");
        // A result with a null value and an error goes to the failure listeners and not to the
        // success listeners.
        task.result = new LoadResult(null, error);
        new TaskDispatcher(11, task).run();
        assertEquals(List.of("anim"), values);
        assertEquals(List.of(error), errors);
        // With no failure listeners left, the same error is logged as a warning under tag "TMe",
        // with the exception attached as its throwable.
        task.failureListeners.clear();
        new TaskDispatcher(11, task).run();
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("TMe").get(0);
        assertEquals(Log.WARN, warning.type);
        assertSame(error, warning.throwable);
    }

    @Test
    public void networkCheckFollowsTheActiveNetworkAndFinishesOnce() {
        task.Scheduler scheduler = task.Scheduler.get(env.Environment.current());
        // The count is read before the runs so the test checks a change of exactly two and not an
        // absolute value.
        int finished = scheduler.finished;
        new TaskDispatcher(14, app).run();
        assertTrue(NetworkChecker.networkAvailable);
        // Clearing the active network info makes the next check report that no network is
        // available.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new TaskDispatcher(14, app).run();
        assertFalse(NetworkChecker.networkAvailable);
        // Each kind 14 run adds one to the finished count, whether or not a network was found.
        assertEquals(finished + 2, scheduler.finished);
    }

    @Test
    public void crashReportIsPostedToTheSetUrl() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        AtomicReference<String> received = new AtomicReference<>();
        server.createContext("/crash", exchange -> {
            // The request body is gzip-compressed, so the handler unpacks it before recording the
            // method and the body text.
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                received.set(exchange.getRequestMethod() + " " + out);
            }
            // Status 204 with length -1 sends a response that has no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // The property is set only for this run and cleared in finally, so later tests do not
        // inherit the upload URL.
        System.setProperty("crash.upload.url", "http://localhost:" + server.getAddress().getPort() + "/crash");
        try {
            new TaskDispatcher(13, new JSONObject().put("crash", "npe")).run();
        } finally {
            System.clearProperty("crash.upload.url");
            server.stop(0);
        }
        String[] request = received.get().split(" ", 2);
        assertEquals("POST", request[0]);
        JSONObject body = new JSONObject(request[1]);
        assertEquals("npe", body.getString("crash"));
        // The uploader adds "upload_scene" set to "direct" next to the report's own "crash" key.
        assertEquals("direct", body.getString("upload_scene"));
    }
}
