// Part of the stand-in rental server used by the tests and for running the app (not part of the app).
package stubserver;

/** A refusal answered with a non-zero frame status; the client gets messageBackFailed(status, message). */
public class Failure extends Exception {
    public final int status;

    public Failure(int status, String message) {
        super(message);
        this.status = status;
    }
}
