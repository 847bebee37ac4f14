/*
 * Evaluates a named function call: each argument node is evaluated against the same map, the
 * values are recorded in a fresh CallContext, and NumberOps.findMethod resolves the name to an
 * object whose evaluate receives the map's "default_key" entry as a JSONObject plus the argument
 * values.
 */
package expr.node;

import call.CallContext;
import app.expr.token.MethodKind;
import app.expr.token.TypeKind;
import expr.api.ExpressionNode;
import numeric.NumberOps;

import java.util.Map;

import org.json.JSONObject;

public final class FunctionCallNode implements ExpressionNode {

  public CallContext context;

  public String methodName;
  public ExpressionNode[] arguments;

  @Override
  public final TypeKind getType() {
    return MethodKind.METHOD;
  }

  @Override
  public final Object evaluate(Map<String, Object> map) {
    // A new context replaces the field on every call, so afterwards it holds only the last call's
    // name and arguments.
    context = new CallContext();

    context.methodName = methodName;
    Object[] params = new Object[arguments.length];
    for (int i = 0; i < arguments.length; i++) {
      // Null argument nodes are skipped, leaving null in that slot.
      if (arguments[i] != null) {
        params[i] = arguments[i].evaluate(map);
      }
    }
    context.args = params;

    return NumberOps.findMethod(methodName).evaluate((JSONObject) map.get("default_key"), params);
  }

  @Override
  public final String toSourceString() {
    StringBuilder sb = new StringBuilder();
    sb.append(methodName).append("(");
    if (arguments != null && arguments.length > 0) {
      for (int i = 0; i < arguments.length; i++) {
        // Commas go between arguments, so f(a, b) prints as "f(a,b)"; a null argument throws
        // NullPointerException.
        if (i > 0) {
          sb.append(",");
        }
        sb.append(arguments[i].toSourceString());
      }
    }
    sb.append(")");
    return sb.toString();
  }
}
