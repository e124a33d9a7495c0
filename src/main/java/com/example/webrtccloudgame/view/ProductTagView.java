/*
 * A tag strip that keeps one tag selected inside a FluidLayout child found at inflation. Each tag
 * is a child holding a tv_name text view, and selection is tracked by child position in
 * selectedIndex. The selected tag's parent gets a rounded background coloured from the
 * HardwareDeviceProduct at the same position in products; unselected tags get the default tag
 * drawable.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravefen.customview.view.ShadowView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;

import java.util.List;

public class ProductTagView extends LinearLayout implements FluidLayout.Listener {

    public FluidLayout flowLayout;

    /**
     * Child position of the selected tag in flowLayout; it is reset to 0 when inflation finishes.
     */
    public int selectedIndex;

    public interface OnTagSelectListener {
        void onTagSelected(int index);
    }

    public OnTagSelectListener listener;

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Must list products in the same order as the tags, since a tag's position picks its product.
     */
    public List<HardwareDeviceProduct> products;

    public ProductTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Expects a child with id fl_container; it is looked up once here and used by every other
        // method.
        flowLayout = findViewById(R.id.fl_container);
        selectedIndex = 0;
        flowLayout.setListener(this);
        flowLayout.setShowMaxLine(-1);
    }

    public final void updateTagBackground(TextView textView, boolean isSelected) {
        if (textView == null) return;
        String name = textView.getText().toString();
        // The background goes on the text view's parent, the whole tag, not on the text itself.
        View parent = (View) textView.getParent();
        if (products == null || products.isEmpty()) {
            return;
        }
        GradientDrawable bg = new GradientDrawable();
        // indexOfTag returns 0 for a view it cannot find, which falls back to the first product.
        HardwareDeviceProduct product = products.get(indexOfTag(textView));
        bg.setShape(GradientDrawable.RECTANGLE);
        // The outline is 1 dp in the product's text colour, and the fill uses its card colour.
        bg.setStroke(ShadowView.dpToPx(getContext(), 1.0f), ColorStateList.valueOf(product.getUiColor().getTextColor()));
        bg.setColor(ColorStateList.valueOf(product.getUiColor().getCardColor()));
        bg.setCornerRadius(ShadowView.dpToPx(getContext(), 92.0f));
        if (isSelected) {
            parent.setBackground(bg);
        } else {
            parent.setBackground(getResources().getDrawable(R.drawable.product_tag_shape));
        }
    }

    public String getCurrentTagName() {
        // An empty string is returned when the layout is missing or has no child at selectedIndex.
        if (flowLayout != null && flowLayout.getChildCount() > selectedIndex) {
            TextView textView = flowLayout.getChildAt(selectedIndex).findViewById(R.id.tv_name);
            return textView.getText().toString();
        }
        return "";
    }

    public int getCurrentTagIndex() {
        return selectedIndex;
    }

    public final int indexOfTag(View v) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textView = flowLayout.getChildAt(i).findViewById(R.id.tv_name);
            if (v == textView) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 自定义选中方法
     */
    public void setSelect(int index) {
        // Selecting the current index, or one at or beyond the child count, changes nothing; the
        // listener is not called here.
        if (selectedIndex != index) {
            if(index < flowLayout.getChildCount()) {
                TextView oldSelect = flowLayout.getChildAt(selectedIndex).findViewById(R.id.tv_name);
                updateTagBackground(oldSelect, false);
                TextView curSelect = flowLayout.getChildAt(index).findViewById(R.id.tv_name);
                updateTagBackground(curSelect, true);
                selectedIndex = index;
            }
        }
    }

    public FluidLayout.LayoutParams getFluidLayoutParams() {
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tag gets wrap-content size with the tag margin on its right and bottom only.
        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.product_tag_margin), getResources().getDimensionPixelSize(R.dimen.product_tag_margin));
        return params;
    }
}
