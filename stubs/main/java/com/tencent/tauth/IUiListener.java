// Stand-in for the QQ Connect SDK (com.tencent.tauth), which no registry here serves: the
// listener a QQ sign-in answers through.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
