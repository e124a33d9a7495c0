/*
 * Adds nothing to FinishCallback; implementers only supply the onFinish method.
 */
package app.listener;

public interface SimpleCallback extends FinishCallback {
}
