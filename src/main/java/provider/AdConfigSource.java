package provider;

import app.config.AdConfig;

/**
 * Supplies the media ad config and the switches, ratio and offset that go with it.
 */
public interface AdConfigSource {
    /**
     * The switch at one position, apart from the overall isEnabled switch.
     */
    boolean isEnabledAt(float position);

    boolean isEnabled();

    boolean interpolate(float percent);

    float getDefaultRatio();

    float getOffset();

    AdConfig getMediaConfig();
}
