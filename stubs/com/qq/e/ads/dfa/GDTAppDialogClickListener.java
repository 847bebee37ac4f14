package com.qq.e.ads.dfa;

/** Stand-in for the GDT (Tencent) ad SDK's GDTAppDialogClickListener: only the members this project calls. */
public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
