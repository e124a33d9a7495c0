/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.mvp.view;

public interface EmptyCallback {
}
