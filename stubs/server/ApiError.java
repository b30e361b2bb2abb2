/** Backend stand-in for the app's server (not the real one): an application error. */
package server;

/** Answered as HTTP 400 {"Code":"400","Msg":message}; the app's screens toast the Msg. */
public class ApiError extends Exception {
    public ApiError(String message) {
        super(message);
    }
}
