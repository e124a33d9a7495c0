/*
 * Marker interface declaring no methods that implementers must provide.
 */
package app.listener;

public interface EmptyListener {
}
