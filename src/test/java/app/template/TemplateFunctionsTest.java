/*
 * Calls template functions by building a FunctionCallNode from a method name and argument nodes
 * and evaluating it against a map that holds the data object under "default_key". It also checks
 * openGetConnection against a local HttpServer, and the page transforms of TemplateFunctions and
 * AdEventRelay on a laid-out 200 by 100 View.
 */
package app.template;

import static org.junit.Assert.*;

import android.view.View;
import app.ads.AdEventRelay;
import com.sun.net.httpserver.HttpServer;
import expr.api.ExpressionNode;
import expr.node.FunctionCallNode;
import expr.node.LiteralNode;
import expr.node.VariableNode;
import http.HttpResponse;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Template functions called by name, page transformers and the HTTP GET. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFunctionsTest {

  /**
   * Evaluates the named function with the data under "default_key".
   */
  private static Object call(String name, JSONObject data, ExpressionNode... args) {
    FunctionCallNode node = new FunctionCallNode();
    node.methodName = name;
    node.arguments = args;
    Map<String, Object> map = new HashMap<>();
    map.put("default_key", data);
    return node.evaluate(map);
  }

  private static ExpressionNode str(String s) {
    // With flag 1 the node acts as a plain string argument; in the tests, flag 0 reads the named
    // key from the data instead.
    return new VariableNode(s, 1);
  }

  private static ExpressionNode num(int n) {
    // A literal node holding an int, used for indexes and sizes.
    LiteralNode node = new LiteralNode();
    node.value = n;
    return node;
  }

  @Test
  public void arrayItemWrapsIndex() throws Exception {
    JSONObject d = new JSONObject("{\"arr\":[\"a\",\"b\",\"c\"],\"none\":[]}");
    // Index 4 on three items wraps to 4 mod 3 = 1, giving "b"; -1 and any index into an empty
    // array return null.
    assertEquals("b", call("arrayItem", d, new VariableNode("arr", 0), num(4)));
    assertNull(call("arrayItem", d, new VariableNode("arr", 0), num(-1)));
    assertNull(call("arrayItem", d, new VariableNode("none", 0), num(0)));
  }

  @Test
  public void jsonPathFallsBackToDefaultWhenEmptyOrMissing() {
    String json = "{\"a\":{\"b\":\"\",\"c\":[{\"d\":\"x\"}]}}";
    // The path takes dotted keys and [n] indexes; an empty string value or a missing key both
    // return the default.
    assertEquals("x", call("jsonPath", null, str(json), str("a.c[0].d"), str("def")));
    assertEquals("def", call("jsonPath", null, str(json), str("a.b"), str("def")));
    assertEquals("def", call("jsonPath", null, str(json), str("a.z"), str("def")));
  }

  @Test
  public void i18nUsesDefaultForMissingLevel() throws Exception {
    JSONObject d = new JSONObject("{\"i18n\":{\"en\":{\"hi\":\"Hello\"}}}");
    assertEquals("Hello", call("i18n", d, str("hi"), str("en"), str("dflt")));
    // A missing locale, or no i18n object at all, returns the default.
    assertEquals("dflt", call("i18n", d, str("hi"), str("fr"), str("dflt")));
    assertEquals("dflt", call("i18n", new JSONObject(), str("hi"), str("en"), str("dflt")));
  }

  @Test
  public void chunkLeavesShortLastChunk() throws Exception {
    // Five objects in chunks of 2 give 3 chunks, and the last holds only {"k":5}; each chunk is an
    // object with its items under "$chunk".
    JSONArray out = (JSONArray) call("chunk", null, str("[{},{},{},{},{\"k\":5}]"), num(2));
    assertEquals(3, out.length());
    JSONArray last = out.getJSONObject(2).getJSONArray("$chunk");
    assertEquals(1, last.length());
    assertEquals(5, last.getJSONObject(0).getInt("k"));
    // A chunk size of 0 yields an empty array.
    assertEquals(0, ((JSONArray) call("chunk", null, str("[{}]"), num(0))).length());
  }

  @Test
  public void firstNonEmptySkipsLiteralNullAndIsNumberParses() {
    // The empty string, a literal null node and the text "null" are all skipped, so the first
    // non-empty value is "x".
    assertEquals("x", call("firstNonEmpty", null, str(""), new LiteralNode("null"), str("null"), str("x")));
    // Sign, decimal point and exponent are all accepted as a number.
    assertEquals(true, call("isNumber", null, str("-3.5e2")));
    assertEquals(false, call("isNumber", null, new LiteralNode("null")));
  }

  @Test
  public void openGetConnectionGetsFromLocalServer() throws Exception {
    // Bound to loopback on a free port.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    String[] method = new String[1];
    server.createContext("/t", ex -> {
      method[0] = ex.getRequestMethod();
      // The declared length 2 matches the "ok" body.
      ex.sendResponseHeaders(200, 2);
      ex.getResponseBody().write("ok".getBytes());
      ex.close();
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/t";
    try {
      HttpResponse response = TemplateFunctions.openGetConnection(url);
      assertEquals(200, response.connection.getResponseCode());
      assertEquals("ok", new String(response.connection.getInputStream().readAllBytes()));
      assertEquals("GET", method[0]);
      response.connection.disconnect();
    } finally {
      server.stop(0);
    }
    // The checked connect failure comes out unwrapped.
    assertThrows(ConnectException.class, () -> TemplateFunctions.openGetConnection(url));
  }

  @Test
  public void pageTransformersAtEdgesAndCentre() {
    View v = new View(RuntimeEnvironment.getApplication());
    v.layout(0, 0, 200, 100);
    // Kind 0 fades and scales: at -1 and 1 the scale is 0.8 and the alpha 0.5, the centre is 1 and
    // 1, and pivotX is the view width (200) only for the page on the left.
    TemplateFunctions fade = new TemplateFunctions(0);
    float[][] fadeAt = {{-1, 0.8f, 0.5f, 200}, {0, 1, 1, 0}, {1, 0.8f, 0.5f, 0}};
    for (float[] c : fadeAt) {
      fade.transformPage(v, c[0]);
      assertEquals(c[1], v.getScaleX(), 1e-4f);
      assertEquals(c[2], v.getAlpha(), 1e-4f);
      assertEquals(c[3], v.getPivotX(), 0f);
    }
    // Kind 1 rotates by 90 degrees per page around the right edge for negative positions and
    // around the left edge otherwise.
    TemplateFunctions cube = new TemplateFunctions(1);
    float[][] cubeAt = {{-1, -90, 200}, {0, 0, 0}, {1, 90, 0}};
    for (float[] c : cubeAt) {
      cube.transformPage(v, c[0]);
      assertEquals(c[1], v.getRotationY(), 1e-4f);
      assertEquals(c[2], v.getPivotX(), 0f);
    }
    // The "cube" relay keeps alpha 1, moves by minus position times width on X and position times
    // height on Y, tilts by -90 degrees per page on X, and pivots at the bottom only for negative
    // positions.
    AdEventRelay relay = new AdEventRelay(0, "cube");
    float[][] relayAt = {{-1, 200, -100, 90, 100}, {0, 0, 0, 0, 0}, {1, -200, 100, -90, 0}};
    for (float[] c : relayAt) {
      relay.applyToPage(v, c[0]);
      assertEquals(1f, v.getAlpha(), 0f);
      assertEquals(c[1], v.getTranslationX(), 1e-4f);
      assertEquals(c[2], v.getTranslationY(), 1e-4f);
      assertEquals(c[3], v.getRotationX(), 1e-4f);
      assertEquals(c[4], v.getPivotY(), 0f);
    }
    // Position 1.5 lies past one page, and the null-variant relay hides the view with alpha 0.
    new AdEventRelay(0, null).applyToPage(v, 1.5f);
    assertEquals(0f, v.getAlpha(), 0f);
  }
}
