package filter;

import java.util.Deque;

/**
 * Chooses the index an item of a class takes in its container.
 */
public interface IndexFilter {
  /**
   * Returns the index to use for an item of classId, given the proposed index.
   */
  int filterIndex(String classId, int index, Deque container);
}
