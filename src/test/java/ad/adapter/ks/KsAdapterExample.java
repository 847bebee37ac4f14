/*
 * Prints the KS adapter's behaviour instead of asserting it. The host loader and the bridge print
 * every load result and every event they receive, and last keeps the most recent loaded ad so
 * later steps can reach into it. One pass starts the SDK, then loads a feed ad, a native ad, an ad
 * with a bad id and a reward ad, and clicks views along the way.
 */
package ad.adapter.ks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * KS adapter example (not a test: surefire's default includes skip this name). Plays the mediation
 * host: a slot, a loader and a bridge that print what they receive; loads a feed, a native and a
 * reward ad through the adapter on the KS stand-in and prints the events.
 * Run: mvn -o -q test -Dtest=KsAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class KsAdapterExample {
    private final Function<SparseArray<Object>, Object> bridge = event -> {
        // The entry under key -99999987 is the event's code, which is the same key KsAdapterTest
        // reads into codes().
        StringBuilder text = new StringBuilder("host bridge <- " + event.get(-99999987));
        for (int i = 0; i < event.size(); i++) {
            // Only entries with positive keys are printed, so the code entry and any other
            // negative-keyed entries are left out.
            if (event.keyAt(i) > 0) text.append(' ').append(event.keyAt(i)).append('=').append(event.valueAt(i));
        }
        System.out.println(text);
        return null;
    };
    /**
     * This is replaced on each successful load, so after every load step it refers to the ad just
     * loaded.
     */
    private Object last;
    private final KsRewardLoader host = new KsRewardLoader() {
        public Function<SparseArray<Object>, Object> getGMBridge() { return bridge; }
        public void notifyAdFailed(int code, String message) { System.out.println("host load failed: " + code + " " + message); }
        public void notifyAdSuccess(Object ad, Function<SparseArray<Object>, Object> gmAd) {
            last = ad;
            System.out.println("host loaded: " + ad.getClass().getSimpleName());
        }
    };

    private static MediationAdSlotValueSet slot(String id, boolean express) {
        MediationAdSlotValueSet slot = new MediationAdSlotValueSet();
        slot.adnId = id;
        slot.express = express;
        return slot;
    }

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        new AdInitRunnable(new AdSlotInitializer(), app, slot("1001", true)).run();
        System.out.println("== feed (render posted to the main thread)");
        new InitRunnable(new KsAdLoader(host, true), app, slot("1001", true)).run();
        // The feed render was posted to the main looper, so last becomes the feed bridge only
        // after the queued tasks run here.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("user taps the feed view");
        ((FeedAdBridge) last).feedView.performClick();
        System.out.println("== native");
        KsAdLoader nativeLoader = new KsAdLoader(host, false);
        // A native load reports success straight away, without idling the looper, so last can be
        // cast to NativeAdBridge on the next lines.
        nativeLoader.load(app, slot("1002", false));
        View button = new View(app);
        ((NativeAdBridge) last).bindViews(null, new FrameLayout(app), List.of(button), null, null);
        System.out.println("user taps the native ad's button");
        button.performClick();
        System.out.println("== bad ADN id");
        // KsAdapterTest shows that an id like this fails with code 80001, so only a failure is
        // printed and last stays the native bridge.
        nativeLoader.load(app, slot("ks-slot", false));
        System.out.println("== reward");
        MediationAdSlotValueSet reward = slot("1003", false);
        reward.userId = "user-1";
        new RewardAdLoader(host).loadAd(reward);
        // The reward load finishes on the main looper, and last becomes the AdTaskRunner that the
        // next line reads the scene from.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("reward scene extras: " + ((AdTaskRunner) last).rewardVideoAd.scene.rewardCallbackExtraData);
    }

    /**
     * JUnitCore runs the class under its Robolectric runner, so the Android classes work outside a
     * device.
     */
    public static void main(String[] args) {
        JUnitCore.main(KsAdapterExample.class.getName());
    }
}
