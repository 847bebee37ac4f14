package app.template;

/** One ad of a plain native list (relay type 7); same members as NativeBannerItem. */
public class NativeItemHolder extends NativeBannerItem {
}
