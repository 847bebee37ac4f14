package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Kuaishou ad SDK's KsFeedAd: only the members this project calls. */
public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    public interface AdRenderListener {
        void onAdRenderFailed(int code, String message);

        void onAdRenderSuccess(View view);
    }

    public final KsScene scene;
    private final Context context;
    private AdInteractionListener listener;

    public KsFeedAd(KsScene scene, Context context) {
        this.scene = scene;
        this.context = context;
    }

    /** The placeholder creative: a solid-colour view with the word "AD". */
    static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view; a click on it reaches the interaction listener. */
    public View getFeedView(Context context) {
        View view = placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        return view;
    }

    /** Renders on the calling thread and answers with the view. */
    public void render(AdRenderListener renderListener) {
        renderListener.onAdRenderSuccess(getFeedView(context));
    }

    /** The SDK reports a won bid to its server; the stand-in makes no network call. */
    public void sendWinNotification(int price) {
    }
}
