package com.bytedance.msdk.adapter.ks.base.config;

import java.util.Map;

/** Stand-in for the mediation SDK's KS adapter MediationAdSlotValueSet: only the members this project calls. */
public class MediationAdSlotValueSet {
    public String adnId;
    public String userId;
    public Map<String, Object> extraObject;
    /** A template (express) slot loads a feed ad; otherwise a native ad. */
    public boolean express;
    public boolean useCustomVideo;
    public int width;
    public int height;

    public String getADNId() {
        return adnId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public boolean isExpress() {
        return express;
    }

    public boolean isUseCustomVideo() {
        return useCustomVideo;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
