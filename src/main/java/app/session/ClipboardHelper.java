/*
 * Puts plain text on the system clipboard and shows a short toast with separate display text, so
 * the copied value and the message shown can differ.
 */
package app.session;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardHelper {
	public static int screenWidth = -1;

	public static void copyToClipboard(Context ctx, String txt, String displayText) {
		ClipboardManager clipTxt = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData data = ClipData.newPlainText(null, txt);
		clipTxt.setPrimaryClip(data);
		StringUtils.makeToast(ctx, displayText, Toast.LENGTH_SHORT).show();
	}
}
