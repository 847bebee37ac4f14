package app.config;

/** An ad config; its switch says whether the ad it configures is on. */
public interface AdConfig {
    /**
     * The only method, so an implementation can be a lambda.
     */
    boolean isEnabled();
}
