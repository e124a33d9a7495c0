/*
 * Connects a script-configuration dialog's views to its fields and its single click handler, and
 * undoes that connection on unbind. The constructor looks up every view by id inside the given
 * root view and stores or casts it into the matching field on the dialog. Five of those views (the
 * two play-mode selectors, the speed up and down buttons and the save button) also get a
 * debouncing click listener that forwards to the dialog's onViewClicked. unbind must be called at
 * most once. It clears the dialog's fields and detaches those listeners.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.view.DrawableTextView;
import com.microvirt.telribex.R;

public class ScriptConfigDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being filled in. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public ScriptConfigDialog target;

    /**
     * These references are kept only so unbind can remove the click listeners it attached. The
     * dialog has its own fields for the two selectors but none for the speed and save buttons.
     */
    public View playLoopDtvView;
    public View playTimeDtvView;
    public View speedPlusView;
    public View speedMinusView;
    public View btnSaveView;

    public ScriptConfigDialog_ViewBinding(ScriptConfigDialog target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when the id is absent under source, so the layout
        // must contain every id used here. The quoted text only names the field and method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.play_loop_dtv, "field 'playLoopDtv' and method 'onViewClicked'");
        target.playLoopDtv = Utils.castView(view, R.id.play_loop_dtv, "field 'playLoopDtv'", DrawableTextView.class);
        playLoopDtvView = view;
        // Each listener ignores rapid repeat taps and hands the tapped view to onViewClicked,
        // which tells the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_time_dtv, "field 'playTimeDtv' and method 'onViewClicked'");
        target.playTimeDtv = Utils.castView(view, R.id.play_time_dtv, "field 'playTimeDtv'", DrawableTextView.class);
        playTimeDtvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that need no click handling are found and cast to the field's type in one step. A
        // view of the wrong class fails here, at bind time, not later.
        target.playTimeRl = Utils.findRequiredViewAsType(source, R.id.play_time_rl, "field 'playTimeRl'", RelativeLayout.class);
        target.hourEt = Utils.findRequiredViewAsType(source, R.id.hour_et, "field 'hourEt'", EditText.class);
        target.minuteEt = Utils.findRequiredViewAsType(source, R.id.minute_et, "field 'minuteEt'", EditText.class);
        target.secondEt = Utils.findRequiredViewAsType(source, R.id.second_et, "field 'secondEt'", EditText.class);
        target.playLoopRl = Utils.findRequiredViewAsType(source, R.id.play_loop_rl, "field 'playLoopRl'", RelativeLayout.class);
        target.loopCounterEt = Utils.findRequiredViewAsType(source, R.id.counter_et, "field 'loopCounterEt'", EditText.class);
        target.playInfiniteRl = Utils.findRequiredViewAsType(source, R.id.play_infinite_rl, "field 'playInfiniteRl'", RelativeLayout.class);
        target.playInfiniteSwitch = Utils.findRequiredViewAsType(source, R.id.play_infinite_switch, "field 'playInfiniteSwitch'", Switch.class);
        target.intervalEt = Utils.findRequiredViewAsType(source, R.id.interval_et, "field 'intervalEt'", EditText.class);
        target.speedTv = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'speedTv'", TextView.class);
        // Only a click method is bound here, so nothing is stored on the dialog. The local field
        // is all unbind has to reach this view.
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
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScriptConfigDialog target = this.target;
        // A second call fails fast instead of running into already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields drops its references to the layout, so it cannot touch views
        // after they are torn down.
        target.playLoopDtv = null;
        target.playTimeDtv = null;
        target.playTimeRl = null;
        target.hourEt = null;
        target.minuteEt = null;
        target.secondEt = null;
        target.playLoopRl = null;
        target.loopCounterEt = null;
        target.playInfiniteRl = null;
        target.playInfiniteSwitch = null;
        target.intervalEt = null;
        target.speedTv = null;

        // Detaching each listener also releases the anonymous listener's captured reference to the
        // dialog.
        playLoopDtvView.setOnClickListener(null);
        playLoopDtvView = null;
        playTimeDtvView.setOnClickListener(null);
        playTimeDtvView = null;
        speedPlusView.setOnClickListener(null);
        speedPlusView = null;
        speedMinusView.setOnClickListener(null);
        speedMinusView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
