package app.template;

/** The second video ad role (router kind 6); same members as VideoAdHolderA. */
public class VideoAdHolderB extends VideoAdHolderA {
}
