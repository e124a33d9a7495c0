/*
 * Replaces an ImageView's drawable with a StateListDrawable that holds three bitmap copies of it:
 * the plain image, one tinted holo blue for pressed or focused, and one tinted holo green for the
 * stateHotwordOn state. applyPressedState draws the current drawable at its intrinsic size into
 * each bitmap through one shared Canvas, pointing the canvas at each new bitmap and detaching it
 * afterwards. The drawn flag limits this to one run per builder instance.
 */
package app.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.microvirt.telribex.R;

/**
 * ImageView点击效果
 */
public class PressedStateBuilder
{

    /**
     * One canvas is reused for every bitmap, each time pointed at a new target and then detached
     * with setBitmap(null).
     */
    public final Canvas canvas = new Canvas();
    public int pressedColor;           //按下或获取焦点后增加该颜色的滤镜
    public int focusedColor;           //唤醒词状态下增加该颜色的滤镜
    public boolean drawn = false;      //防止重复构建

    /**
     * Requires context to obtain colors from
     * @param context
     */
    public PressedStateBuilder(Context context)
    {
        //变色的颜色
        Resources res = context.getResources();
        pressedColor = res.getColor(android.R.color.holo_blue_light);
        focusedColor = res.getColor(android.R.color.holo_green_light);
    }

    /**
     * 为ImageView的Drawable添加颜色滤镜,但只能实现一次
     * Create a BitmapDrawable pressed state and apply to an ImageViews source
     * @param view
     */
    public void applyPressedState(final ImageView view)
    {
        // A null view returns without setting drawn, so a later call with a real view still does
        // the work.
        if(!drawn && view != null)
        {
            // Set before any rendering, so if rendering throws, later calls still do nothing.
            drawn = true;

            // 将Drawable画到canvas画板上面，然后再转成Bitmap
            int width = view.getDrawable().getIntrinsicWidth();
            int height = view.getDrawable().getIntrinsicHeight();
            Bitmap onBitmap = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(onBitmap);
            canvas.save();
            //ImageView未被点击时候样式
            Drawable onDrawable = view.getDrawable();
            onDrawable.draw(canvas);
            canvas.restore();
            canvas.setBitmap(null);

            Bitmap onPressed = createTintedBitmap(view, canvas, pressedColor);
            Bitmap onFocused = createTintedBitmap(view, canvas, focusedColor);

            BitmapStateDrawable panelOff = new BitmapStateDrawable(onBitmap);
            BitmapStateDrawable panelOn = new BitmapStateDrawable(onPressed);
            BitmapStateDrawable panelHotWord = new BitmapStateDrawable(onFocused);

            StateListDrawable listDrawable = new StateListDrawable();

            // StateListDrawable takes the first matching entry in order, so pressed and focused
            // win over the hotword state, and the empty state set added last is the default.
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, panelOn);//按下时的滤镜
            listDrawable.addState(new int[]{android.R.attr.state_focused}, panelOn);//获取焦点时与按下相同
            listDrawable.addState(new int[]{R.attr.stateHotwordOn}, panelHotWord);//唤醒词状态
            listDrawable.addState(new int[]{}, panelOff);//未点击时候的样式
            view.setImageDrawable(listDrawable);
        }
    }

    /**
     * 添加颜色滤镜
     * 该方法将原图以指定的颜色作为源图成新图再覆盖到原图从而达到滤镜效果，而非让原图与覆盖物叠合
     *
     * @param imageView
     * @param color
     * @return
     */
    public final Bitmap createTintedBitmap(final ImageView imageView, final Canvas canvas, int color)
    {
        int width = imageView.getDrawable().getIntrinsicWidth();
        int height = imageView.getDrawable().getIntrinsicHeight();
        //预先指定图片的宽高，图片从画布的左上角开始画
        Bitmap bitmap = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        canvas.save();
        Drawable drawable = imageView.getDrawable();
        //将imageview的原图画到bitmap上
        drawable.draw(canvas);
        canvas.restore();
        //选择通道PorterDuff.Mode.SRC_IN，用维恩图来表示，取SRC∩DST的部分，按照源绘图像素覆盖目标绘图像素，
        // 即显示覆盖后的目标绘图像素，其余部分透明，也就是说，在当前例子里面，覆盖颜色只在原图片有颜色的部分才会覆盖上
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        // Detached so that later drawing through the shared canvas cannot write into the returned
        // bitmap.
        canvas.setBitmap(null);
        return bitmap;
    }

} // PressedStateBuilder
