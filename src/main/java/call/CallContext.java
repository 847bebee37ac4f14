package call;

/**
 * The name and evaluated arguments of the last function call a FunctionCallNode made.
 */
public final class CallContext {
  /**
   * Holds only the latest call; the next call's name and arguments replace these.
   */
  public String methodName;
  public Object[] args;
}
