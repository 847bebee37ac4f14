/*
 * Pairs each punctuation token with its one-character symbol and fills a symbol-to-constant table
 * when the class loads. Looking up exact text returns the constant, or null for any other string.
 */
package app.expr.token;

import java.util.HashMap;

public enum NamedToken implements TypeKind {
    LEFT_PAREN("("),
    RIGHT_PAREN(")"),
    LEFT_BRACKET("["),
    RIGHT_BRACKET("]"),
    COMMA(",");

    public static final HashMap bySymbol = new HashMap<String, NamedToken>(128);

    public final String symbol;

    private NamedToken(String symbol) {
        this.symbol = symbol;
    }

    static {
        for (NamedToken namedToken : values()) {
            // The five symbols are distinct, so no entry overwrites another.
            bySymbol.put(namedToken.symbol, namedToken);
        }
    }
}
