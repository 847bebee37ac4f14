package comparison;

import numeric.NumberOps;

/**
 * Greater-than and truth tests for expression operands.
 */
public final class ComparisonOps {

  private ComparisonOps() {}

  /** The left value must be a Number; compared by value like NumberOps.lessThan. */
  public static boolean greaterThan(Object left, Number right) {
    // Swapped operands, since left > right equals right < left; a non-Number left throws
    // ClassCastException.
    return NumberOps.lessThan(right, (Number) left);
  }

  /** Only Boolean true is truthy; null, false and any other value are not. */
  public static boolean isTruthy(Object value) {
    // Uses Boolean.TRUE.equals, so a null value returns false instead of throwing.
    return Boolean.TRUE.equals(value);
  }
}
