package app.telribex.callback;

/**
 * Shows a string result in the owner's view. A null result is shown as "0". Failures are ignored,
 * and nothing happens when no view is attached.
 */
public class TextCallback implements o.d.h_2 {
    public final String key;
    public final GuestScriptPresenter owner;

    public TextCallback(GuestScriptPresenter gRunScriptPresenter, String str) {
        this.owner = gRunScriptPresenter;
        this.key = str;
    }

    @Override
    public void a(int i, String str) {
    }

    @Override
    public void c(Object obj) {
        String str = (String) obj;
        if (owner.view != null) {
            owner.view.showText(str == null ? "0" : str);
        }
    }
}
