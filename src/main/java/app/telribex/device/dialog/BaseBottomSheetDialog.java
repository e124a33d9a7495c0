/*
 * Base for material bottom sheets. Subclasses supply a layout id and wire their views in
 * initViews, which onCreate calls after the content is set and the sheet is made non-hideable. On
 * API 23 and above it makes the sheet container transparent and gives the window a layered
 * background. Translucent navigation is added on every version, show forces the expanded state,
 * and resultCallback is the channel through which subclasses report results.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.microvirt.telribex.R;

import app.listener.ItemCallback;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public ItemCallback<Integer> resultCallback;

    public abstract int getLayoutId();

    public abstract void initViews();

    public BaseBottomSheetDialog(Context context) {
        super(context, R.style.BottomSheetDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content is set before the base onCreate so that the design_bottom_sheet container exists
        // for the lookups below.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Swiping down cannot hide the sheet; a subclass may turn this back on inside initViews,
        // since that runs afterward.
        BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet)).setHideable(false);
        initViews();
        // LayerDrawable.setLayerInsetTop needs API 23, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();//获得dialog的window窗口
            View designBottomSheet = findViewById(R.id.design_bottom_sheet);
            if (designBottomSheet != null) {
                designBottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
            if (window != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();//新建一个显示器对象
                window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);//获取显示器的宽高

                //新建一个透明颜色的层
                GradientDrawable transparentColor = new GradientDrawable();
                //新建一个背景色的层
                GradientDrawable whiteColor = new GradientDrawable();
                whiteColor.setShape(GradientDrawable.RECTANGLE);
                whiteColor.setColor(Color.WHITE);
                Drawable[] drawables = new Drawable[]{
                        transparentColor,//透窗颜色
                        whiteColor};//背景色
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                // E.g. on a display 1920 pixels tall the white layer starts 1920 pixels down, so
                // the visible window area shows only the transparent layer.
                layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);//白色层向下偏移一个屏幕高度
                window.setBackgroundDrawable(layerDrawable);
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // Setting the state before showing makes the sheet open fully expanded rather than at its
        // peek height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
