package app.expr.token;

/**
 * Binary operators, one per BinaryNode opcode in opcode order (0 ">=" to 10 "||", then "&&").
 */
public enum OperatorToken implements TypeKind {
    GREATER_EQUAL(">="),
    MULTIPLY("*"),
    DIVIDE("/"),
    MODULO("%"),
    SUBTRACT("-"),
    EQUAL("=="),
    LESS_EQUAL("<="),
    GREATER(">"),
    LESS("<"),
    NOT_EQUAL("!="),
    /**
     * Do not reorder: the constants follow the opcode order, with OR at ordinal 10 and AND at 11.
     */
    OR("||"),
    AND("&&");

    public final String symbol;

    private OperatorToken(String symbol) {
        this.symbol = symbol;
    }
}
