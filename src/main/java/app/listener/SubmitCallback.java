/*
 * Extends FinishCallback with a submit method for account credentials and code.
 */
package app.listener;

public interface SubmitCallback extends FinishCallback {
    void onSubmit(String username, String token, String password, String confirmPassword, String code);
}
