/*
 * Drives the KS adapter the way the mediation host does and checks what the host sees. The host
 * records failure codes and loaded ads, and gm records every bridge event. Each test loads through
 * a KsAdLoader or a RewardAdLoader, triggers user or SDK events on the result, and compares the
 * sequence of event codes. The SDK is initialised before every test.
 */
package ad.adapter.ks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The KS adapter as the mediation host drives it, on the KS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KsAdapterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Integer> failures = new ArrayList<>();
    private final List<Object> loaded = new ArrayList<>();
    private final List<SparseArray<Object>> events = new ArrayList<>();
    /**
     * Every event the adapter sends to the host bridge is kept here in order; the lambda returns
     * add's boolean.
     */
    private final Function<SparseArray<Object>, Object> gm = e -> events.add(e);
    private final KsRewardLoader host = new KsRewardLoader() {
        public Function<SparseArray<Object>, Object> getGMBridge() { return gm; }
        public void notifyAdFailed(int code, String message) { failures.add(code); }
        public void notifyAdSuccess(Object ad, Function<SparseArray<Object>, Object> gmAd) { loaded.add(ad); }
    };

    static MediationAdSlotValueSet slot(String id, boolean express) {
        MediationAdSlotValueSet s = new MediationAdSlotValueSet();
        s.adnId = id;
        s.express = express;
        return s;
    }

    /**
     * Returns each recorded event's code in arrival order; for example, a click followed by a show
     * gives [1009, 1008].
     */
    private List<Object> codes() {
        List<Object> c = new ArrayList<>();
        for (SparseArray<Object> e : events) c.add(e.get(-99999987));
        return c;
    }

    @Before
    public void initSdk() {
        // Running the init records AdInitRunnable's class name in ClassRegistry.registered, and
        // the assertion checks that.
        new AdInitRunnable(new AdSlotInitializer(), app, slot("1", true)).run();
        assertTrue(ClassRegistry.registered.contains(AdInitRunnable.class.getName()));
    }

    @Test
    public void feedLoadRendersOnMainThenReportsAndForwardsEvents() {
        new InitRunnable(new KsAdLoader(host, true), app, slot("123", true)).run();
        // The runnable itself finishes at once, but the feed render is queued on the main looper,
        // so nothing has loaded yet.
        assertTrue(TaskQueue.finished.contains(InitRunnable.class.getName()));
        assertTrue(loaded.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        FeedAdBridge feed = (FeedAdBridge) loaded.get(0);
        assertNotNull(feed.feedView);
        // FeedDataCallable hands back the bridge's own feedView, not a new view.
        assertSame(feed.feedView, new FeedDataCallable(feed).call());
        feed.feedView.performClick();
        FeedInteractionListener listener = new FeedInteractionListener(feed);
        listener.onAdShow();
        listener.onDislikeClicked();
        // The click, the show and the dislike map in order to 1009, 1008 and 1014.
        assertEquals(List.of(1009, 1008, 1014), codes());
        // The first event carries Void.class under -99999985.
        assertEquals(Void.class, events.get(0).get(-99999985));
    }

    @Test
    public void badIdsAndEmptyListsFail80001() {
        KsAdLoader loader = new KsAdLoader(host, false);
        // Four failure paths are tested: a non-numeric ADN id, an empty feed list, a null native
        // list and a null reward id. Each one reports 80001 and sends no event.
        loader.load(app, slot("ks-1", true));
        new FeedLoadListener(loader).onFeedAdLoad(new ArrayList());
        new NativeLoadListener(loader).onNativeAdLoad(null);
        new RewardAdLoader(host).loadAd(slot(null, false));
        assertEquals(List.of(80001, 80001, 80001, 80001), failures);
        assertTrue(loaded.isEmpty());
        assertTrue(events.isEmpty());
    }

    @Test
    public void nativeLoadBindsViewsAndForwardsEvents() {
        // The native load reports success at once, without idling the looper.
        new KsAdLoader(host, false).load(app, slot("77", false));
        NativeAdBridge nativeAd = (NativeAdBridge) loaded.get(0);
        assertSame(nativeAd.nativeAd, new AdDataCallable(nativeAd).call());
        View click = new View(app);
        // The views in the list become clickable for the ad, which is why clicking click produces
        // event 1009.
        new ViewBinderTask(nativeAd, null, new FrameLayout(app), List.of(click), null, gm, 1).run();
        click.performClick();
        new KsAdEventForwarder(nativeAd).onAdShow(nativeAd.nativeAd);
        nativeAd.nativeAd.videoPlayListener.onVideoPlayError(3, 9);
        nativeAd.nativeAd.downloadListener.onDownloadStarted();
        assertEquals(List.of(1009, 1008, 1021), codes());
        // The video error's first argument, 3, is stored under key 8014 of the third event.
        assertEquals(3, events.get(2).get(8014));
        // Download start sends no event, since the code list stays at three, but it changes the
        // status that StatusCallable reads.
        assertEquals(NativeAdNotifier.STATUS_DOWNLOADING, new StatusCallable(nativeAd).call());
        // the notifier path: its own bindViews, events through the notify methods
        NativeAdNotifier notifier = new NativeAdNotifier(nativeAd.nativeAd, slot("77", false), gm);
        View other = new View(app);
        notifier.bindViews(null, new FrameLayout(app), List.of(other), null, null);
        other.performClick();
        nativeAd.nativeAd.videoPlayListener.onVideoPlayComplete();
        // The notifier's click adds 1009 and the completed video adds 1026 to the earlier three
        // codes.
        assertEquals(List.of(1009, 1008, 1021, 1009, 1026), codes());
    }

    @Test
    public void videoUrlOnlyWithCustomVideo() {
        new KsAdLoader(host, false).load(app, slot("5", false));
        NativeAdBridge plain = (NativeAdBridge) loaded.get(0);
        // Without useCustomVideo the video URL is "", even though the ad has a URL.
        assertEquals("", new VideoUrlCallable(plain).call());
        MediationAdSlotValueSet custom = slot("5", false);
        custom.useCustomVideo = true;
        NativeAdNotifier notifier = new NativeAdNotifier(plain.nativeAd, custom, gm);
        assertEquals(plain.nativeAd.getVideoUrl(), new VideoUrlCallable(notifier).call());
        assertFalse(plain.nativeAd.getVideoUrl().isEmpty());
        // Once the notifier has no native ad, the URL falls back to "".
        notifier.nativeAd = null;
        assertEquals("", new VideoUrlCallable(notifier).call());
    }

    @Test
    public void rewardLoadCallsBridgeWithRequestAndCarriesExtras() {
        MediationAdSlotValueSet s = slot("42", false);
        s.userId = "user-1";
        s.extraObject = Map.of("ks", 7);
        RewardAdLoader loader = new RewardAdLoader(host);
        loader.rewardEnabled = true;
        loader.loadAd(s);
        // Before loading, the reward loader sends the bridge one event, 8128, whose request is
        // stored under 8035.
        assertEquals(List.of(8128), codes());
        RewardAdRequest request = (RewardAdRequest) events.get(0).get(8035);
        assertSame(host, request.loader);
        assertSame(s, request.slot);
        assertTrue(request.rewardEnabled);
        shadowOf(Looper.getMainLooper()).idle();
        AdTaskRunner runner = (AdTaskRunner) loaded.get(0);
        KsScene scene = runner.rewardVideoAd.scene;
        // The slot's id "42" becomes the scene's posId 42L.
        assertEquals(42L, scene.posId);
        // userId goes out as thirdUserId, and the "ks" value 7 from extraObject goes out as the
        // string "7" under extraData.
        assertEquals(Map.of("thirdUserId", "user-1", "extraData", "7"), scene.rewardCallbackExtraData);
        // ready and not ready
        assertEquals(AdIsReadyStatus.AD_IS_READY, new RewardVideoReadyTask(runner).call());
        // With its reward video cleared, the runner reports that the ad is not ready.
        runner.rewardVideoAd = null;
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, new RewardVideoReadyTask(runner).call());
        SplashAdAdapter splash = new SplashAdAdapter();
        // A splash adapter reports not ready until its splashAd is set.
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, new SplashReadyCallable(splash).call());
        splash.splashAd = new KsSplashScreenAd(scene);
        assertEquals(AdIsReadyStatus.AD_IS_READY, new SplashReadyCallable(splash).call());
    }
}
