/*
 * Evaluates a two-operand expression node: evaluate switches on the integer opcode given at
 * construction, evaluates the left and right children inherited from OperatorNode against the same
 * variable map, and combines the results. Opcodes 1 to 4 do arithmetic with Java's binary numeric
 * promotion, 0 and 6 to 8 hand the values to comparison helpers, 5 and 9 test equality, 10 is a
 * short-circuit OR and every other opcode is a short-circuit AND. Most branches return null as
 * soon as an operand evaluates to null, so nulls propagate upward instead of throwing. Printing
 * always uses the inherited left-symbol-right form.
 */
package expr.node;

import app.expr.token.OperatorToken;
import comparison.ComparisonOps;
import numeric.NumberOps;

import java.util.Map;

/**
 * Left and right must be assigned before evaluate or any printing is called, since the constructor
 * sets only the operator token and the opcode.
 */
public final class BinaryNode extends OperatorNode {

  /**
   * Selects the branch in evaluate: 0 to 10 each have their own case, and any other value, 11
   * included, falls to the AND branch. The operator token is read only for printing, so a token
   * and opcode that disagree would print one operator and compute another.
   */
  public final int opcode;

  /**
   * Both arguments are stored unchecked; a null token fails only when the node is printed, because
   * toSourceString reads operator.symbol.
   */
  public BinaryNode(OperatorToken operator, int opcode) {
    super(operator);
    this.opcode = opcode;
  }

  @Override
  public final Object evaluate(Map<String, Object> map) {
    Object leftValue, rightValue;
    switch (opcode) {
      // Returns the negation of NumberOps.lessThan on the two values. Only the right operand is
      // cast to Number, so a non-number on the right throws ClassCastException, while the left
      // reaches the helper uncast.
      case 0:
        leftValue = left.evaluate(map);
        // A null left short-circuits: the result is null and the right child is never evaluated,
        // so its side effects and errors are skipped too.
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        // A null right also yields null rather than a Boolean, so callers of this comparison must
        // handle three outcomes: true, false or null.
        if (rightValue == null) {
          return rightValue;
        } else {
          return !NumberOps.lessThan(leftValue, (Number) rightValue);
        }
      // Both operands are cast to Number, so a String or Boolean operand throws ClassCastException
      // before any type test. The nested tests then apply binary numeric promotion by hand: each
      // boxed side is unwrapped to its primitive and the product takes the wider of the two types.
      case 1: // Op_Multiply:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          final Number leftNumberValue = (Number) leftValue;
          final Number rightNumberValue = (Number) rightValue;
          // Integer, Short and Byte all collapse to int, so a Short times a Byte returns an
          // Integer, not a Short.
          if (leftNumberValue instanceof Integer
              || leftNumberValue instanceof Short
              || leftNumberValue instanceof Byte) {
            final int leftIntValue = leftNumberValue.intValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              // int times int stays int and wraps on overflow: Integer.MAX_VALUE * 2 returns -2,
              // boxed as an Integer.
              return leftIntValue * rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              // The int widens to long, so 7 * 3L returns the Long 21.
              return leftIntValue * rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              // Mixing with float gives a float: 3 * 0.5f returns the Float 1.5.
              return leftIntValue * rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              // Double wins over every other type: 3 * 0.5 returns the Double 1.5.
              return leftIntValue * rightNumberValue.doubleValue();
            } else {
              // Any other Number subclass on the right, such as BigDecimal or AtomicInteger, lands
              // here and throws UnsupportedOperationException with a message built from that
              // operand.
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Long) {
            // Long on the left: int, short and byte right operands widen to long, so only a float
            // or double right operand changes the result type.
            final long leftIntValue = leftNumberValue.longValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue * rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue * rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              // long times float yields float, which keeps only about 24 bits of precision, so
              // large longs lose low digits: 16777217L * 1.0f gives 1.6777216E7.
              return leftIntValue * rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue * rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Float) {
            // Float on the left: every integral right operand is converted to float, and only a
            // Double right operand promotes the product to double.
            final float leftIntValue = leftNumberValue.floatValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue * rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue * rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue * rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue * rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Double) {
            // Double on the left: every right operand is converted to double, so all four inner
            // branches return a Double.
            final double leftIntValue = leftNumberValue.doubleValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue * rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue * rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue * rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue * rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else {
            // A left operand that is a Number but not one of the six handled types is rejected
            // here, before the right operand's type is looked at.
            throw new UnsupportedOperationException(
                androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(leftNumberValue, "This type of addition operation is not supported"));
          }
        }
      // Division uses the same promotion table as multiplication, so the result type follows the
      // wider operand and integral division truncates.
      case 2: // Op_Divide:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          final Number leftNumberValue = (Number) leftValue;
          final Number rightNumberValue = (Number) rightValue;
          if (leftNumberValue instanceof Integer
              || leftNumberValue instanceof Short
              || leftNumberValue instanceof Byte) {
            final int leftIntValue = leftNumberValue.intValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              // int by int truncates toward zero: 7 / 2 returns 3 and -7 / 2 returns -3; a zero
              // divisor throws ArithmeticException.
              return leftIntValue / rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue / rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue / rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              // With a double divisor the division is floating: 7 / 2.0 returns 3.5, and 7 / 0.0
              // returns Infinity instead of throwing.
              return leftIntValue / rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Long) {
            final long leftIntValue = leftNumberValue.longValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue / rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              // long by long also truncates and throws ArithmeticException on a zero divisor.
              return leftIntValue / rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue / rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue / rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Float) {
            final float leftIntValue = leftNumberValue.floatValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue / rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue / rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              // Float by float never throws: 0f / 0f gives NaN and 1f / 0f gives Infinity.
              return leftIntValue / rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue / rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Double) {
            final double leftIntValue = leftNumberValue.doubleValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue / rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue / rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue / rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue / rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else {
            throw new UnsupportedOperationException(
                androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(leftNumberValue, "This type of addition operation is not supported"));
          }
        }
      // Remainder follows Java's % operator, whose result takes the sign of the left operand: 7 %
      // -3 returns 1 and -7 % 3 returns -1.
      case 3: // Op_Modulo:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          final Number leftNumberValue = (Number) leftValue;
          final Number rightNumberValue = (Number) rightValue;
          if (leftNumberValue instanceof Integer
              || leftNumberValue instanceof Short
              || leftNumberValue instanceof Byte) {
            final int leftIntValue = leftNumberValue.intValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              // An int or long zero divisor throws ArithmeticException, as with division.
              return leftIntValue % rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue % rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue % rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              // Floating remainder keeps the fraction: 7 % 2.5 returns the Double 2.0, and a zero
              // divisor gives NaN.
              return leftIntValue % rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Long) {
            final long leftIntValue = leftNumberValue.longValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue % rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue % rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue % rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue % rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Float) {
            final float leftIntValue = leftNumberValue.floatValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue % rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue % rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue % rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue % rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Double) {
            final double leftIntValue = leftNumberValue.doubleValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue % rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue % rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue % rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue % rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else {
            throw new UnsupportedOperationException(
                androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(leftNumberValue, "This type of addition operation is not supported"));
          }
        }
      // Subtraction follows the same promotion table as multiplication and division.
      case 4: // Op_Subtract:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          final Number leftNumberValue = (Number) leftValue;
          final Number rightNumberValue = (Number) rightValue;
          if (leftNumberValue instanceof Integer
              || leftNumberValue instanceof Short
              || leftNumberValue instanceof Byte) {
            final int leftIntValue = leftNumberValue.intValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              // int minus int wraps on overflow: Integer.MIN_VALUE - 1 returns Integer.MAX_VALUE.
              return leftIntValue - rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue - rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue - rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue - rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Long) {
            final long leftIntValue = leftNumberValue.longValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue - rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              // long minus long also wraps silently; no branch here checks for overflow.
              return leftIntValue - rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue - rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue - rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Float) {
            final float leftIntValue = leftNumberValue.floatValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue - rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue - rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue - rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue - rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else if (leftNumberValue instanceof Double) {
            final double leftIntValue = leftNumberValue.doubleValue();
            if (rightNumberValue instanceof Integer
                || rightNumberValue instanceof Short
                || rightNumberValue instanceof Byte) {
              return leftIntValue - rightNumberValue.intValue();
            } else if (rightNumberValue instanceof Long) {
              return leftIntValue - rightNumberValue.longValue();
            } else if (rightNumberValue instanceof Float) {
              return leftIntValue - rightNumberValue.floatValue();
            } else if (rightNumberValue instanceof Double) {
              return leftIntValue - rightNumberValue.doubleValue();
            } else {
              throw new UnsupportedOperationException(
                  androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(rightNumberValue, "This type of addition operation is not supported"));
            }
          } else {
            throw new UnsupportedOperationException(
                androidx.recyclerview.widget.SharedHelpers.operandTypeMessage(leftNumberValue, "This type of addition operation is not supported"));
          }
        }
      // Unlike the arithmetic cases, both children are always evaluated before any null test, so
      // null is a comparable value here rather than a result that propagates.
      case 5: // Op_Equal:
        leftValue = left.evaluate(map);
        rightValue = right.evaluate(map);
        // Two nulls count as equal and exactly one null as unequal, so this case always returns a
        // Boolean, never null.
        if (leftValue == null && rightValue == null) {
          return Boolean.TRUE;
        } else if (leftValue == null && rightValue != null) {
          return Boolean.FALSE;
        } else if (leftValue != null && rightValue == null) {
          return Boolean.FALSE;
        } else if (leftValue instanceof Number && rightValue instanceof Number) {
          return NumberOps.numberEquals((Number) leftValue, (Number) rightValue);
        } else {
          // Everything else uses the left value's equals, so the outcome depends on the left
          // operand's class, and a String compared with a Number is unequal under String.equals.
          return leftValue.equals(rightValue);
        }
      // Returns the negation of ComparisonOps.greaterThan, with the same null short-circuit as
      // case 0 and only the right operand cast to Number.
      case 6:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          return !ComparisonOps.greaterThan(leftValue, (Number) rightValue);
        }
      // Returns ComparisonOps.greaterThan directly; a null on either side yields null and a
      // non-number right operand throws ClassCastException.
      case 7:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          return ComparisonOps.greaterThan(leftValue, (Number) rightValue);
        }
      // Returns NumberOps.lessThan directly, so for the same non-null operands cases 8 and 0
      // always give opposite results.
      case 8:
        leftValue = left.evaluate(map);
        if (leftValue == null) {
          return leftValue;
        }
        rightValue = right.evaluate(map);
        if (rightValue == null) {
          return rightValue;
        } else {
          return NumberOps.lessThan(leftValue, (Number) rightValue);
        }
      // Mirror of case 5 with every result inverted: two nulls are not unequal, exactly one null
      // is, and numbers again go through numberEquals.
      case 9: // Op_NotEqual:
        leftValue = left.evaluate(map);
        rightValue = right.evaluate(map);
        if (leftValue == null && rightValue == null) {
          return Boolean.FALSE;
        } else if (leftValue == null && rightValue != null) {
          return Boolean.TRUE;
        } else if (leftValue != null && rightValue == null) {
          return Boolean.TRUE;
        } else if (leftValue instanceof Number && rightValue instanceof Number) {
          return !NumberOps.numberEquals((Number) leftValue, (Number) rightValue);
        } else {
          return !leftValue.equals(rightValue);
        }
      // Each side's value goes through ComparisonOps.isTruthy rather than a Boolean cast, and
      // Java's || evaluates the right child only when the left is not truthy.
      case 10: // Op_LogicalOr:
        return ComparisonOps.isTruthy(left.evaluate(map)) || ComparisonOps.isTruthy(right.evaluate(map));
      // Catches opcode 11 and any value outside 0 to 10. Java's && evaluates the right child only
      // when the left is truthy, so a failing right side is never reached after a falsy left.
      default: // Op_LogicalAnd:
        return ComparisonOps.isTruthy(left.evaluate(map)) && ComparisonOps.isTruthy(right.evaluate(map));
    }
  }

  @Override
  public String toString() {
    // Every branch produces the same left, symbol, right text, because the default calls
    // OperatorNode.toString, which itself returns toSourceString.
    switch (opcode) {
      case 10: // Op_LogicalOr:
        return super.toSourceString();
      case 11: // Op_LogicalAnd:
        return super.toSourceString();
      default:
        return super.toString();
    }
  }
}
