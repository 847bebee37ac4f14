package tasks;

import android.os.Handler;
import android.os.Looper;

/** Runs small tasks on the main thread. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void run(Runnable task) {
        // Always posted, even when called from the main thread, so the task never runs inline.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
