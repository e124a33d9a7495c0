/*
 * Price footer with a pay button, a detail area and a quantity picker made of plus, minus and a
 * tap-to-type count. The constructor inflates merge_show_price into this view. Views are bound
 * only in onAttachedToWindow and released in onDetachedFromWindow, so the bound fields are null
 * outside that span. Every click passes through onViewClicked, which keeps productNum between 1
 * and a ceiling and reports changes to the ProgressCallback. The pay and detail taps reuse that
 * callback's onStart and onFinish. The stored background is reapplied on attach.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.webrtccloudgame.ui.MallBuyNumbersDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;

import app.util.AppUtils;

import app.session.SessionState;
import app.session.StringUtils;
import app.callback.ProgressCallback;

public class PriceShowView extends RelativeLayout {


    public PriceShowView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0 so that both constructors inflate the same layout.
        this(context, attrs, 0);
    }

    @BindView(R.id.tv_detail_top)
    public TextView tvTop;
    @BindView(R.id.tv_detail_bottom)
    public TextView tvBottom;
    @BindView(R.id.mall_pay_acb)
    public AppCompatTextView btnRecharge;
    @BindView(R.id.num_change_ll)
    public LinearLayout numLayout;
    @BindView(R.id.nums)
    public TextView txtNum;
    /**
     * A value of 0 shows the quantity row on attach, and any other value hides it.
     */
    public int showType;

    public ProgressCallback listener;
    public View rootView;
    public Unbinder unbinder;
    public Drawable background;
    /**
     * Stored together with background so that onAttachedToWindow can reapply both.
     */
    public int shapeType = -1;
    public MallBuyNumbersDialog buyNumbersDialog;

    public PriceShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears any children before inflating, so the merged layout's views are the only ones
        // present.
        removeAllViews();
        rootView = inflate(context, R.layout.merge_show_price,this);
        productNum = 1;
    }

    @OnClick({R.id.mall_pay_acb, R.id.mall_show_details, R.id.num_add, R.id.num_reduce,R.id.nums})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The pay button reports through onStart and the details area through onFinish;
            // nothing else happens for these two taps.
            case R.id.mall_pay_acb:
                if (listener != null) {
                    listener.onStart();
                }
                break;
            case R.id.mall_show_details:
                if (listener != null) {
                    listener.onFinish();
                }
                break;
            case R.id.num_add:
                int max;

                productNum++;
                // The ceiling comes from SessionState.maxPayNew, and a value of 0 or below means
                // 50.
                max = SessionState.maxPayNew;
                if (max <=0) {
                    max = 50;
                }

                // For example, with a ceiling of 50 and a count of 50, a tap raises it to 51 and
                // it is set back to 50. A toast then shows the limit, and the method returns
                // without updating the text or the listener.
                if (productNum > max) {
                    productNum = max;
                    String format = String.format(AppUtils.getStringRes(getContext(), R.string.mall_buy_device_limit_1), productNum);
                    StringUtils.showToast(getContext(), format);
                    return;
                }

                txtNum.setText(productNum + "");
                if (listener != null) {
                    listener.onProgress(productNum);
                }
                break;
            case R.id.num_reduce:
                productNum--;
                // At 1, a tap drops the count to 0, sets it back to 1 and returns quietly, so the
                // count stays at 1 or more.
                if (productNum < 1) {
                    productNum = 1;
                    return;
                }
                txtNum.setText(productNum + "");
                if (listener != null) {
                    listener.onProgress(productNum);
                }
                break;
            case R.id.nums:
                buyNumbersDialog = new MallBuyNumbersDialog(getContext());
                buyNumbersDialog.numberListener = number ->
                {
                    // Entries of zero or below are dropped and change nothing.
                    if(number<=0){
                        return;
                    }
                    int maxCount;
                    maxCount = SessionState.maxPayNew;
                    if (maxCount <= 0)
                    {
                        maxCount = 50;
                    }

                    productNum = number;

                    // Unlike the plus button, an entry above the ceiling is clamped and toasted
                    // but still shown and reported. For example, 80 with a ceiling of 50 becomes
                    // 50.
                    if (productNum > maxCount)
                    {
                        productNum = maxCount;
                        String format = String.format(AppUtils.getStringRes(getContext(), R.string.mall_buy_device_limit_1), productNum);
                        StringUtils.showToast(getContext(), format);
                    }

                    txtNum.setText(productNum + "");
                    if (listener != null)
                    {
                        listener.onProgress(productNum);
                    }
                };
                // show() runs before the styling and prefill below, which then touch the dialog's
                // applyBtn and textInputLayout.
                buyNumbersDialog.show();
                // The dialog's button copies the orientation and colors of a gradient background.
                // GradientDrawable.getColors needs API 24 (N), so on older devices the dialog
                // keeps its own button style.
                if (background instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setOrientation(gradientDrawable.getOrientation());
                    drawable.setColors(gradientDrawable.getColors());
                    drawable.setCornerRadius(buyNumbersDialog.getContext().getResources()
                            .getDimensionPixelSize(R.dimen.pay_button_radius));
                    buyNumbersDialog.applyBtn.setBackground(drawable);

                }

                // Prefills the input with the current count.
                buyNumbersDialog.textInputLayout.setText("" + productNum);
                break;

            default:
                break;
        }
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public void setCalPrice(CalPrice calPrice) {
        // Sets the deduction first, then uses the total as the button text.
        setDeduct(calPrice.getDeduct());
        setPrice(calPrice.getTotal_amount());
    }

    /**
     * 设置支付按钮可用，不可用状态
     */
    public void setClickEnable(boolean enabled) {
        if(btnRecharge != null) {
            btnRecharge.setEnabled(enabled);
        }
    }

    public void setPrice(String price) {
        if (btnRecharge == null) {
            return;
        }
        // A null or empty price leaves the button text as it is. Otherwise the text becomes the
        // submit_order string followed by the price.
        if (!TextUtils.isEmpty(price)) {
            btnRecharge.setText(getContext().getString(R.string.submit_order) + price);
        }
    }

    public void setPrefix(String prefix) {
        if (btnRecharge == null) {
            return;
        }
        btnRecharge.setText("支付" + prefix);
    }

    public void setDeduct(String deduct) {
        // A null deduct shows the check and paydetail labels. Any other string, even an empty one,
        // shows pay_discount with that string below it.
        if (deduct == null) {
            tvTop.setText(R.string.check);
            tvBottom.setText(R.string.paydetail);
        } else {
            tvTop.setText(R.string.pay_discount);
            tvBottom.setText(deduct);
        }
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int productNum = 1;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(rootView!=null){
            // A fresh binding is made on each attach; it fills the @BindView fields and wires the
            // clicks.
            unbinder = new PriceShowView_ViewBinding(this, rootView);
        }

        // numLayout is read right after binding, so setShowType must be called before attach to
        // take effect.
        numLayout.setVisibility(showType == 0 ? VISIBLE : GONE);
        if (background != null) {
            setButtonBackground(background, shapeType);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(rootView!=null){
            // Releases the binding made on attach, which clears the bound fields and their click
            // listeners.
            unbinder.unbind();
        }
        super.onDetachedFromWindow();
    }

    public int getProductNum() {
        return productNum;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
        // Before binding, only the number is stored. Once bound, the text shows the number
        // followed by numberofdevice.
        if (txtNum == null) {
            return;
        }

        txtNum.setText(productNum+getContext().getString(R.string.numberofdevice));
    }

    public void setButtonBackground(Drawable background, int shapeType) {
        // Saved first, so a call made before attach, when btnRecharge is null, is applied later in
        // onAttachedToWindow.
        this.background = background;
        this.shapeType = shapeType;
        if (btnRecharge == null) {
            return;
        }
        Drawable db = background;
        if (db instanceof GradientDrawable) {
            // 修改渐变色背景的圆角半径
            GradientDrawable drawable = (GradientDrawable) background;
            // The gradient passed in is changed in place, so anything else holding that drawable
            // also sees the new radius.
            drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pay_button_radius));

            db = drawable;
        }
        btnRecharge.setBackground(db);
    }

}
