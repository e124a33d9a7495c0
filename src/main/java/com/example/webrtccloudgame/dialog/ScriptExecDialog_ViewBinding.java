/*
 * Wires the script list and settings dialog to its layout and clears that wiring on unbind. The
 * constructor looks up each @BindView view by id under the given root and stores it on the dialog.
 * It attaches a debouncing click listener that forwards to onViewClicked to eight views: the speed
 * buttons, save, the three mode rows, cancel and reset. unbind must be called at most once. It
 * nulls those dialog fields and removes the eight listeners, but does not touch the views the
 * dialog finds itself in initViews.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.view.DrawableTextView;
import com.microvirt.telribex.R;

public class ScriptExecDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being filled in. Setting it to null in unbind is how a repeated unbind is
     * detected.
     */
    public ScriptExecDialog target;

    /**
     * These views are held only so unbind can detach their listeners. The dialog keeps no field
     * for any of them.
     */
    public View speedPlusView;
    public View speedMinusView;
    public View btnSaveView;
    public View rlTimeView;
    public View rlInfiniteView;
    public View rlLoopView;
    public View subCancelView;
    public View llDefaultView;

    public ScriptExecDialog_ViewBinding(ScriptExecDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing under source, so the layout must
        // contain every id listed here.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        DrawableTextView ignored;
        ignored = Utils.findRequiredViewAsType(source, R.id.play_loop_dtv, "field 'playLoopDtv'", DrawableTextView.class);
        ignored = Utils.findRequiredViewAsType(source, R.id.play_time_dtv, "field 'playTimeDtv'", DrawableTextView.class);
        // Fields declared as plain View need no cast, so findRequiredView is used. Typed fields go
        // through findRequiredViewAsType, which also checks the view's class.
        target.playTimeRl = Utils.findRequiredView(source, R.id.play_time_rl, "field 'playTimeRl'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleList = Utils.findRequiredViewAsType(source, R.id.tv_title_list, "field 'tvTitleList'", TextView.class);
        // These three markers are what the dialog reads to decide the play mode when saving, so
        // they must be bound before any click handler can run.
        target.ivTime = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
        target.ivInfinite = Utils.findRequiredView(source, R.id.iv_infinite, "field 'ivInfinite'");
        target.ivLoop = Utils.findRequiredView(source, R.id.iv_loop, "field 'ivLoop'");
        target.hourEt = Utils.findRequiredViewAsType(source, R.id.hour_et, "field 'hourEt'", EditText.class);
        target.minuteEt = Utils.findRequiredViewAsType(source, R.id.minute_et, "field 'minuteEt'", EditText.class);
        target.secondEt = Utils.findRequiredViewAsType(source, R.id.second_et, "field 'secondEt'", EditText.class);
        target.playInternalRl = Utils.findRequiredView(source, R.id.play_internal_rl, "field 'playInternalRl'");
        target.playLoopRl = Utils.findRequiredView(source, R.id.play_loop_rl, "field 'playLoopRl'");
        target.loopCounterEt = Utils.findRequiredViewAsType(source, R.id.counter_et, "field 'loopCounterEt'", EditText.class);
        target.intervalEt = Utils.findRequiredViewAsType(source, R.id.interval_et, "field 'intervalEt'", EditText.class);
        target.speedTv = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'speedTv'", TextView.class);
        // Each listener ignores rapid repeat taps and passes the tapped view on. onViewClicked
        // then tells the eight sources apart by id.
        view = Utils.findRequiredView(source, R.id.speed_plus, "method 'onViewClicked'");
        speedPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_minus, "method 'onViewClicked'");
        speedMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save button's handler falls through to the cancel case, so one tap stores the
        // settings and returns to the list.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_infinite, "method 'onViewClicked'");
        rlInfiniteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_loop, "method 'onViewClicked'");
        rlLoopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
        subCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_default, "method 'onViewClicked'");
        llDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScriptExecDialog target = this.target;
        // A second call throws instead of dereferencing listeners that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields assigned in the constructor are cleared here. Views the dialog looked up
        // itself, such as the list and the bottom button, are left alone.
        target.ivBack = null;
        target.playTimeRl = null;
        target.tvTitle = null;
        target.tvTitleList = null;
        target.ivTime = null;
        target.ivInfinite = null;
        target.ivLoop = null;
        target.hourEt = null;
        target.minuteEt = null;
        target.secondEt = null;
        target.playInternalRl = null;
        target.playLoopRl = null;
        target.loopCounterEt = null;
        target.intervalEt = null;
        target.speedTv = null;

        // Removing each listener also drops the anonymous listener's captured reference to the
        // dialog.
        speedPlusView.setOnClickListener(null);
        speedPlusView = null;
        speedMinusView.setOnClickListener(null);
        speedMinusView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        rlInfiniteView.setOnClickListener(null);
        rlInfiniteView = null;
        rlLoopView.setOnClickListener(null);
        rlLoopView = null;
        subCancelView.setOnClickListener(null);
        subCancelView = null;
        llDefaultView.setOnClickListener(null);
        llDefaultView = null;
    }
}
