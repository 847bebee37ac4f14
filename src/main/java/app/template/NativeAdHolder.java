package app.template;

import app.ads.AdEventRelay;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One loaded GDT native ad as handed to the host; its relay routes the ad's events to it. */
public class NativeAdHolder extends VideoHolder {
    /**
     * false until a caller sets it; nothing here sets it.
     */
    public boolean shown;
    public AdEventRelay eventRelay;
    public NativeUnifiedADData adData;
}
