/*
 * Final utility class with one static dispatch method taking a FinishCallback.
 */
package app.listener;

public final class CallbackUtils {
    public static void dispatch(FinishCallback callback, String msg, boolean success) {
        // Does nothing.
    }
}
