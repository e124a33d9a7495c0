/*
 * Records which input methods the remote device reports as its default by matching the command
 * output passed to onSuccess and setting the static PeerClient flags. A failed query clears both
 * flags.
 */
package app.input;

import app.codec.Callback;

public class ImeDetectCallback implements Callback {


    public ImeDetectCallback(PeerClient client) {
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        PeerClient.hasAndroidIme = false;
        PeerClient.hasPinyinIme = false;
    }

    @Override
    public void onSuccess(Object result) {
        String input = (String) result;
        if (input.contains("com.android.ime")) {
            PeerClient.hasAndroidIme = true;
        } else {
            PeerClient.hasAndroidIme = false;
        }
        if (input.contains("com.google.android.inputmethod.pinyin")) {
            PeerClient.hasPinyinIme = true;
        } else {
            PeerClient.hasPinyinIme = false;
        }
    }
}
