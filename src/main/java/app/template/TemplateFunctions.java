/*
 * Bundles several small callbacks behind one class whose integer type picks the behaviour: a page
 * transform for view paging, a set of template expression functions in evaluate, a plain HTTP GET
 * helper, and fixed answers for index filtering, ratio and offset. transformPage and evaluate each
 * switch on type, and any value they do not name falls to their default branch, so one instance
 * can serve both roles at once. Video ad callbacks are accepted and ignored. Checked exceptions
 * from the GET helper leave through sneakyRethrow without being declared.
 */
package app.template;

import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Deque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pager.PageTransformer;
import jsonpath.JsonPathReader;
import filter.IndexFilter;
import provider.AdConfigSource;
import http.HttpResponse;
import app.config.AdConfig;

public final class TemplateFunctions implements NativeExpressMediaListener, PageTransformer, IndexFilter, AdConfigSource {

    /**
     * Set once in the constructor. evaluate names 3 to 7 and transformPage names only 1; every
     * other value, including 1 and 2 in evaluate, runs the default branch.
     */
    public final int type;

    public TemplateFunctions(int type) {
        this.type = type;
    }

    /**
     * The request is sent by connect before the connection is wrapped, so the HttpResponse gets a
     * connection that has already been sent. A malformed address or an I/O failure is rethrown
     * unchanged through sneakyRethrow rather than wrapped.
     */
    public static HttpResponse openGetConnection(String address) {
        try {
            URL url = new URL(address);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            return new HttpResponse(connection);
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    @Override
    public int filterIndex(String classId, int index, Deque container) {
        // Hands back the index as given, whatever the class id or container.
        return index;
    }

    @Override
    public void transformPage(View view, float position) {
        switch (type) {
            default: {
                // Scales and fades the page towards its outer edge
                float scaleAnchor = 0.19999999f;
                float alphaAnchor = 0.5f;
                // The factor is -0.19999999 times the distance from centre on either side, e.g.
                // position -0.5 or 0.5 both give scale 0.9 and alpha 0.75. The pivot sits on the
                // edge nearest the centre page: the right edge for pages to the left, the left
                // edge for pages to the right.
                float scale = 1 + (position < 0 ? scaleAnchor : -scaleAnchor) * position;
                float alpha = 1 + (position < 0 ? alphaAnchor : -alphaAnchor) * position;
                if (position < 0) {
                    view.setPivotX(view.getWidth());
                    view.setPivotY(view.getHeight() / 2);
                } else {
                    view.setPivotX(0);
                    view.setPivotY(view.getHeight() / 2);
                }
                view.setScaleX(scale);
                view.setScaleY(scale);
                // Past a distance of 2 the raw alpha goes negative, and abs turns it positive
                // again, e.g. position 3 gives raw -0.5 and alpha 0.5.
                view.setAlpha(Math.abs(alpha));
                break;
            }
            case 1: {
                // Rotates the page around its edge like a cube face
                float pivotX = 0;
                if (position < 0) {
                    pivotX = view.getWidth();
                }
                float pivotY = view.getHeight() * 0.5f;
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                // Position -1 turns the page -90 degrees about its right edge, 0 leaves it flat,
                // and 1 turns it 90 degrees about its left edge.
                view.setRotationY(position * 90);
                break;
            }
        }
    }

    @Override
    public boolean isEnabledAt(float position) {
        // Constant answers whatever the position.
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean interpolate(float percent) {
        throw new IllegalStateException("not implemented");
    }

    public Object evaluate(JSONObject data, Object[] params) {

        switch (type) {
            default: {
                // Picks the array element at the given index, wrapping around
                if (params == null || params.length < 2) {
                    return null;
                }
                Object arr = params[0];
                Object index = params[1];
                if (!(arr instanceof JSONArray) || !(index instanceof Integer)) {
                    return null;
                }
                JSONArray array = (JSONArray) arr;
                if (array.length() <= 0) {
                    return null;
                }
                // Example: an array of length 3 with index 7 gives 7 % 3 = 1, the second element.
                return array.opt((int) index % array.length());
            }

            case 5: {
                // Reads a path from JSON text, falling back to a default when empty
                if (params == null || params.length != 3) {
                    return null;
                }
                String strData = String.valueOf(params[0]);
                String jsonPath = String.valueOf(params[1]);
                String defaultValue = String.valueOf(params[2]);

                if (TextUtils.isEmpty(strData)) {
                    return null;
                }

                try {
                    // Text that does not parse as a JSON object throws JSONException, caught
                    // below, and returns null rather than the default.
                    JSONObject jo = new JSONObject(strData);
                    if (TextUtils.isEmpty(jsonPath)) {
                        return null;
                    }
                    Object result = new JsonPathReader(jsonPath).read(jo);
                    // A missing path (null) or an empty string gives the default.
                    String resultStr = result == null ? null : String.valueOf(result);
                    if (TextUtils.isEmpty(resultStr)) {
                        return defaultValue;
                    }
                    return resultStr;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            case 6: {
                // Looks up a translated string: key, language, default
                if (params == null || params.length != 3) {
                    return null;
                }
                // String.valueOf turns a null default into the text "null", which is what is
                // returned when no translation is found.
                String defaultValue = String.valueOf(params[2]);
                String lang = String.valueOf(params[1]);
                String key = String.valueOf(params[0]);
                // Example: data {"i18n":{"en":{"ok":"OK"}}} with params ("ok","en","Okay") gives
                // "OK"; a missing i18n block, language or key, or an empty value, keeps "Okay".
                if (!TextUtils.isEmpty(key) && data != null) {
                    JSONObject i18n = data.optJSONObject("i18n");
                    if (i18n != null) {
                        JSONObject langStrings = i18n.optJSONObject(lang);
                        if (langStrings != null) {
                            String value = langStrings.optString(key);
                            if (!TextUtils.isEmpty(value)) {
                                defaultValue = value;
                            }
                        }
                    }
                }
                return defaultValue;
            }

            case 4: {
                // Splits a JSON array into objects holding chunks of the given size
                if (params == null || params.length != 2) {
                    return null;
                }
                String originData = String.valueOf(params[0]);
                JSONArray ret = new JSONArray();
                try {
                    JSONArray origin = new JSONArray(originData);
                    // A size that is not an integer throws NumberFormatException, and text that is
                    // not a JSON array fails to parse; both are caught below and return the
                    // still-empty result.
                    int chunkSize = Integer.parseInt(String.valueOf(params[1]));
                    // Groups are taken in order, and the last one may be short. Example: 5
                    // elements with size 2 give chunks of 2, 2 and 1.
                    // A size below 1 would never advance, so it gives no chunks.
                    for (int i = 0; chunkSize > 0 && i < origin.length(); i += chunkSize) {
                        JSONObject object = new JSONObject();
                        JSONArray chunk = new JSONArray();
                        for (int j = 0; j < chunkSize; ++j) {
                            if (i + j >= origin.length()) {
                                break;
                            }
                            // optJSONObject gives null for elements that are not JSON objects.
                            chunk.put(origin.optJSONObject(i + j));
                        }
                        // Each chunk is wrapped as {"$chunk":[...]} so the result is an array of
                        // objects.
                        object.put("$chunk", chunk);
                        ret.put(object);
                    }
                } catch (Throwable ignore) {
                }
                return ret;
            }

            case 7: {
                // Returns the first value that is neither empty nor "null"
                if (params == null || params.length <= 0) {
                    return null;
                }

                for (int i = 0; i < params.length; ++i) {
                    String val = String.valueOf(params[i]);
                    // String.valueOf maps a null param to the text "null", so that text is skipped
                    // as well, e.g. (null, "", "a") gives "a".
                    if (!TextUtils.isEmpty(val) && !TextUtils.equals(val, "null")) {
                        return val;
                    }
                }
                return null;
            }

            case 3: {
                // Tells whether the first value parses as a number
                if (params == null || params.length <= 0) {
                    // With no params the answer is false instead of null, matching the boolean
                    // results below.
                    return false;
                }
                try {
                    // parseDouble also accepts forms such as "1e3" and "NaN", which count as
                    // numbers; a null param becomes "null" and gives false.
                    Double.parseDouble(String.valueOf(params[0]));
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
    }

    @Override
    public float getDefaultRatio() {
        // Fixed value 1, the same for every type.
        return 1;
    }

    @Override
    public float getOffset() {
        return 0;
    }

    /**
     * Each video callback does nothing, so events from the ad view have no effect here.
     */
    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public AdConfig getMediaConfig() {
        throw new IllegalStateException("not implemented");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
