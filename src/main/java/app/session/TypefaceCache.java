/*
 * Returns a Typeface for a font family. Names prefixed "asset:" are loaded from the app's assets
 * once and cached under the full name. Other names go to Typeface.create with the given style.
 */
package app.session;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
	public static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public static Typeface loadTypeface(Context context, String fontFamily, int fontType) {
		Typeface typeface = null;
		if (fontFamily != null && fontFamily.startsWith("asset:")) {
			// The lock makes the check-then-load step atomic, so concurrent callers don't load the
			// same asset twice.
			synchronized (typefaceCache) {
				try {
					if (!typefaceCache.containsKey(fontFamily)) {
						typeface = Typeface.createFromAsset(context.getAssets(),
								fontFamily.substring(6));
						typefaceCache.put(fontFamily, typeface);
					} else {
						typeface = typefaceCache.get(fontFamily);
					}
				} catch (Exception e) {
					// A failed load returns DEFAULT but caches nothing, so the next call tries
					// again.
					typeface = Typeface.DEFAULT;
				}
			}
		} else {
			typeface = Typeface.create(fontFamily, fontType);
		}
		return typeface;
	}
}
