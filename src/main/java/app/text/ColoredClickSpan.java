/*
 * Clickable span that passes clicks to an optional listener and colors its text with a hex color
 * string, falling back to the paint's link color.
 */
package app.text;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 *<p><b>说明：支持点击事件，并可以改变字体颜色</b></p>
 */
public class ColoredClickSpan extends ClickableSpan
{

    public Context context;
    public String colorHex;
    public View.OnClickListener listener;

    public ColoredClickSpan(View.OnClickListener listener, String colorHex, Context context)
    {
        this.colorHex = colorHex;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View widget)
    {
        // With a null listener a click does nothing.
        if(listener != null)
        {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // A null or empty string uses linkColor, while other strings go through Color.parseColor,
        // such as "#FF0000" for red, and any string it cannot read throws there.
        int color = colorHex != null && !"".equals(colorHex) ? Color.parseColor(colorHex) : ds.linkColor;
        ds.setColor(color);
    }
}
