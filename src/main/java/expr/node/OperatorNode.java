/*
 * Base for two-operand nodes: holds the operator token and the left and right children, which are
 * assigned after construction, and prints them in order.
 */
package expr.node;

import app.expr.token.BasicKind;
import app.expr.token.OperatorToken;
import app.expr.token.TypeKind;
import expr.api.ExpressionNode;

public abstract class OperatorNode implements ExpressionNode {
  public final OperatorToken operator;
  public ExpressionNode left;
  public ExpressionNode right;

  public OperatorNode(OperatorToken operator) {
    super();
    this.operator = operator;
  }

  @Override
  public final TypeKind getType() {
    return BasicKind.OPERATOR_RESULT;
  }

  @Override
  public final String toSourceString() {
    // No parentheses are added: a * node over a+b and c prints as a+b*c.
    return left.toSourceString() + operator.symbol + right.toSourceString();
  }

  @Override
  public String toString() {
    return toSourceString();
  }
}
