package app.task;

import android.os.Handler;

/**
 * A task bound to a handler: run on that handler's thread, it hands itself to the handler's own
 * message handling (what 0, obj this).
 */
public class HandlerTask implements Runnable {
    public final Handler handler;

    public HandlerTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // dispatchMessage handles the message at once on the current thread, without queueing; obj
        // carries this task.
        handler.dispatchMessage(handler.obtainMessage(0, this));
    }
}
