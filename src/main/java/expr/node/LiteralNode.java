/*
 * Holds a constant whose meaning depends on kind: 0 stores a NamedToken, 1 a Number, 2 a Boolean
 * or null keyword, and any other kind an OperatorToken. getType, evaluate and both printers switch
 * on the same kind, so value must match it or their casts throw ClassCastException; only kinds 1
 * and 2 can be evaluated, the others throw UnsupportedOperationException.
 */
package expr.node;

import app.expr.token.BasicKind;
import app.expr.token.NamedToken;
import app.expr.token.OperatorToken;
import app.expr.token.TypeKind;
import expr.api.ExpressionNode;

import java.io.Serializable;
import java.util.Map;

public final class LiteralNode implements ExpressionNode {

  public final int kind;
  public Serializable value;

  /**
   * The enum is stored as value and later cast to NamedToken for kind 0 or OperatorToken for any
   * kind other than 0, 1 and 2.
   */
  public LiteralNode(Enum keyword, int kind) {
    super();
    this.kind = kind;
    this.value = keyword;
  }

  public LiteralNode(String keyword) {
    super();
    this.kind = 2;
    // Matching ignores case, so "TRUE" and "Null" are accepted; any other text throws
    // IllegalArgumentException.
    if (keyword.equalsIgnoreCase("true")) {
      value = Boolean.TRUE;
    } else if (keyword.equalsIgnoreCase("false")) {
      value = Boolean.FALSE;
    } else if (keyword.equalsIgnoreCase("null")) {
      value = null;
    } else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Leaves value null; a Number must be assigned before printing, which casts it and calls
   * toString on it.
   */
  public LiteralNode() {
    kind = 1;
  }

  @Override
  public final TypeKind getType() {
    switch (kind) {
      case 0 -> {
        return ((NamedToken) value);
      }
      case 1 -> {
        return BasicKind.NUMBER;
      }
      case 2 -> {
        return BasicKind.CONSTANT;
      }
      default -> {
        return ((OperatorToken) value);
      }
    }
  }

  @Override
  public final Object evaluate(Map<String, Object> map) {
    switch (kind) {
      case 0 -> {
        throw new UnsupportedOperationException();
      }
      case 1 -> {
        return ((Number) value);
      }
      case 2 -> {
        return ((Boolean) value);
      }
      default -> {
        throw new UnsupportedOperationException();
      }
    }
  }

  @Override
  public final String toSourceString() {
    switch (kind) {
      case 0 -> {
        return ((NamedToken) value).symbol;
      }
      case 1 -> {
        return ((Number) value).toString();
      }
      case 2 -> {
        Boolean keywordValue = ((Boolean) value);
        // A null keyword prints as NULL.
        return keywordValue != null ? keywordValue.toString() : "NULL";
      }
      default -> {
        return ((OperatorToken) value).symbol;
      }
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0 -> {
        return ((NamedToken) value).symbol;
      }
      case 1 -> {
        return ((Number) value).toString();
      }
      case 2 -> {
        return "KeywordNode [keywordValue=" + ((Boolean) value) + "]";
      }
      default -> {
        return ((OperatorToken) value).symbol;
      }
    }
  }
}
