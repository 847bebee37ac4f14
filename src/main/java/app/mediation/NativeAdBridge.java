package app.mediation;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** The mediation bridge of a GDT native ad. */
public class NativeAdBridge extends MediationBaseAdBridge {
}
