/*
 * Evaluates a ternary choice: the condition child is evaluated first and, by its Boolean value,
 * exactly one of the two branch children is evaluated and returned, so the other branch's side
 * effects and errors never occur.
 */
package expr.node;

import app.expr.token.BasicKind;
import app.expr.token.TypeKind;
import expr.api.ExpressionNode;

import java.util.Map;

public final class ConditionalNode implements ExpressionNode {
  public ExpressionNode condition;
  public ExpressionNode trueBranch;
  public ExpressionNode falseBranch;

  public ConditionalNode() {
    super();
  }

  @Override
  public final TypeKind getType() {
    return BasicKind.OPERATOR_RESULT;
  }

  @Override
  public final Object evaluate(Map<String, Object> map) {
    Object conditionValue = condition.evaluate(map);
    // A null condition yields null without touching either branch; a non-Boolean value throws
    // ClassCastException.
    if (conditionValue == null) {
      return null;
    }
    if ((Boolean) conditionValue) {
      return trueBranch.evaluate(map);
    } else {
      return falseBranch.evaluate(map);
    }
  }

  @Override
  public final String toSourceString() {
    StringBuilder sb = new StringBuilder();
    sb.append(condition.toSourceString());
    sb.append("?");
    sb.append(trueBranch.toSourceString());
    sb.append(":");
    sb.append(falseBranch.toSourceString());
    return sb.toString();
  }

  @Override
  public final String toString() {
    return toSourceString();
  }
}
