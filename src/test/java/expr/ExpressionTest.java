/*
 * Builds expression trees by hand from BinaryNode, LiteralNode, VariableNode and ConditionalNode,
 * then checks what evaluate returns and what toSourceString prints. Variables are read from a JSON
 * object that data stores in a map under default_key. The tests cover JSON nulls and missing keys,
 * numeric comparison across boxed types, an operand type that has no arithmetic, and resolvePath
 * over nested strings and arrays.
 */
package expr;

import static app.expr.token.OperatorToken.*;
import static org.junit.Assert.*;

import app.expr.token.OperatorToken;
import expr.api.ExpressionNode;
import expr.node.BinaryNode;
import expr.node.ConditionalNode;
import expr.node.LiteralNode;
import expr.node.VariableNode;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Expression trees evaluated and printed. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {

  /**
   * Each node gets the operator's ordinal as its second constructor argument; left and right are
   * public fields set after construction.
   */
  private static BinaryNode bin(OperatorToken op, ExpressionNode left, ExpressionNode right) {
    BinaryNode node = new BinaryNode(op, op.ordinal());
    node.left = left;
    node.right = right;
    return node;
  }

  private static LiteralNode num(Number n) {
    LiteralNode node = new LiteralNode();
    node.value = n;
    return node;
  }

  private static Map<String, Object> data(String json) throws Exception {
    Map<String, Object> map = new HashMap<>();
    map.put("default_key", new JSONObject(json));
    return map;
  }

  @Test
  public void conditionalTreeEvaluatesOverJsonAndPrints() throws Exception {
    ConditionalNode node = new ConditionalNode();
    // Traced: with a.b at 5, 5*2 is 10 and 10>=10 picks the true branch; with 4.5 the product is
    // 9.0, below 10, so the false branch wins. The branch variables take 1 as their second
    // argument and print quoted.
    node.condition = bin(GREATER_EQUAL, bin(MULTIPLY, new VariableNode("a.b", 0), num(2)), num(10));
    node.trueBranch = new VariableNode("big", 1);
    node.falseBranch = new VariableNode("small", 1);

    assertEquals("a.b*2>=10?'big':'small'", node.toSourceString());
    assertEquals("big", node.evaluate(data("{\"a\":{\"b\":5}}")));
    assertEquals("small", node.evaluate(data("{\"a\":{\"b\":4.5}}")));
  }

  @Test
  public void nullOperands() throws Exception {
    Map<String, Object> d = data("{\"a\":1,\"n\":null}");
    VariableNode missing = new VariableNode("x", 0);
    VariableNode jsonNull = new VariableNode("n", 0);

    // The missing key x and the JSON null n both act as null. Arithmetic or ordering with a null
    // gives null, EQUAL counts the two nulls as equal, and 1 differs from null. OR over a missing
    // value is false with the literal "null" and true with "TRUE".
    assertNull(bin(MULTIPLY, missing, num(2)).evaluate(d));
    assertNull(bin(LESS, num(1), jsonNull).evaluate(d));
    assertEquals(true, bin(EQUAL, missing, jsonNull).evaluate(d));
    assertEquals(true, bin(NOT_EQUAL, new VariableNode("a", 0), missing).evaluate(d));
    assertEquals(false, bin(OR, missing, new LiteralNode("null")).evaluate(d));
    assertEquals(true, bin(OR, missing, new LiteralNode("TRUE")).evaluate(d));
  }

  @Test
  public void numbersCompareByValueAcrossTypes() {
    assertEquals(true, bin(EQUAL, num(2), num(2L)).evaluate(null));
    assertEquals(true, bin(EQUAL, num(2.0), num(2)).evaluate(null));
    assertEquals(true, bin(EQUAL, num(0.5f), num(0.5d)).evaluate(null));
    assertEquals(true, bin(NOT_EQUAL, num(2), num(2.5)).evaluate(null));
    // Large longs stay exact rather than collapsing to the same double.
    assertEquals(false, bin(EQUAL, num(Long.MAX_VALUE), num(Long.MAX_VALUE - 1)).evaluate(null));
    assertEquals(true, bin(LESS, num(3L), num(3.5f)).evaluate(null));
    assertEquals(true, bin(GREATER, num(4.0), num(3)).evaluate(null));
    assertEquals(true, bin(LESS_EQUAL, num(3), num(3L)).evaluate(null));
  }

  @Test
  public void unsupportedOperandTypeThrowsNamingIt() {
    UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
        () -> bin(SUBTRACT, num(1), num(new BigDecimal("1"))).evaluate(null));
    assertTrue(e.getMessage().contains("java.math.BigDecimal"));
  }

  @Test
  public void resolvePathStepsIntoStringHeldObjectsAndRejectsBadIndex() throws Exception {
    JSONObject json = new JSONObject()
        .put("s", "{\"x\":{\"y\":7}}")
        .put("arr", new JSONArray("[{\"v\":1},{\"v\":2}]"));

    // A string value holding JSON is parsed and stepped into, and arr[1] indexes the array. A
    // non-numeric or out-of-range index gives null rather than throwing.
    assertEquals(7, VariableNode.resolvePath("s.x.y".split("\\."), 0, json));
    assertEquals(2, VariableNode.resolvePath("arr[1].v".split("\\."), 0, json));
    assertNull(VariableNode.resolvePath("arr[z].v".split("\\."), 0, json));
    assertNull(VariableNode.resolvePath("arr[5].v".split("\\."), 0, json));
  }
}
