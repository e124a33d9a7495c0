/*
 * Looks up a module's icon URL in the cached module list and has Glide load it into the given
 * view. A null or empty module name, or no matching entry, leaves the view untouched.
 */
package app.session;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalverio.telribex.bean.ModuleBean;

public class ModuleIconLoader {

    public static void loadModuleIcon(ImageView imageView, String module) {
        if (TextUtils.isEmpty(module)) {
            return;
        }
        for (ModuleBean moduleBean : CloudStateCache.modules) {
            if (moduleBean.getModule().equals(module)) {
                Glide.with(imageView.getContext())
                        .load(moduleBean.getIconurl())
                        .into(imageView);
                // Stops at the first matching entry.
                break;
            }
        }
    }
}
