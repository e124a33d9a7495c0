/*
 * Holds theme color strings read from capitalized JSON keys, and offers static helpers that turn
 * CSS-style color text into Android values. parseGradient reads a linear-gradient string into an
 * angle and ARGB hex stops, convertAngleToOrientation maps that angle to a GradientDrawable
 * orientation, and parseToHexColor converts one rgba() string to ARGB hex. The helpers share no
 * state.
 */
package com.zalverio.telribex.bean;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiColor {
    /**
     * Gson fills these fields from the keys Text, Content, Background, Card, Check and Button
     * rather than from the field names.
     */
    @SerializedName("Text")
    public String text;

    @SerializedName("Content")
    public String content;

    @SerializedName("Background")
    public String background;

    @SerializedName("Card")
    public String card;

    @SerializedName("Check")
    public String check;

    @SerializedName("Button")
    public String button;

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, so text, card and
     * check need values such as "#RRGGBB". content, background and button are returned unparsed.
     */
    public int getTextColor() {
        return Color.parseColor(text);
    }

    public String getContentColor() {
        return content;
    }

    public String getBackgroundColor() {
        return background;
    }

    public int getCardColor() {
        return Color.parseColor(card);
    }

    public int getCheckColor() {
        return Color.parseColor(check);
    }

    public String getButton() {
        return button;
    }


    /**
     * Returns null unless css starts with "linear-gradient(", and also on any parse exception.
     * Example: "linear-gradient(90deg, rgba(255,0,0,0.5) 0%, rgb(0,0,255) 100%)" gives deg 90,
     * stop #80FF0000 at 0 (0.5*255 rounds to 128) and stop #FF0000FF at 100.
     */
    public static GradientBean parseGradient(String css) {
        if (css == null || css.isEmpty() || !css.startsWith("linear-gradient(")) {
            return null;
        }
        GradientBean bean = new GradientBean();
        try {
            Pattern gradientPattern = Pattern.compile("linear-gradient\\((\\d+)deg,");
            Matcher gradientMatcher = gradientPattern.matcher(css);
            // The angle must be a non-negative integer followed by "deg,"; otherwise deg keeps its
            // default of -1.
            if (gradientMatcher.find()) {
                bean.deg = Integer.parseInt(gradientMatcher.group(1));
            }
            // Alpha needs a leading digit: a stop written as rgba(1,2,3,.5) does not match and is
            // silently skipped. A stop with no percentage is stored with 0.
            Pattern colorStopPattern = Pattern.compile("rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)(?:,\\s*(\\d+(?:\\.\\d+)?))?\\s*\\)(?:\\s+(\\d+)%)?");
            Matcher colorStopMatcher = colorStopPattern.matcher(css);
            while (colorStopMatcher.find()) {
                int r = Integer.parseInt(colorStopMatcher.group(1));
                int g = Integer.parseInt(colorStopMatcher.group(2));
                int b = Integer.parseInt(colorStopMatcher.group(3));
                float alpha = 1.0f;
                if (colorStopMatcher.group(4) != null) {
                    alpha = Float.parseFloat(colorStopMatcher.group(4));
                }
                int alphaInt = Math.round(alpha * 255);
                String color = String.format("#%02X%02X%02X%02X", alphaInt, r, g, b);
                int percentage = 0;
                if (colorStopMatcher.group(5) != null) {
                    percentage = Integer.parseInt(colorStopMatcher.group(5));
                }
                // The map is keyed by color, so a repeated color overwrites the earlier percentage
                // but keeps its first position in the LinkedHashMap.
                bean.gradientColors.put(color, percentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    /**
     * Expects exactly rgba(r, g, b, a): drops the five-character prefix and the last character,
     * then splits on commas. Example: "rgba(0, 128, 255, 0.25)" gives alpha round(63.75)=64 and
     * "#400080FF". Null input, fewer than four values or non-numeric parts return "#ffffff".
     */
    public static String parseToHexColor(String rgba) {
        try {
            String[] values = rgba.substring(5, rgba.length() - 1).split(",");
            float alphaFloat = Float.parseFloat(values[3].trim());
            int alpha = Math.round(alphaFloat * 255);  // Convert alpha to 0-255 range
            int red = Integer.parseInt(values[0].trim());
            int green = Integer.parseInt(values[1].trim());
            int blue = Integer.parseInt(values[2].trim());
            return String.format("#%02X%02X%02X%02X", alpha, red, green, blue);
        } catch (Exception e) {
            e.printStackTrace();
            return "#ffffff";
        }
    }

    /**
     * Subtracts 90, resets results outside 0..360 to 0, then rounds down to a multiple of 45.
     * Example: 200 becomes 110, then 90, giving TOP_BOTTOM. Both 45 and the unparsed default -1
     * fall below 0 and give LEFT_RIGHT.
     */
    public static GradientDrawable.Orientation convertAngleToOrientation(int deg) {
        int angle = deg - 90;
        if (angle < 0 || angle > 360) {
            angle = 0;
        }
        angle = (angle / 45) * 45;
        if (angle == 0) {
            return GradientDrawable.Orientation.LEFT_RIGHT; // 从左到右
        } else if (angle == 45) {
            return GradientDrawable.Orientation.TL_BR;  // 从左上到右下
        } else if (angle == 90) {
            return GradientDrawable.Orientation.TOP_BOTTOM; // 从上到下
        } else if (angle == 135) {
            return GradientDrawable.Orientation.TR_BL;  // 从右上到左下
        } else if (angle == 180) {
            return GradientDrawable.Orientation.RIGHT_LEFT; // 从右到左
        } else if (angle == 225) {
            return GradientDrawable.Orientation.BR_TL;  // 从右下到左上
        } else if (angle == 270) {
            return GradientDrawable.Orientation.BOTTOM_TOP; // 从下到上
        } else if (angle == 315) {
            return GradientDrawable.Orientation.BL_TR;  // 从左下到右上
        } else if (angle == 360) {
            return GradientDrawable.Orientation.LEFT_RIGHT; // 从左到右
        } else {
            return GradientDrawable.Orientation.TL_BR; // 默认
        }
    }

    public static class GradientBean {
        public int deg = -1;
        public Map<String, Integer> gradientColors = new LinkedHashMap<>();
    }

}
