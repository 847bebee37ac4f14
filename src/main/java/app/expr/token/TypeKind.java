package app.expr.token;

/**
 * Marker for every kind of token or node result type (BasicKind, Keyword, MethodKind, NamedToken,
 * OperatorToken).
 */
public interface TypeKind {
}
