/* Part of the app-server stand-in (see AppServer): a refused request, answered with its code and message. */
package appserver;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A plain refusal with the server's general failure code. */
    public ApiError(String message) {
        this(-1, message);
    }
}
