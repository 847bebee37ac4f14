/*
 * Builds a Kuaishou reward video scene from a mediation slot and sends the request to the SDK. The
 * callback used for that load is also given to the mediation bridge. Slot values flow into a
 * RewardAdRequest, which the RewardLoadCallback and the bridge both hold.
 */
package ad.adapter.ks;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class RewardAdLoader {

    /**
     * Read once for each loadAd call; a later change does not affect requests already built.
     */
    public boolean rewardEnabled;

    public final KsRewardLoader loader;

    public RewardAdLoader(KsRewardLoader adapter) {
        this.loader = adapter;
    }

    public final void loadAd(MediationAdSlotValueSet adSlotValueSet) {
        KsRewardLoader adapter = this.loader;
        long posId;
        // The ADN id must parse as a long. For example, "abc" fails to parse, so error 80001 is
        // reported and no scene is built.
        try {
            posId = Long.valueOf(adSlotValueSet.getADNId());
        } catch (Exception e) {
            adapter.notifyAdFailed(80001, "\u4ee3\u7801\u4f4d\u4e0d\u5408\u6cd5");
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(posId);
        HashMap<String, String> extraData = new HashMap<>();

        String userId = adSlotValueSet.getUserId();
        if (userId != null) {
            extraData.put("thirdUserId", userId);
        }

        Map<String, Object> extraObject = adSlotValueSet.getExtraObject();
        if (extraObject != null && extraObject.get("ks") != null) {
            //需要回传的自定义数据字符串
            String callbackExtraData = String.valueOf(extraObject.get("ks"));
            extraData.put("extraData", callbackExtraData);
        }

        // Extra data is attached only when a user id or a "ks" value was found.
        if (extraData.size() > 0) {
            builder.rewardCallbackExtraData(extraData);
        }

        KsScene scene = builder.build();
        Function<SparseArray<Object>, Object> bridge = adapter.getGMBridge();

        // The flag is copied into a local here so the request keeps the value from the moment of
        // the call.
        boolean rewardEnabled = this.rewardEnabled;
        RewardAdRequest request = new RewardAdRequest(adSlotValueSet, bridge);
        RewardLoadCallback callback = new RewardLoadCallback(request);
        //保存的是KsRewardLoader对象
        request.loader = adapter;
        //保存的是MediationAdSlotValueSet对象
        request.slot = adSlotValueSet;
        //保存的是bridge
        request.bridge = bridge;
        request.rewardEnabled = rewardEnabled;

        // The request is passed to the bridge under key 8035 before the SDK load starts.
        SparseArray<Object> arg = new SparseArray<>();
        androidx.recyclerview.widget.SharedHelpers.putEventCode(8128, arg, -99999987, -99999985, Void.class);
        //保存request
        arg.put(8035, request);
        bridge.apply(arg);

        // The load is requested only when the SDK returns a load manager.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, callback);
        }
    }

}
