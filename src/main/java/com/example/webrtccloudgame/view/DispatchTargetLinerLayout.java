/*
 * A LinearLayout created from XML attributes, adding a setTargetView method that keeps no state.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DispatchTargetLinerLayout extends LinearLayout {

    public DispatchTargetLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setTargetView(View v) {

    }


}
