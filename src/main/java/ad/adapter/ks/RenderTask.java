/*
 * Runnable that builds the draw view for an ExpressDrawAdHolder and reports a successful render
 * sized to the holder's ad slot. The type picks a switch branch, but both branches do the same
 * work.
 */
package ad.adapter.ks;

import android.content.Context;

public final class RenderTask implements Runnable {
   public final int type;
   public final ExpressDrawAdHolder target;

   public RenderTask(ExpressDrawAdHolder target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (type) {
         case 0: {
            ExpressDrawAdHolder holder = target;
            // Nothing happens if the holder has no draw ad or the referenced context has been
            // cleared. In either case no view is set and no render success is reported.
            if (holder.drawAd != null) {
               Context context = holder.contextRef.get();
               if (context != null) {
                  holder.drawView = holder.drawAd.getDrawView(context);
                  holder.notifyRenderSuccess(holder.adSlot.getWidth(), holder.adSlot.getHeight());
               }
            }
            break;
         }
         default: {
            ExpressDrawAdHolder holder = target;
            if (holder.drawAd != null) {
               Context context = holder.contextRef.get();
               if (context != null) {
                  holder.drawView = holder.drawAd.getDrawView(context);
                  holder.notifyRenderSuccess(holder.adSlot.getWidth(), holder.adSlot.getHeight());
               }
            }
            break;
         }
      }
   }
}
