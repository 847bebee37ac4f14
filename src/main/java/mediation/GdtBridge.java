package mediation;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.function.Function;

/**
 * The mediation bridge of one GDT banner load: its view, the price or level it won with, and the
 * adapter whose loader is told the load result once.
 */
public class GdtBridge extends MediationBaseAdBridge {
    /** The mediation host's load manager for a banner slot. */
    public interface Loader {
        boolean isClientBidding();

        boolean isMultiBidding();

        void notifyAdFailed(int code, String message);

        /**
         * gmAd is the host's function that this ad's events are sent through.
         */
        void notifyAdSuccess(GdtBridge ad, Function<SparseArray<Object>, Object> gmAd);
    }

    /** The banner adapter this bridge was loaded through. */
    public static class Adapter {
        public Loader loader;

        public Adapter(Loader loader) {
            this.loader = loader;
        }
    }

    /**
     * This adapter's loader receives the one load result; resultNotified records that it has been
     * sent.
     */
    public final Adapter adapter;
    public UnifiedBannerView bannerView;
    /** Set once success or failure has been reported. */
    public boolean resultNotified;
    public double cpm;
    public String cpmLevel;

    public GdtBridge(Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Records the price this load won with; setCpmLevel records a level instead.
     */
    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setCpmLevel(String cpmLevel) {
        this.cpmLevel = cpmLevel;
    }
}
