package net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/** Sends crash reports by HTTP POST. */
public final class CrashReporter {
    private CrashReporter() {
    }

    /**
     * POSTs the JSON body to url, or to core.AppHelper.settings.crashUploadUrl when that is set,
     * gzip-compressed when gzip is true. Returns whether the server took it (2xx); a failed send is
     * logged, not thrown.
     */
    public static boolean post(String url, String body, boolean gzip) {
        // Read on every call, so a refresh() after startup redirects the next upload.
        String configured = core.AppHelper.settings.crashUploadUrl;
        String target = configured != null ? configured : url;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            // Closing the gzip stream writes its trailer, so the body must be fully closed before
            // the response code is read.
            try (OutputStream out = gzip ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Only 2xx counts as taken; any other code returns false without throwing.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            logging.Logger.warn("crash upload failed: " + target, e);
            return false;
        } finally {
            if (connection != null) {
                // Runs on success and on failure alike.
                connection.disconnect();
            }
        }
    }
}
