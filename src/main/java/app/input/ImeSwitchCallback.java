/*
 * Receives the device's current default input method and, depending on the fullscreen setting,
 * sends a shell command that switches between the Android IME and the pinyin IME. It then
 * completes the caller's callback, either directly or through ImeResetCallback once the command
 * ends.
 */
package app.input;

import app.util.AppUtils;

import app.upload.TaskDispatcher;

import app.codec.Callback;

public class ImeSwitchCallback implements Callback {

    public final PeerClient client;

    public final Callback callback;

    public ImeSwitchCallback(final PeerClient client, Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // On failure the IME flags are refreshed and the caller's callback gets the failure.
        PeerClient.queryInputMethod(client);
        callback.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(Object result) {
        result = (String) result;
        String command = "";
        boolean fullscreen = AppUtils.fullscreenEnabled;
        // Fullscreen wants the Android IME and windowed mode wants pinyin. If the current IME
        // already matches, or is neither, the command stays empty. For example, pinyin active with
        // fullscreen on switches to the Android IME.
        if (((String) result).contains("com.google.android.inputmethod.pinyin") && fullscreen) {
            // Switch to Android IME
            command += "settings put secure default_input_method com.android.ime/.IME\n";
        } else if (((String) result).contains("com.android.ime") && !fullscreen) {
            // Switch to Google Pinyin IME
            command += "settings put secure default_input_method com.google.android.inputmethod.pinyin/.PinyinIME\n";
        }
        // With a command, ImeResetCallback later completes the caller and refreshes the IME flags.
        // Without one, both happen here at once.
        if (!command.isEmpty()) {
            ImeResetCallback listener = new ImeResetCallback(this);
            TaskDispatcher.getInstance().submitChunked(
                    client.deviceHost,
                    client.devicePort,
                    client.deviceToken,
                    command,
                    listener);
        } else {
            callback.onSuccess("");
            PeerClient.queryInputMethod(client);
        }
    }
}
