/*
 * Adapts ad SDK callbacks to the app's own event bridges, and carries a few unrelated helpers on
 * the same object. The int kind picks the role, and target holds the object that role works on.
 * Most listener methods cast target to the holder that kind implies. They then either build a
 * SparseArray payload for that holder's bridge or callback, or forward the event to a GdtBridge,
 * its loader or its mGMAd. The remaining methods reuse target as a ByteBuffer, JSONObject,
 * PrintWriter, Flow, keyframe list, SharedPreferences, NetworkChecker or String. saveToCache
 * chains through buildCacheFileName and getNetworkCacheDir, and prepareBuffer has to run before
 * the write methods.
 */
package ads.bridge;

import app.template.RewardSessionAd;
import app.template.AdSessionHolder;
import app.template.ExpressAdHolder;
import app.template.FullScreenHolder;
import app.template.NativeAdHolder;
import app.template.NativeListHolder;
import app.template.RewardAdHolder;
import app.template.DataSourceBuilder;
import app.template.VideoAdHolderA;
import app.template.VideoAdHolderB;
import app.template.AdErrorWrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.SparseArray;

import mediation.GdtBridge;
import mediation.MediationHolder;
import mediation.EventTask;
import mediation.RewardHolder;
import app.mediation.EventAdBridge;

import kotlin.coroutines.Continuation;
import content.KeyframeData;
import core.AppHelper;
import core.AdLog;
import app.ads.AdEventRelay;
import graphics.PathHelper;
import listeners.BitmapListener;
import widget.NetworkChecker;
import tasks.TaskRunner;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.bytedance.sdk.openadsdk.api.plugin.yp_2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONObject;

/**
 * An instance only handles the callbacks that match its kind. Each handler casts target to the
 * type it expects, so a callback reaching an instance built with a different kind fails with
 * ClassCastException instead of being ignored.
 */
public final class AdCallbackRouter implements NativeADUnifiedListener,
        NativeADEventListener, NativeADMediaListener, UnifiedInterstitialMediaListener,
        UnifiedInterstitialADListener, NativeExpressMediaListener, RewardVideoADListener,
        BitmapListener, UnifiedBannerADListener, ADRewardListener, Flow<Object> {

    // selects the role of this instance and how target is interpreted
    public final int kind;
    /**
     * Public and mutable. prepareBuffer can swap in a new ByteBuffer, and the other helpers read
     * it as whatever type their method expects.
     */
    public Object target;

    @Override
    public void onVideoCached() {
        // Kind 5 reads target as a FullScreenHolder and reports through rewardAd. Every other kind
        // reads it as an AdSessionHolder and reports through sessionAd. Both branches send event
        // 60003.
        switch (kind) {
            case 5: { // FullScreenHolder
                AdLog.log("adn onVideoCached");
                FullScreenHolder holder = (FullScreenHolder) target;
                if (holder.bridge != null) {
                    // buildAd runs before rewardAd is read, so slot 50005 carries the ad built by
                    // this call. While bridge is null nothing is built at all.
                    holder.buildAd();
                    SparseArray<Object> data = new SparseArray<>();
                    // Key -99999987 gets the event number and -99999985 a companion value, here
                    // null. Every payload in this class uses this pair of keys, with different
                    // numbers.
                    data.put(-99999987, 60003);
                    data.put(-99999985, null);
                    data.put(50005, holder.rewardAd);
                    holder.bridge.apply(data);
                }
                break;
            }
            default: { // AdSessionHolder
                AdLog.log("adn onVideoCached");
                AdSessionHolder holder = (AdSessionHolder) target;
                if (holder.bridge != null) {
                    // Same order as the FullScreenHolder branch: build first, then read sessionAd
                    // for the payload.
                    holder.buildAd();
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60003);
                    data.put(-99999985, null);
                    data.put(50005, holder.sessionAd);
                    holder.bridge.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoComplete() {
        // Kind 4 posts to the RewardAdHolder's own bridge. Other kinds post to the bridge of the
        // AdSessionHolder's sessionAd, so nothing is sent until sessionAd exists, for example
        // after onADLoad or onVideoCached built it.
        switch (kind) {
            case 4: { // RewardAdHolder
                AdLog.log("onVideoComplete");
                RewardAdHolder holder = (RewardAdHolder) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    // putEventCode fills in the same two header keys with 60005. onVideoCompleted
                    // and the express-view onVideoComplete send this same number.
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60005, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            default: { // AdSessionHolder
                AdLog.log("adn onVideoComplete");
                RewardSessionAd sessionAd = ((AdSessionHolder) target).sessionAd;
                if (sessionAd != null && sessionAd.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60005, data, -99999987, -99999985, Void.class);
                    sessionAd.bridge.apply(data);
                }
                break;
            }
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        // Kinds 3, 4 and 6 each send event 60010 with the SDK error wrapped at key 50006. Here the
        // companion value is Void.class, where the load-failure payloads use null. Any other kind
        // drops the error without logging.
        switch (kind) {
            case 3: { // VideoAdHolderA
                AdLog.log("onVideoError adError = " + adError);
                VideoAdHolderA holder = (VideoAdHolderA) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60010);
                    data.put(-99999985, Void.class);
                    data.put(50006, new AdErrorWrapper(adError));
                    holder.bridge.apply(data);
                }
                break;
            }
            case 4: { // RewardAdHolder
                AdLog.log("onVideoError adError = " + adError);
                RewardAdHolder holder = (RewardAdHolder) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60010);
                    data.put(-99999985, Void.class);
                    data.put(50006, new AdErrorWrapper(adError));
                    holder.bridge.apply(data);
                }
                break;
            }
            case 6: { // VideoAdHolderB
                AdLog.log("onVideoError adError = " + adError);
                VideoAdHolderB holder = (VideoAdHolderB) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60010);
                    data.put(-99999985, Void.class);
                    data.put(50006, new AdErrorWrapper(adError));
                    holder.bridge.apply(data);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVideoLoading() {
        // Kinds 3, 4 and 6 ignore this callback. Every other kind only logs under the
        // MediationHolder's tag, so for those kinds target must be a MediationHolder.
        switch (kind) {
            case 3:
            case 4:
            case 6:
                break;
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoLoading: ");
                break;
        }
    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPause() {
        // Kinds 3 and 6 send 60019. Kind 4 and every other kind send nothing.
        switch (kind) {
            case 3: { // VideoAdHolderA
                AdLog.log("onVideoPause");
                VideoAdHolderA holder = (VideoAdHolderA) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60019, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            case 4:
                break;
            case 6: { // VideoAdHolderB
                AdLog.log("onVideoPause");
                VideoAdHolderB holder = (VideoAdHolderB) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60019, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVideoReady() {
        // Only kinds 3 and 6 are skipped here. Kind 4 takes the default branch, which needs a
        // MediationHolder.
        switch (kind) {
            case 3:
            case 6:
                break;
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoReady");
                break;
        }
    }

    @Override
    public void onVideoStart() {
        // Kinds 3 and 6 send 60018, the start counterpart of pause 60019 and resume 60020. Kind 4
        // does nothing, and other kinds only log.
        switch (kind) {
            case 3: { // VideoAdHolderA
                AdLog.log("onVideoStart");
                VideoAdHolderA holder = (VideoAdHolderA) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60018, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            case 4:
                break;
            case 6: { // VideoAdHolderB
                AdLog.log("onVideoStart");
                VideoAdHolderB holder = (VideoAdHolderB) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60018, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoStart");
                break;
        }
    }

    @Override
    public void onVideoStop() {
        // As in onVideoReady, only kinds 3 and 6 are skipped, so kind 4 takes the default branch.
        switch (kind) {
            case 3:
            case 6:
                break;
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoStop");
                break;
        }
    }

    @Override
    public void onVideoClicked() {
        // For kinds 3 and 6 the holder's notifyClicked builds whatever payload is sent. This
        // method only logs before delegating.
        switch (kind) {
            case 3: // VideoAdHolderA
                AdLog.log("onVideoCompleted");
                ((VideoAdHolderA) target).notifyClicked();
                break;
            case 6: // VideoAdHolderB
                AdLog.log("onVideoCompleted");
                ((VideoAdHolderB) target).notifyClicked();
                break;
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoClicked");
                break;
        }
    }

    @Override
    public void onVideoCompleted() {
        // Kinds 3 and 6 send 60005, the same completion number the reward and session paths use.
        switch (kind) {
            case 3: { // VideoAdHolderA
                AdLog.log("onVideoCompleted");
                VideoAdHolderA holder = (VideoAdHolderA) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60005, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            case 6: { // VideoAdHolderB
                AdLog.log("onVideoCompleted");
                VideoAdHolderB holder = (VideoAdHolderB) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60005, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVideoResume() {
        // Kinds 3 and 6 send 60020. Every other kind ignores the resume.
        switch (kind) {
            case 3: { // VideoAdHolderA
                AdLog.log("onVideoResume");
                VideoAdHolderA holder = (VideoAdHolderA) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60020, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            case 6: { // VideoAdHolderB
                AdLog.log("onVideoResume");
                VideoAdHolderB holder = (VideoAdHolderB) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60020, data, -99999987, -99999985, Void.class);
                    holder.bridge.apply(data);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The starting target depends on kind. Kind 21 gets an empty JSONObject for putJsonValue, and
     * any other kind gets an empty ArrayList, which applyPathKeyframes can read. For example, kind
     * 7 starts with an empty list.
     */
    public AdCallbackRouter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                target = new JSONObject();
                break;
            default:
                target = new ArrayList<>();
        }
    }

    /**
     * Used when the caller already has the holder, bridge or helper object the chosen kind
     * expects.
     */
    public AdCallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target stays null. prepareBuffer accepts that, since it allocates a fresh buffer when target
     * is null.
     */
    public AdCallbackRouter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 21 but, unlike the int constructor with 21, creates no JSONObject, so target
     * starts null.
     */
    public AdCallbackRouter(boolean unused) {
        kind = 21;
    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoInit() {
        // Same split as onVideoLoading: kinds 3, 4 and 6 skip, and the rest log with the
        // MediationHolder tag.
        switch (kind) {
            case 3:
            case 4:
            case 6:
                break;
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoInit: ");
                break;
        }
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // Only kinds 3 and 6 skip. The duration argument is not used in the log line.
        switch (kind) {
            case 3:
            case 6:
                break;
            default: // MediationHolder
                MediationApiLog.i(((MediationHolder) target).tag, "onVideoLoaded: ");
                break;
        }
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // The express-view overloads have no kind switch, so target must be an ExpressAdHolder
        // whenever the SDK calls them.
        AdLog.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
        ExpressAdHolder holder = (ExpressAdHolder) target;
        if (holder.bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            // Same 60010 header and wrapped error at 50006 as the single-argument onVideoError
            // sends.
            data.put(-99999987, 60010);
            data.put(-99999985, Void.class);
            data.put(50006, new AdErrorWrapper(adError));
            holder.bridge.apply(data);
        }
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdLog.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
        ExpressAdHolder holder = (ExpressAdHolder) target;
        if (holder.bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            // Completion for express views is sent as 60005, matching the other completion paths.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60005, data, -99999987, -99999985, Void.class);
            holder.bridge.apply(data);
        }
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // The size is logged as 0 when list is null, so this log line cannot throw.
        AdLog.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
        NativeListHolder holder = (NativeListHolder) target;
        // Nothing is sent for a null or empty list or a missing bridge, and the SDK's result then
        // goes unreported from here.
        if (holder.bridge != null && list != null && list.size() > 0) {
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 60000);
            data.put(-99999985, null);
            // Only the first entry is wrapped. For a list of three ads, list.get(0) is delivered
            // and the other two are dropped.
            NativeUnifiedADData adData = list.get(0);
            NativeAdHolder nativeAd = new NativeAdHolder();
            nativeAd.shown = false;
            // The relay is built with kind 2 and the new holder itself, which ties this wrapper's
            // later native events back to it.
            nativeAd.eventRelay = new AdEventRelay(2, nativeAd);
            nativeAd.adData = adData;
            data.put(50005, nativeAd);
            holder.bridge.apply(data);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Kind 1 hands the failure to NativeListHolder, and kind 5 sends 60001 with the wrapped
        // error. Any other kind treats target as a GdtBridge and reports straight to its loader.
        switch (kind) {
            case 1: // NativeListHolder
                AdLog.log("onNoAD adError = " + adError);
                NativeListHolder.notifyLoadFailed((NativeListHolder) target, adError);
                break;
            case 5: { // FullScreenHolder
                AdLog.log("adnOnError adError = " + adError);
                FullScreenHolder holder = (FullScreenHolder) target;
                if (holder.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60001);
                    data.put(-99999985, null);
                    data.put(50006, new AdErrorWrapper(adError));
                    holder.bridge.apply(data);
                }
                break;
            }
            default: {
                GdtBridge gdtBridge = (GdtBridge) target;
                // resultNotified is shared with onADReceive. Whichever of the two arrives first
                // sets it, so the loader hears at most one outcome per GdtBridge through this
                // class.
                if (!gdtBridge.resultNotified) {
                    gdtBridge.resultNotified = true;
                    // With a null adError the loader still gets a result: code -1 and the fixed
                    // message. Otherwise the SDK's own code and message are passed on.
                    int code = -1;
                    String msg = "位置错误";
                    if (adError != null) {
                        code = adError.getErrorCode();
                        msg = adError.getErrorMsg();
                    }
                    gdtBridge.adapter.loader.notifyAdFailed(code, msg);
                }
                break;
            }
        }
    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onADExposure() {
        // Kind 5 sends 60009 through the FullScreenHolder's rewardAd. Other kinds send code 1008
        // to the GdtBridge's mGMAd, and nothing is sent while either receiver is null.
        switch (kind) {
            case 5: { // FullScreenHolder
                AdLog.log("onADExposure");
                RewardAdHolder rewardAd = ((FullScreenHolder) target).rewardAd;
                if (rewardAd != null && rewardAd.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60009, data, -99999987, -99999985, Void.class);
                    rewardAd.bridge.apply(data);
                }
                break;
            }
            default: {
                // A GdtBridge is assignable to MediationBaseAdBridge, so mGMAd is reached through
                // that base type.
                MediationBaseAdBridge gdtBridge = (GdtBridge) target;
                if (gdtBridge.mGMAd != null) {
                    SparseArray<Object> args = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(1008, args, -99999987, -99999985, Void.class);
                    gdtBridge.mGMAd.apply(args);
                }
                break;
            }
        }
    }

    /**
     * No kind switch here, so target must be an AdSessionHolder. Nothing is sent while sessionAd or
     * its bridge is null.
     */
    @Override
    public void onADClick() {
        AdLog.log("adn onADClick");
        RewardSessionAd sessionAd = ((AdSessionHolder) target).sessionAd;
        if (sessionAd != null && sessionAd.bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            // 60004 is also what kind 5 sends from onADClicked, so both click sources carry the
            // same number.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60004, data, -99999987, -99999985, Void.class);
            sessionAd.bridge.apply(data);
        }
    }

    @Override
    public void onADError(AdError adError) {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADExposed() {
        // Kind 2 posts 60009 through the NativeAdHolder's callback field rather than a bridge
        // field. All other kinds hand the event to an EventAdBridge without building a payload.
        switch (kind) {
            case 2: { // NativeAdHolder
                AdLog.log("onADExposed");
                NativeAdHolder holder = (NativeAdHolder) target;
                if (holder.callback != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60009, data, -99999987, -99999985, Void.class);
                    holder.callback.apply(data);
                }
                break;
            }
            default:
                ((EventAdBridge) target).notifyOnShowAd();
                break;
        }
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADClosed() {
        // Kind 5 sends 60006 through rewardAd, and other kinds send code 1014 to the GdtBridge's
        // mGMAd.
        switch (kind) {
            case 5: { // FullScreenHolder
                AdLog.log("onADClose");
                RewardAdHolder rewardAd = ((FullScreenHolder) target).rewardAd;
                if (rewardAd != null && rewardAd.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60006, data, -99999987, -99999985, Void.class);
                    rewardAd.bridge.apply(data);
                }
                break;
            }
            default: {
                MediationBaseAdBridge gdtBridge = (GdtBridge) target;
                if (gdtBridge.mGMAd != null) {
                    SparseArray<Object> args = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(1014, args, -99999987, -99999985, Void.class);
                    gdtBridge.mGMAd.apply(args);
                }
                break;
            }
        }
    }

    @Override
    public void onADLeftApplication() {
        // Kind 5 does not report leaving the app. Other kinds send code 1016 to the GdtBridge's
        // mGMAd.
        switch (kind) {
            case 5:
                break;
            default: {
                MediationBaseAdBridge gdtBridge = (GdtBridge) target;
                if (gdtBridge.mGMAd != null) {
                    SparseArray<Object> args = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(1016, args, -99999987, -99999985, Void.class);
                    gdtBridge.mGMAd.apply(args);
                }
                break;
            }
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onADLoad() {
        AdLog.log("adn onADLoad");
        // No kind switch, so target must be an AdSessionHolder. buildAd runs before sessionAd is
        // read, so 50005 holds the ad built by this call, sent as 60000.
        AdSessionHolder holder = (AdSessionHolder) target;
        if (holder.bridge != null) {
            holder.buildAd();
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 60000);
            data.put(-99999985, null);
            data.put(50005, holder.sessionAd);
            holder.bridge.apply(data);
        }
    }

    @Override
    public void onADReceive() {
        // Kind 5 builds the reward ad and sends it as 60008. Other kinds treat target as a
        // GdtBridge and report success to its loader once.
        switch (kind) {
            case 5: { // FullScreenHolder
                AdLog.log("adn onADReceive");
                FullScreenHolder holder = (FullScreenHolder) target;
                if (holder.bridge != null) {
                    holder.buildAd();
                    SparseArray<Object> data = new SparseArray<>();
                    data.put(-99999987, 60008);
                    data.put(-99999985, null);
                    data.put(50005, holder.rewardAd);
                    holder.bridge.apply(data);
                }
                break;
            }
            default: {
                GdtBridge gdtBridge = (GdtBridge) target;
                if (!gdtBridge.resultNotified) {
                    gdtBridge.resultNotified = true;
                    // The price stays 0.0 unless client bidding yields a positive eCPM. For
                    // example, getECPM returning 350 gives setCpm(350.0), while -1 gives
                    // setCpm(0.0).
                    double price = 0.0;
                    if (gdtBridge.bannerView != null) {
                        if (gdtBridge.adapter.loader.isClientBidding()) {
                            int ecpm = gdtBridge.bannerView.getECPM();
                            if (ecpm > 0) {
                                price = ecpm;
                            }
                            gdtBridge.setCpm(price);
                        } else if (gdtBridge.adapter.loader.isMultiBidding()) {
                            gdtBridge.setCpmLevel(gdtBridge.bannerView.getECPMLevel());
                        }
                    }
                    // The loader receives both the bridge and its mGMAd. This runs only on the
                    // first result for this bridge because of the resultNotified flag.
                    gdtBridge.adapter.loader.notifyAdSuccess(gdtBridge, gdtBridge.mGMAd);
                }
                break;
            }
        }
    }

    @Override
    public void onADShow() {
        AdLog.log("adn onADShow");
        RewardSessionAd sessionAd = ((AdSessionHolder) target).sessionAd;
        if (sessionAd != null && sessionAd.bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            // Show is reported as 60002. Nothing is sent before buildAd has produced a sessionAd
            // with a bridge.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60002, data, -99999987, -99999985, Void.class);
            sessionAd.bridge.apply(data);
        }
    }

    @Override
    public void onError(AdError adError) {
        AdLog.log("adnOnError adError = " + adError);
        // target must be an AdSessionHolder. The failure goes out as 60001 with the wrapped error,
        // the same shape kind 5 sends from onNoAD.
        AdSessionHolder holder = (AdSessionHolder) target;
        if (holder.bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            data.put(-99999987, 60001);
            data.put(-99999985, null);
            data.put(50006, new AdErrorWrapper(adError));
            holder.bridge.apply(data);
        }
    }

    @Override
    public void onADClicked() {
        // Kind 2 delegates to NativeAdHolder, kind 5 sends 60004, and kind 10 notifies an
        // EventAdBridge. Any other kind sends code 1009 to the GdtBridge's mGMAd.
        switch (kind) {
            case 2: // NativeAdHolder
                AdLog.log("onADClicked");
                ((NativeAdHolder) target).notifyClicked();
                break;
            case 5: { // FullScreenHolder
                AdLog.log("onADClicked");
                RewardAdHolder rewardAd = ((FullScreenHolder) target).rewardAd;
                if (rewardAd != null && rewardAd.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60004, data, -99999987, -99999985, Void.class);
                    rewardAd.bridge.apply(data);
                }
                break;
            }
            case 10:
                ((EventAdBridge) target).notifyOnClickAd();
                break;
            default: {
                MediationBaseAdBridge gdtBridge = (GdtBridge) target;
                if (gdtBridge.mGMAd != null) {
                    SparseArray<Object> args = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(1009, args, -99999987, -99999985, Void.class);
                    gdtBridge.mGMAd.apply(args);
                }
                break;
            }
        }
    }

    @Override
    public void onADClose() {
        AdLog.log("adn onADClose");
        RewardSessionAd sessionAd = ((AdSessionHolder) target).sessionAd;
        if (sessionAd != null && sessionAd.bridge != null) {
            SparseArray<Object> data = new SparseArray<>();
            // Close is reported as 60006, the number kind 5 also sends from onADClosed.
            androidx.recyclerview.widget.SharedHelpers.putEventCode(60006, data, -99999987, -99999985, Void.class);
            sessionAd.bridge.apply(data);
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Kind 8 sends 60007 with the SDK map placed at key 50010 as given. Other kinds treat
        // target as a RewardHolder.
        switch (kind) {
            case 8: {
                DataSourceBuilder.appendAndLog("adn onReward map = ", map);
                RewardSessionAd sessionAd = ((AdSessionHolder) target).sessionAd;
                if (sessionAd != null && sessionAd.bridge != null) {
                    SparseArray<Object> data = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(60007, data, -99999987, -99999985, Void.class);
                    data.put(50010, map);
                    sessionAd.bridge.apply(data);
                }
                break;
            }
            default: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify");
                RewardHolder rewardHolder = (RewardHolder) target;
                if (rewardHolder.mGMAd != null) {
                    // Code 1018 goes out with key 8017 set to TRUE, and with the holder's reward
                    // amount at 8018 and reward name at 8019. The SDK map is not read in this
                    // branch.
                    SparseArray<Object> args = new SparseArray<>();
                    androidx.recyclerview.widget.SharedHelpers.putEventCode(1018, args, -99999987, -99999985, Void.class);
                    args.put(8017, Boolean.TRUE);
                    args.put(8018, rewardHolder.getRewardAmount());
                    args.put(8019, rewardHolder.getRewardName());
                    rewardHolder.mGMAd.apply(args);
                }
                break;
            }
        }
    }

    /**
     * \W+ strips every run of non-word characters. Key "anim-01/v2" with extension ".json" and
     * isTemp true becomes "lottie_cache_anim01v2.temp.json". Keys that differ only in stripped
     * characters map to the same name.
     */
    public static String buildCacheFileName(String cacheKey, CacheFileType options, boolean isTemp) {
        StringBuilder sb = new StringBuilder("lottie_cache_");
        sb.append(cacheKey.replaceAll("\\W+", ""));
        sb.append(isTemp ? ".temp" + options.extension : options.extension);
        return sb.toString();
    }

    public void prepareBuffer(int i) {
        // A new buffer is allocated only when none exists or i exceeds the current capacity.
        // Otherwise the old one is reused. With capacity 64, a call of 32 reuses it and a call of
        // 128 allocates 128 bytes.
        if (target == null || i > ((ByteBuffer) target).capacity()) {
            target = ByteBuffer.allocate(i);
            ((ByteBuffer) target).order(ByteOrder.LITTLE_ENDIAN);
        }

        ((Buffer) target).clear();
        ((ByteBuffer) target).order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Relative put: it advances position by one and throws BufferOverflowException once the limit
     * is reached, so prepareBuffer must have reserved enough room.
     */
    public void writeByte(byte b) {
        ((ByteBuffer) target).put(b);
    }

    /**
     * Byte order is fixed by the shifts, not by the buffer's order setting. For 0x12345678 the
     * bytes written are 78 56 34 12.
     */
    public void writeIntLittleEndian(int v) {
        writeByte((byte) (v & 0xFF));
        writeByte((byte) ((v >> 8) & 0xFF));
        writeByte((byte) ((v >> 16) & 0xFF));
        writeByte((byte) ((v >> 24) & 0xFF));
    }

    /**
     * Most significant byte first. For 0x12345678 the bytes written are 12 34 56 78. Each mask
     * keeps only the low eight bits after the shift.
     */
    public void writeIntBigEndian(int v) {
        writeByte((byte) ((v >> 24) & 0xFF));
        writeByte((byte) ((v >> 16) & 0xFF));
        writeByte((byte) ((v >> 8) & 0xFF));
        writeByte((byte) (v & 0xFF));
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Pure delegation: this instance acts as a Flow only when target holds a Flow, and any
        // other target throws ClassCastException here.
        return ((Flow) target).collect(collector, continuation);
    }

    public void applyPathKeyframes(Path path) {
        // trim paths are applied from the last entry to the first
        ArrayList<KeyframeData> keyframes = (ArrayList<KeyframeData>) target;
        for (int i = keyframes.size() - 1; i >= 0; i--) {
            KeyframeData keyframe = keyframes.get(i);
            // Null or hidden entries are skipped, and the path is left untouched by them.
            if (keyframe != null && !keyframe.hidden) {
                // Start and end are divided by 100 and offset by 360. Values 25, 75 and 90 become
                // 0.25, 0.75 and 0.25 before PathHelper applies them.
                float trimStart = keyframe.start.getFloatValue() / 100f;
                float trimEnd = keyframe.end.getFloatValue() / 100f;
                float trimOffset = keyframe.offset.getFloatValue() / 360f;

                PathHelper.applyTrimPath(path, trimStart, trimEnd, trimOffset);
            }
        }
    }

    public File getNetworkCacheDir() {
        NetworkChecker checker = (NetworkChecker) target;
        // The directory sits under the File returned by yp_2.yp for the checker's context.
        File file = new File(yp_2.yp(checker.context), "lottie_network_cache");
        // a plain file in the way is removed so the directory can be created
        if (file.isFile()) {
            file.delete();
        }
        // The results of delete and mkdirs are not checked, so the path is returned whether or not
        // the directory now exists.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File saveToCache(String cacheKey, InputStream is, CacheFileType options) throws IOException {
        // The stream is written under the temporary name, and that temp file is what gets
        // returned.
        String fileName = buildCacheFileName(cacheKey, options, true);
        File tempFile = new File(getNetworkCacheDir(), fileName);
        try {
            // FileOutputStream truncates any earlier temp file of the same name. The outer finally
            // closes the input even if opening the output throws.
            OutputStream os = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1. The inner finally closes the
                // output even when a write throws.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
        return tempFile;
    }

    public String getDeviceId() {
        String deviceId = AppHelper.registry.deviceInfo.readDeviceId();
        // TextUtils.isEmpty covers both null and "". Either of those, or "0", falls back to the
        // stored "device_id". That lookup itself defaults to "0", so callers can still get "0".
        if (TextUtils.isEmpty(deviceId) || "0".equals(deviceId)) {
            return ((SharedPreferences) target).getString("device_id", "0");
        }
        return deviceId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Null bitmaps are dropped. Otherwise the bitmap and this router are handed to an
        // EventTask of kind 3 and run through TaskRunner instead of here.
        if (bitmap == null) {
            return;
        }
        TaskRunner.run(new EventTask(3, this, bitmap));
    }

    /**
     * Needs target to be a PrintWriter. Its println handles null by printing "null".
     */
    public void println(Object object) {
        ((PrintWriter) target).println(object);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 16:
                // Because one operand is a String, the char is concatenated rather than added. A
                // target of "abc" gives "<abc>".
                return '<' + (String) target + '>';
            default:
                return super.toString();
        }
    }

    public void putJsonValue(String key, Object value) {
        // Any exception from put is caught and not rethrown. For example, JSONObject rejects NaN
        // or infinite numbers, and the object is then left without that key while the caller is
        // never told.
        try {
            ((JSONObject) target).put(key, value);
        } catch (Exception e) {
            Context ctx = AppHelper.context;
        }
    }
}
