package http;

import java.net.HttpURLConnection;

/**
 * An opened HTTP connection handed to the caller, who reads and closes it.
 */
public final class HttpResponse {
  /**
   * Left open here; the caller must read it and then disconnect it.
   */
  public final HttpURLConnection connection;

  public HttpResponse(HttpURLConnection connection) {
    this.connection = connection;
  }
}
