/*
 * ViewPager whose height follows the page being shown, and which neither intercepts nor handles
 * touches, so swipes reach its children. Two private ViewPager fields are reached by reflection.
 * Each child's page number is read to find the current page while measuring. The scroller is
 * swapped at construction for one that fixes every page scroll to 200 ms.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 正常情况下，ViewPager不处理点击事件，点击事件直接传入到child，通过child进行处理（不管是子View还是Fragment中的父布局）
 */
public class FloatViewPager extends ViewPager {
    /**
     * Last accepted page height. It stays -1 until a page measures at 200 px or more.
     */
    public int lastHeight = -1;

    public FloatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取当前选中的 item: children stand in the order they were added, not by page
        View currentChild = null;
        // Every child is checked, so if two children report the current page, the later one wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (pageOf(getChildAt(i)) == getCurrentItem()) {
                currentChild = getChildAt(i);
            }
        }
        if (currentChild != null) {
            // An UNSPECIFIED height lets the page report its full content height at the pager's
            // width.
            currentChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = currentChild.getMeasuredHeight();
            // Heights under 200 fall back to the last accepted one, so 150 after 480 keeps 480.
            // With no earlier height, the -1 makes the method return and keep the superclass
            // measurement.
            if (h < 200) h = lastHeight;
            if (h < 0) return;
            lastHeight = h;
            getCurrentItem();
            // The width stays as the superclass measured it; only the height follows the page.
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 返回false，不拦截点击事件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 返回false，不处理点击事件
        return false;
    }

    /**
     * The page a child shows, kept in ViewPager.LayoutParams' package-private "position"; -1 if it
     * can't be read.
     */
    public static int pageOf(View child) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (Exception ex) {
            ex.printStackTrace();
            // -1 never matches a valid current item, so a child whose page can't be read is simply
            // skipped while measuring.
            return -1;
        }
    }

    // 通过反射改变ViewPager滑动速度
    public final void replaceScroller()
    {
        try {
            // Swaps ViewPager's private field "mScroller" for a FixedScroller. If the field is missing or
            // rejects the value, the exception is printed and the default scroller stays.
            Field sField = ViewPager.class.getDeclaredField("mScroller");
            sField.setAccessible(true);
            sField.set(this, new FixedScroller(getContext(), new AccelerateInterpolator()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class FixedScroller extends Scroller{
        public int scrollDuration = 200;

        public FixedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Both startScroll overloads pass scrollDuration, so any duration ViewPager asks for
            // is replaced by 200 ms.
            super.startScroll(startX, startY, dx, dy,scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy,scrollDuration);
        }
    }
}
