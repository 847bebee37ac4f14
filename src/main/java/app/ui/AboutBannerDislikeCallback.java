/*
 * Handles the dislike dialog of the About banner. Showing and cancelling the dialog are only
 * logged. When the user picks an option, the banner container is emptied so the ad disappears.
 */
package app.ui;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class AboutBannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ViewGroup container;

    @Override
    public final void onCancel() {
        Log.i("Ad广告","About Banner Dislike按钮已取消");
    }
    @Override
    public final void onSelected(int i,java.lang.String str,boolean z) {
        Log.i("Ad广告","About Banner Dislike按钮已点击");
        ViewGroup vg = this.container;
        // A null container is tolerated; then only the log line is written.
        if (vg != null) {
            vg.removeAllViews();
        }
    }
    @Override
    public final void onShow() {
        Log.i("Ad广告","About Banner Dislike按钮已展示");
    }

    public AboutBannerDislikeCallback(ViewGroup mBannerContainer) {
        this.container = mBannerContainer;
    }
}
