/*
 * Enumerates eleven basic kinds that implement TypeKind, with no extra data or behaviour.
 */
package app.expr.token;

public enum BasicKind implements TypeKind {
    OPERATOR_RESULT,
    BRACKET,
    VARIABLE,
    PROPERTY,
    METHOD,
    STRING,
    NUMBER,
    TYPE,
    TYPE_ENUM,
    ENUM,
    CONSTANT;

    private BasicKind() {}
}
