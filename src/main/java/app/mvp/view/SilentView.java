/*
 * A plain interface with no methods and no BaseView contract.
 */
package app.mvp.view;

public interface SilentView {
}
