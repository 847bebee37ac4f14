/*
 * Resolves a variable reference or holds a quoted string, chosen by kind: kind 0 looks text up as
 * a dotted path in the JSONObject stored under "default_key" in the evaluation map, and any other
 * kind just returns text. resolvePath walks the path one segment per recursive call, descending
 * through JSON objects, array indexes and JSON text held in strings.
 */
package expr.node;

import android.text.TextUtils;

import app.expr.token.BasicKind;
import app.expr.token.TypeKind;
import expr.api.ExpressionNode;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VariableNode implements ExpressionNode {

  public final String text;
  public final int kind;

  public VariableNode(String variable, int kind) {
    this.kind = kind;
    this.text = variable;
  }

  @Override
  public final TypeKind getType() {
    switch (kind) {
      case 0 -> {
        return BasicKind.VARIABLE;
      }
      default -> {
        return BasicKind.STRING;
      }
    }
  }

  @Override
  public final Object evaluate(Map<String, Object> map) {
    switch (kind) {
      case 0 -> {
        Object value = null;
        // A null or empty map, an empty text or a missing path all give null, and JSONObject.NULL
        // is turned into Java null.
        if (map != null && map.size() > 0) {
          JSONObject data = (JSONObject) map.get("default_key");
          value = resolvePath(!TextUtils.isEmpty(text) ? text.split("\\.") : null, 0, data);
          value = value != JSONObject.NULL ? value : null;
        }
        return value;
      }
      default -> {
        return text;
      }
    }
  }

  public static Object resolvePath(String[] pathParts, int index, JSONObject jsonObject) {
    if (pathParts == null || pathParts.length == 0 || index >= pathParts.length || jsonObject == null)
      return null;
    Object value = null;
    String part = pathParts[index];
    int openBracketIndex = part.indexOf("[");
    int closeBracketIndex = part.indexOf("]");
    // A segment without a [ before a ] is a plain key; otherwise the integer between the first [
    // and ] indexes the array named before the bracket, so tags[1] on {"tags":["a","b"]} gives
    // "b", and a non-integer index gives null.
    if (openBracketIndex < 0 || closeBracketIndex < 0 || openBracketIndex > closeBracketIndex) {
      value = jsonObject.opt(part);
    } else {
      int indexValue;
      String fieldName = part.substring(0, openBracketIndex);
      try {
        indexValue = Integer.parseInt(part.substring(openBracketIndex + 1, closeBracketIndex));
      } catch (NumberFormatException e) {
        e.printStackTrace();
        return null;
      }
      Object fieldValue = jsonObject.opt(fieldName);
      if (fieldValue instanceof JSONArray) {
        value = ((JSONArray) fieldValue).opt(indexValue);
      }
    }

    if (index == pathParts.length - 1) {
      return value;
    }
    // A string found before the last segment is parsed as JSON text and searched further; if it
    // does not parse, the string itself is returned.
    if (value instanceof String) {
      try {
        return resolvePath(pathParts, index + 1, new JSONObject((String) value));
      } catch (JSONException e) {
        e.printStackTrace();
        return value;
      }
    }
    if (value instanceof JSONObject) {
      return resolvePath(pathParts, index + 1, (JSONObject) value);
    }
    return null;
  }

  @Override
  public final String toSourceString() {
    switch (kind) {
      case 0 -> {
        return text;
      }
      default -> {
        return "'" + text + "'";
      }
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0 -> {
        return "VariableNode [literals=" + text + "]";
      }
      default -> {
        return toSourceString();
      }
    }
  }
}
