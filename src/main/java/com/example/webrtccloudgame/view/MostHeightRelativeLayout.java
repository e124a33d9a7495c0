/*
 * Measures like a RelativeLayout, then re-measures every child other than the one with
 * excludeViewId so that its height cannot exceed the height spec size minus the excluded view's
 * measured height.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.microvirt.telribex.R;

public class MostHeightRelativeLayout extends RelativeLayout {


    /**
     * Defaults to the renew details list id; a child with this id keeps the size from the first
     * measuring pass.
     */
    public int excludeViewId = R.id.renew_details_rv;

    public MostHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1. 先调用 super.onMeasure 确保父容器布局计算完成
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 2. 获取当前布局分配的总高度
        int totalWidthSize = MeasureSpec.getSize(heightMeasureSpec);

        // 3. 获取排除的View的高度（如果存在）
        View excludeView = findViewById(excludeViewId); // 通过ID查找排除的View
        int excludeViewHeight = excludeView != null ? excludeView.getMeasuredHeight() : 0;

        // 4. 计算剩余可用高度（总高度 - 排除View的高度）
        int availableHeight = totalWidthSize - excludeViewHeight;

        // 5. 手动测量所有子View，对于非排除View使用剩余可用高度
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() != excludeViewId) {
                // 使用 AT_MOST 模式：
                // 此模式允许子View根据内容轻重，但不超过指定的最大值。
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
                // Each child keeps the width from the first pass; for example, a 1000-pixel height
                // spec with a 300-pixel excluded view caps the others at 700. The layout's own
                // measured size is not recomputed.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
            // 排除的View已经在第一次 super.onMeasure 中被正确测量，无需重复处理。
        }
    }

    /**
     * 动态设置需要排除的View ID（如RecyclerView的ID）
     */
    public void setExcludeViewId(int viewId) {
        // The id is only stored; it takes effect at the next measure pass.
        this.excludeViewId = viewId;
    }
}
