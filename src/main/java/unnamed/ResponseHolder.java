/*
 * Holds a request, a JSONObject and settings in final fields; EMPTY_ARGS is one shared
 * ResponseArgs built with 3.
 */
package unnamed;

import org.json.JSONObject;

public final class ResponseHolder {

  public static final ResponseArgs EMPTY_ARGS = new ResponseArgs(3);

  public final RequestInfo request;
  public final JSONObject json;
  public final ResponseSettings settings;

  public ResponseHolder(RequestInfo request, JSONObject json, ResponseSettings settings) {
    this.request = request;
    this.json = json;
    this.settings = settings;
  }

}
