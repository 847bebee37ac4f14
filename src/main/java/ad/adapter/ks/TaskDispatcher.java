/*
 * Runs one of several unrelated actions, chosen by an integer kind fixed at construction and
 * applied to a payload cast to the type that branch expects. Kinds 0 to 13 each have their own
 * branch. Any other kind, including the 14 set by the no-arg constructor, falls through to a
 * network-availability check on a Context payload. Each branch returns after its work, so one
 * action runs per call, and a kind that does not match the payload's type fails at the cast with a
 * ClassCastException.
 */
package ad.adapter.ks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import bidding.WinNotifyAd;

import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements Runnable {
    /**
     * The mapping from number to action lives only in run, so callers such as the feed load
     * listener must pass a kind that matches the payload's type.
     */
    public final int kind;
    /**
     * This field is non-final and is left null by the no-arg constructor; the default branch reads
     * it as the Context to check.
     */
    public Object payload;

    public TaskDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 14 matches no numbered branch, so run takes the default path.
     */
    public TaskDispatcher() {
        this.kind = 14;
    }

    @Override
    public final void run() {
        // 分支 kind=0
        if (this.kind == 0) {
            ((AdLoader) this.payload).runTask();
            return;
        }
        // 分支 kind=1
        if (this.kind == 1) {
            ((FeedAdBridge) this.payload).runTask();
            return;
        }
        // 分支 kind=2
        if (this.kind == 2) {
            ((NativeAdBridge) this.payload).runTask();
            return;
        }
        // 分支 kind=3
        if (this.kind == 3) {
            // Releases a full-screen video ad by clearing its interaction listener and then the
            // field. When the ad is already null, nothing else happens.
            FullScreenVideoLoader fullScreenVideoLoader = (FullScreenVideoLoader) this.payload;
            fullScreenVideoLoader.getClass();
            MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy");
            if (fullScreenVideoLoader.fullScreenVideoAd != null) {
                fullScreenVideoLoader.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
                fullScreenVideoLoader.fullScreenVideoAd = null;
                return;
            }
            return;
        }
        // 分支 kind=4
        if (this.kind == 4) {
            // Uses the same release pattern as kind 3, this time for an interstitial ad.
            InterstitialLoader interstitialLoader = (InterstitialLoader) this.payload;
            if (interstitialLoader.interstitialAd != null) {
                interstitialLoader.interstitialAd.setAdInteractionListener(null);
                interstitialLoader.interstitialAd = null;
                return;
            }
            return;
        }
        // 分支 kind=5
        if (this.kind == 5) {
            ((AdTaskRunner) this.payload).runTask();
            return;
        }
        // 分支 kind=6
        if (this.kind == 6) {
            motion.PivotHolder pivotHolder = (motion.PivotHolder) this.payload;
            // Places the pivot at the bottom centre: a 200x80 view gets pivot (100, 80), so
            // scaling or rotation is anchored there.
            pivotHolder.view.setPivotX(pivotHolder.view.getWidth() / 2.0f);
            pivotHolder.view.setPivotY(pivotHolder.view.getHeight());
            return;
        }
        // 分支 kind=7
        if (this.kind == 7) {
            pager.ScrollableView scrollableView = (pager.ScrollableView) this.payload;
            // The scroll state is set to 0 before populate runs, so the repopulation already sees
            // the reset state.
            scrollableView.setScrollState(0);
            scrollableView.populate();
            return;
        }
        // 分支 kind=8
        if (this.kind == 8) {
            WinNotifyAd winNotifyAd = (WinNotifyAd) this.payload;
            // The int cast truncates the CPM toward zero, so 12.9 is sent as 12.
            winNotifyAd.ksAd.sendWinNotification((int) winNotifyAd.getCpm());
            return;
        }
        // 分支 kind=9
        if (this.kind == 9) {
            ((drawable.DrawableHolder) this.payload).invalidateSelf();
            return;
        }
        // 分支 kind=10
        if (this.kind == 10) {
            widget.CountdownAnimView countdownView = (widget.CountdownAnimView) this.payload;
            // Counts down one step per call. While the timer exceeds its minimum, it is
            // decremented, the text is redrawn and the next tick is scheduled. With timer 3 and
            // minimum 0, three calls decrement it, and the fourth call takes the end branch.
            Log.i("TMe", "--==--- timer callback, timer: " + widget.CountdownAnimView.getTimer(countdownView) + ", " + widget.CountdownAnimView.getTimerMin(countdownView));
            if (widget.CountdownAnimView.getTimer(countdownView) > widget.CountdownAnimView.getTimerMin(countdownView)) {
                widget.CountdownAnimView.decrementTimer(countdownView);
                widget.CountdownAnimView.getTimerText(countdownView).text = "" + widget.CountdownAnimView.getTimer(countdownView);
                countdownView.invalidate();
                widget.CountdownAnimView.scheduleTick(countdownView);
            } else {
                // A negative start or end frame skips the end animation, but the listener check
                // below still runs.
                if (widget.CountdownAnimView.getStartFrame(countdownView) < 0 || widget.CountdownAnimView.getEndFrame(countdownView) < 0) {
                    Log.i("TMe", "--==--- timer end, frame invalid: " + widget.CountdownAnimView.getStartFrame(countdownView) + "," + widget.CountdownAnimView.getEndFrame(countdownView));
                } else {
                    Log.i("TMe", "--==--- timer end, play anim, startframe: " + widget.CountdownAnimView.getStartFrame(countdownView));
                    countdownView.stopAnimation();
                    countdownView.setFrame(widget.CountdownAnimView.getStartFrame(countdownView));
                    countdownView.playAnimation(new widget.AnimEndListener(0, this));
                }
                // The end listener fires only when a listener is set and there is either a
                // non-empty end action or a non-empty end payload.
                if ((!TextUtils.isEmpty(widget.CountdownAnimView.getEndAction(countdownView)) || (widget.CountdownAnimView.getEndPayload(countdownView) != null && widget.CountdownAnimView.getEndPayload(countdownView).length() > 0)) && widget.CountdownAnimView.getTimerListener(countdownView) != null) {
                    widget.CountdownAnimView.getTimerListener(countdownView).onTimerEnd(widget.CountdownAnimView.getEndAction(countdownView), widget.CountdownAnimView.getEndPayload(countdownView));
                }
            }
            return;
        }
        // 分支 kind=11
        if (this.kind == 11) {
            // Delivers a finished load result: a non-null value goes to every success listener,
            // and otherwise the stored exception goes to every failure listener. With no result
            // set, the call returns without notifying anyone.
            widget.LoadResult loadResult = ((widget.LoadTask) this.payload).result;
            if (loadResult == null) return;
            Object obj = loadResult.value;
            if (obj != null) {
                widget.LoadTask loadTask = (widget.LoadTask) this.payload;
                synchronized (loadTask) {
                    // Listeners are called from a copy made under the task's lock, so a listener
                    // that adds or removes listeners does not disturb this loop.
                    for (final widget.ResultListener resultListener : new ArrayList<widget.ResultListener>(loadTask.successListeners)) {
                        resultListener.onResult(obj);
                    }
                }
            } else {
                widget.LoadTask loadTask2 = (widget.LoadTask) this.payload;
                Throwable th = loadResult.exception;
                synchronized (loadTask2) {
                    ArrayList arrayList = new ArrayList(loadTask2.failureListeners);
                    // With no failure listener registered, the error is logged instead of being
                    // dropped.
                    if (arrayList.isEmpty()) {
                        logging.Logger.warn("Lottie encountered an error but no failure listener was added:", th);
                    } else {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((widget.ResultListener) it.next()).onResult(th);
                        }
                    }
                }
            }
            return;
        }
        // 分支 kind=12
        if (this.kind == 12) {
            ((app.ads.LoadState) this.payload).loading = false;
            return;
        }
        // 分支 kind=13
        if (this.kind == 13) {
            // Refreshes the settings, tags the JSON with an upload scene and posts it to the crash
            // collection endpoint. If adding the tag fails, the error is only printed and the
            // report is still sent.
            JSONObject payloadJson = (JSONObject) this.payload;
            core.AppHelper.settings.refresh();
            try {
                payloadJson.put("upload_scene", "direct");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            net.CrashReporter.post("https://apmplus.volces.com/apm/collect/crash", payloadJson.toString(), true);
            return;
        }
        // default分支
        Context context = (Context) this.payload;
        // Default branch: records whether the Context's active network exists and is available. A
        // missing ConnectivityManager, no active network, or any exception while querying all
        // count as unavailable.
        try {
            widget.NetworkChecker networkChecker = new widget.NetworkChecker();
            networkChecker.context = context;
            boolean available = true;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                        available = false;
                    }
                } else {
                    available = false;
                }
            } catch (Exception e) {
                available = false;
            }
            networkChecker.setNetworkAvailable(available);
        } catch (Throwable th) {
            try {
                // 读取全局 Context，结果未使用
                Context appContext = core.AppHelper.context;
            } catch (Throwable th2) {
                // Across the paths through the outer and inner catch, the scheduler's finish runs
                // once: either here before rethrowing, or at the end of the method.
                task.Scheduler.get(env.Environment.current()).finish();
                throw th2;
            }
        }
        task.Scheduler.get(env.Environment.current()).finish();
    }
}
