package mediation;

/** A mediation ad that only logs the SDK's video events, under its own tag. */
public class MediationHolder {
    public final String tag;

    /**
     * The tag labels every video event this holder logs.
     */
    public MediationHolder(String tag) {
        this.tag = tag;
    }
}
