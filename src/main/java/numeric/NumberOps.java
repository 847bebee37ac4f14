package numeric;

import app.template.TemplateFunctions;

import java.util.HashMap;
import java.util.Map;

/**
 * Number comparison by value across Integer, Long, Float and Double, and the template functions
 * that expressions call by name.
 */
public final class NumberOps {

  /** Each template function under the name an expression calls it by. */
  private static final Map<String, TemplateFunctions> functions = new HashMap<>();

  static {
    // Each name maps to a TemplateFunctions kind; putting the same name twice would replace the
    // earlier entry.
    functions.put("arrayItem", new TemplateFunctions(0));
    functions.put("isNumber", new TemplateFunctions(3));
    functions.put("chunk", new TemplateFunctions(4));
    functions.put("jsonPath", new TemplateFunctions(5));
    functions.put("i18n", new TemplateFunctions(6));
    functions.put("firstNonEmpty", new TemplateFunctions(7));
  }

  private NumberOps() {}

  /** The left value must be a Number; whole numbers compare exactly, others as doubles. */
  public static boolean lessThan(Object left, Number right) {
    // A left value that is not a Number throws ClassCastException.
    Number leftNumber = (Number) left;
    if (isWhole(leftNumber) && isWhole(right)) {
      return leftNumber.longValue() < right.longValue();
    }
    // Mixed or fractional values compare as doubles, so Integer 1 < Double 1.5 is true.
    return leftNumber.doubleValue() < right.doubleValue();
  }

  /** True when both hold the same value, so Integer 2, Long 2L and Double 2.0 are all equal. */
  public static boolean numberEquals(Number a, Number b) {
    if (isWhole(a) && isWhole(b)) {
      // Comparing as longs keeps large values exact: 9007199254740993L and 9007199254740992L stay
      // unequal, though as doubles they are equal.
      return a.longValue() == b.longValue();
    }
    // As with double ==, NaN never equals NaN here.
    return a.doubleValue() == b.doubleValue();
  }

  /** The template function of that name; an unknown name throws IllegalArgumentException. */
  public static TemplateFunctions findMethod(String name) {
    TemplateFunctions function = functions.get(name);
    if (function == null) {
      throw new IllegalArgumentException("Unknown function: " + name);
    }
    return function;
  }

  /**
   * BigInteger, BigDecimal and AtomicLong do not count as whole, so they go through doubleValue.
   */
  private static boolean isWhole(Number number) {
    return number instanceof Integer || number instanceof Long
        || number instanceof Short || number instanceof Byte;
  }
}
