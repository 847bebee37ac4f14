package expr.api;

import app.expr.token.TypeKind;

import java.util.Map;

/**
 * A node of a parsed expression tree that can report its type, compute its value and print itself
 * back as source text.
 */
public interface ExpressionNode {

  /** @return the result type of this node. */
  TypeKind getType();

  /**
   * Evaluates this node against the map; implementations shown read their data from the
   * "default_key" entry.
   */
  Object evaluate(Map<String, Object> map);

  String toSourceString();
}
