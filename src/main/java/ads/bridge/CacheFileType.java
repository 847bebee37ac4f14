package ads.bridge;

/** The kinds of file the animation network cache stores, each with the extension its files get. */
public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheFileType(String extension) {
        // Extensions include the dot, so "anim" + JSON.extension gives "anim.json".
        this.extension = extension;
    }
}
