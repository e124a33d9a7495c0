/*
 * Posted by RebootCallback after a reboot command. It hides the loading indicator and then
 * finishes the client activity.
 */
package app.listeners;

public class ExitRunnable implements Runnable {
    public final RebootCallback rebootCallback;

    public ExitRunnable(RebootCallback rebootCallback) {
        this.rebootCallback = rebootCallback;
    }

    @Override
    public void run() {
        rebootCallback.activity.dismissLoading();
        rebootCallback.activity.finish();
    }
}
