/** Backend stand-in for the app's server (not the real one): the handler of one endpoint. */
package server;

/** Returns what becomes the envelope's "data"; throws {@link ApiError} for a 400 answer. */
public interface Handler {
    Object handle(Req req) throws ApiError;
}
