/*
 * Clickable text span that starts a given activity with url and title intent extras and colors its
 * text with the agreement_blue resource. When no title is stored, the user_agreement string is
 * sent instead.
 */
package app.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;


import com.microvirt.telribex.R;

/**
 *
 * <p><b>说明：支持点击打开指定的activity</b></p>
 *
 */
public class ActivityLinkSpan extends ClickableSpan
{

    public Context context;
    public String title;
    public String url;
    public Class<?> targetActivity;

    public ActivityLinkSpan(Context context, String title, String name, String url, Class<?> targetActivity)
    {
        this.context = context;
        this.targetActivity = targetActivity;
        this.url = url;
        this.title = title;
    }

    /**
     * Leaves title null, so every click falls back to the user_agreement string.
     */
    public ActivityLinkSpan(Context context, String name, String url, Class<?> targetActivity)
    {
        this.context = context;
        this.targetActivity = targetActivity;
        this.url = url;
        this.title = null;
    }

    @Override
    public void onClick(View widget)
    {
        // Fallback title, used only when the stored title is null or empty.
        String title = context.getString(R.string.user_agreement);
        Intent intent = new Intent();
        intent.putExtra("url",url);
        intent.putExtra("title",!TextUtils.isEmpty(this.title) ? this.title : title);
        // The activity is started from the stored context, not from the clicked widget's context.
        intent.setClass(context,targetActivity);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // Only the color is set, and the base method is not called, so the default underline from
        // ClickableSpan is not applied.
        ds.setColor(context.getResources().getColor(R.color.agreement_blue));
    }
}
