package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.json.JSONObject;

/**
 * A countdown label over an animation. Each tick (TaskDispatcher kind 10, one a second) counts
 * down to timerMin; then the frames startFrame..endFrame play and the listener gets the end action
 * and payload.
 */
public class CountdownAnimView extends View {
    /** The label the view draws. */
    public static final class TimerText {
        public String text = "";
    }

    public interface TimerListener {
        void onTimerEnd(String endAction, JSONObject endPayload);
    }

    /**
     * Goes down by one each tick until it reaches timerMin.
     */
    public int timer;
    public int timerMin;
    public int startFrame = -1;
    public int endFrame = -1;
    public int frame;
    public String endAction;
    public JSONObject endPayload;
    public TimerListener timerListener;
    final TimerText timerText = new TimerText();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public CountdownAnimView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 sp: scaledDensity includes the user's font scale, so 14 × 2.0 = 28 px.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int getTimer(CountdownAnimView view) {
        return view.timer;
    }

    public static int getTimerMin(CountdownAnimView view) {
        return view.timerMin;
    }

    /**
     * Only lowers timer; the tick compares it with timerMin.
     */
    public static void decrementTimer(CountdownAnimView view) {
        view.timer--;
    }

    public static TimerText getTimerText(CountdownAnimView view) {
        return view.timerText;
    }

    /** The next tick, a second from now. */
    public static void scheduleTick(CountdownAnimView view) {
        // Runs on the UI thread after 1000 ms; a view that is not attached keeps it queued until
        // it is.
        view.postDelayed(new ad.adapter.ks.TaskDispatcher(10, view), 1000);
    }

    public static int getStartFrame(CountdownAnimView view) {
        return view.startFrame;
    }

    public static int getEndFrame(CountdownAnimView view) {
        return view.endFrame;
    }

    public static String getEndAction(CountdownAnimView view) {
        return view.endAction;
    }

    public static JSONObject getEndPayload(CountdownAnimView view) {
        return view.endPayload;
    }

    public static TimerListener getTimerListener(CountdownAnimView view) {
        return view.timerListener;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        invalidate();
    }

    /** Stops the running frames without telling their end listener. */
    public void stopAnimation() {
        // The listeners are removed first because cancel would otherwise fire onAnimationEnd on
        // the end listener.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /** Plays from the current frame to endFrame, one frame per 1/30 s; the listener is told at the end. */
    public void playAnimation(AnimEndListener listener) {
        // Starts from the current frame, so after a stop the frames continue from where they
        // stopped.
        animator = ValueAnimator.ofInt(frame, endFrame);
        // Example: frame 0 to endFrame 45 lasts 45 × 1000 / 30 = 1500 ms; equal frames give 0 ms.
        animator.setDuration(Math.abs(endFrame - frame) * 1000L / 30);
        animator.addUpdateListener(a -> setFrame((Integer) a.getAnimatedValue()));
        animator.addListener(listener);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ascent is negative, so this centres the text vertically: height 100, ascent -20 and
        // descent 5 give a baseline of (100 + 20 - 5) / 2 = 57.5.
        canvas.drawText(timerText.text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
