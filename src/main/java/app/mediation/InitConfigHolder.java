package app.mediation;

import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/** Holds the mediation init config whose callback hears the download dialog's buttons. */
public class InitConfigHolder {
    public MediationInitConfig initConfig;

    public InitConfigHolder(MediationInitConfig initConfig) {
        // Kept as given; the field is not final and can be replaced later.
        this.initConfig = initConfig;
    }
}
