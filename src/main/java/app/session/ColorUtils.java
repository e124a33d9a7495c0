package app.session;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zalverio.telribex.bean.UiColor;

import java.util.Map;

/**
 * Backgrounds from the server's colour strings: one colour for Color.parseColor, or a CSS
 * "linear-gradient(...)" spec (UiColor.parseGradient). Null when neither parses.
 */
public class ColorUtils {

    public static Drawable createDrawable(String color) {
        if (StringUtils.isSolidColor(color)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.parseColor(color));
            return drawable;
        }
        UiColor.GradientBean gradientBean = UiColor.parseGradient(color);
        if (gradientBean == null || gradientBean.gradientColors.isEmpty()) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (gradientBean.deg != -1) {
            drawable.setOrientation(UiColor.convertAngleToOrientation(gradientBean.deg));
        }
        int[] colors = new int[Math.max(2, gradientBean.gradientColors.size())];
        int index = 0;
        for (Map.Entry<String, Integer> entry : gradientBean.gradientColors.entrySet()) {
            colors[index++] = Color.parseColor(entry.getKey());
        }
        if (index == 1) {
            colors[1] = colors[0];
        }
        drawable.setColors(colors);
        return drawable;
    }

    public static Drawable toDrawable(String color) {
        return createDrawable(color);
    }
}
