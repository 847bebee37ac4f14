/*
 * Maps the lowercase words "true", "false" and "null" to their constants through a lookup table
 * filled once when the class loads.
 */
package app.expr.token;

import java.util.HashMap;

public enum Keyword implements TypeKind {
    TRUE, FALSE, NULL;

    public static final HashMap byName = new HashMap<String, Keyword>(128);

    private Keyword() {}

    static {
        for (Keyword keyword : values()) {
            byName.put(keyword.name().toLowerCase(), keyword);
        }
    }
}
