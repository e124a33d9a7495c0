/*
 * Lets children keep vertical touches while the view is at the top and the finger has moved 10px
 * or less from where it went down. Once the view is already scrolled down, or the move passes that
 * threshold, the decision goes to NestedScrollView's own interception. ACTION_DOWN must arrive
 * first, because it sets lastTouchY and isScrolledDown for the MOVE events that follow.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class InterceptNestedScrollView extends NestedScrollView {

    public boolean isScrolledDown = true; // 默认为已向下滚动
    public int lastTouchY; // 记录上次的触摸点Y坐标

    public InterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The action is not masked, so pointer-down, pointer-up and other actions fall through to
        // the final false.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getY(); // 记录触摸点Y坐标
                isScrolledDown = getScrollY() > 0; // 判断ScrollView是否已向下滚动
                super.onInterceptTouchEvent(ev); // 让ScrollView记录按下点和活动指针
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) (ev.getY() - lastTouchY); // 计算触摸点Y坐标的变化量
                // Example at the top of the content: a 6px drift stays with the child, while a
                // 12px move lets the superclass decide whether to start scrolling.
                if (isScrolledDown || Math.abs(deltaY) > 10) {
                    // 条件1：ScrollView已向下滚动
                    // 条件2：触摸点Y坐标变化量大
                    return super.onInterceptTouchEvent(ev); // 交由ScrollView处理事件
                }
                break;
        }
        return false; // 返回false，不拦截，交由子视图处理事件
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev); // 交由ScrollView处理事件
    }

}
