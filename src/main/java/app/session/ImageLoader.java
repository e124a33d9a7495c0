package app.session;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/**
 * Glide shortcuts for the device and product lists.
 */
public class ImageLoader {

    public static void loadResource(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /** A local file; the file's change time is part of the cache key, so a new screenshot shows. */
    public static void loadFile(ImageView imageView, String path) {
        File file = new File(path);
        Glide.with(imageView.getContext())
                .load(file)
                .signature(new ObjectKey(file.lastModified()))
                .into(imageView);
    }

    public static void loadUrl(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
