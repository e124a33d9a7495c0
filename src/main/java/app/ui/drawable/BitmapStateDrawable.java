package app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * One state's image of the list drawable PressedStateBuilder builds.
 */
public class BitmapStateDrawable extends BitmapDrawable {

    public BitmapStateDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
