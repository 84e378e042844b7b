// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

/** One server command: returns a fastjson JSONObject/JSONArray (serialised) or a String (sent as is). */
@FunctionalInterface
public interface Command {
    Object handle(Request r) throws Failure;
}
