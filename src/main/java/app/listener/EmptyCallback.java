/*
 * Generic interface declaring no methods; its type parameter is unused.
 */
package app.listener;

public interface EmptyCallback<T> {
}
