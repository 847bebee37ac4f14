package app.mediation;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** The mediation bridge of a GDT full-screen video ad. */
public class FullVideoAdBridge extends MediationBaseAdBridge {
}
