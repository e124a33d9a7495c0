/*
 * Message dialog with a title, a message and one confirm button that closes it. Touches outside
 * the dialog and the Back key do not close it. Texts given to the three-argument constructor are
 * applied in onCreate, so they must be set before the dialog is first shown. Null or empty texts
 * keep the layout's own defaults.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

import androidx.appcompat.app.AppCompatDialog;

public class MessageDialog extends AppCompatDialog implements View.OnClickListener {
  public TextView confirmButton;

  /**
   * With this constructor, title and message stay null, so the layout's own texts are shown.
   */
  public MessageDialog(Context context) {
    super(context, R.style.loadingDialog);
  }

  public TextView titleText;
  public String title;
  public TextView messageText;
  public String message;

  public MessageDialog(Context context, String title, String message) {
    super(context, R.style.loadingDialog);
    this.title = title;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    super.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_fresh);
    setCanceledOnTouchOutside(false);

    confirmButton = findViewById(R.id.btn_ensure);
    titleText = findViewById(R.id.title);
    messageText = findViewById(R.id.msg);
    // The dialog is the button's listener, and its onClick dismisses it.
    confirmButton.setOnClickListener(this);
    if (title != null && !title.isEmpty()) {
      titleText.setText(title);
    }
    if (message != null && !message.isEmpty()) {
      messageText.setText(message);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is not passed to the default handler, so the key does not close the dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void show() {
    super.show();
  }
}
