/*
 * A TypeKind enum with one constant and no data or behaviour beyond it.
 */
package app.expr.token;

public enum MethodKind implements TypeKind {
    METHOD;

    private MethodKind() {}
}
