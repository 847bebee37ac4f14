/*
 * Callable that returns the ad info from the given AdTaskRunner.
 */
package ad.adapter.ks;

import java.util.concurrent.Callable;

public final class RewardVideoInfoTask implements Callable<Object> {
   public final AdTaskRunner holder;
   
   public RewardVideoInfoTask(AdTaskRunner holder) {
      this.holder = holder;
   }

   @Override
   public Object call() {
      return this.holder.getAdInfo();
   }
}
