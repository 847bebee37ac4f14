/*
 * Callable that reports, as a mediation ready status, whether the runner's reward video ad can be
 * shown.
 */
package ad.adapter.ks;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardVideoReadyTask implements Callable<Object> {
   public final AdTaskRunner holder;
   
   public RewardVideoReadyTask(AdTaskRunner holder) {
      this.holder = holder;
   }

   @Override
   public Object call() {
      KsRewardVideoAd rewardVideoAd = this.holder.rewardVideoAd;
      MediationConstant.AdIsReadyStatus status;
      // The ad is ready only when it is present and the SDK reports it enabled; a null ad counts
      // as not ready.
      if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
         status = MediationConstant.AdIsReadyStatus.AD_IS_READY;
      } else {
         status = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
      }

      return status;
   }
}
