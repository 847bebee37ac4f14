package jsonpath;

import expr.node.VariableNode;

import org.json.JSONObject;

/**
 * Reads a dotted path such as "a.items[2].name" from JSON data, step by step as
 * VariableNode.resolvePath does.
 */
public final class JsonPathReader {
  public final String path;

  public JsonPathReader(String path) {
    this.path = path;
  }

  /** The value at the path, or null when a part is missing. */
  public Object read(JSONObject json) {
    // Splitting on dots keeps "items[2]" as one step for resolvePath; a key that itself holds a
    // dot can't be reached.
    return VariableNode.resolvePath(path.split("\\."), 0, json);
  }
}
