/*
 * Single no-argument callback, run only for its side effect.
 */
package app.listener;

public interface Action {
    void perform();
}
