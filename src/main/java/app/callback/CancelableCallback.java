/*
 * Declares an empty interface that carries no methods or constants.
 */
package app.callback;

public interface CancelableCallback {
}
