package app;

/**
 * App-wide events a screen reacts to: the session being logged out and a request to leave the
 * app. The logout reaches the screen through SessionState's listeners (onLogout).
 */
public final class AppEventHub {

    public interface Listener {
        void onLoggedOut(int code);

        void onExitApp();
    }
}
