/*
 * Bottom sheet that edits one script run configuration and saves it as a semicolon-separated
 * string. show reads the stored string, or the default "0;0;9;1", picks loop or timed mode from
 * its first field and fills the inputs. onViewClicked switches modes and steps the speed index,
 * and on save it rebuilds the string from whichever mode tab is activated. Text watchers on the
 * numeric inputs normalize entries as they are typed. The first field is the mode (0 counted loop,
 * 1 timed, 2 infinite loop), followed by interval, speed index and any mode-specific fields.
 */
package com.example.webrtccloudgame.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.view.DrawableTextView;
import com.microvirt.telribex.R;

import app.telribex.device.dialog.BaseBottomSheetDialog;
import app.listener.SimpleTextWatcher;
import app.session.FeatureCatalog;
import app.session.StringUtils;

public class ScriptConfigDialog extends BaseBottomSheetDialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.play_loop_dtv)
    public DrawableTextView playLoopDtv;
    @BindView(R.id.play_time_dtv)
    public DrawableTextView playTimeDtv;
    @BindView(R.id.play_loop_rl)
    public RelativeLayout playLoopRl;
    @BindView(R.id.play_time_rl)
    public RelativeLayout playTimeRl;
    @BindView(R.id.play_infinite_rl)
    public RelativeLayout playInfiniteRl;
    @BindView(R.id.play_infinite_switch)
    public Switch playInfiniteSwitch;
    @BindView(R.id.interval_et)
    public EditText intervalEt;
    @BindView(R.id.counter_et)
    public EditText loopCounterEt;
    @BindView(R.id.minute_et)
    public EditText minuteEt;
    @BindView(R.id.second_et)
    public EditText secondEt;
    @BindView(R.id.tv_speed)
    public TextView speedTv;
    @BindView(R.id.hour_et)
    public EditText hourEt;

    /**
     * Index into FeatureCatalog.zoomLevels; the minus and plus buttons keep it between 0 and
     * length-1, and it is written to and read back from field 2 of the config.
     */
    public int speedIndex;

    protected ScriptConfigDialog() {
        super(null);
    }

    @OnClick({R.id.speed_minus, R.id.speed_plus, R.id.play_loop_dtv, R.id.btn_save, R.id.play_time_dtv})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_loop_dtv:
                showLoopPlayMode();
                break;
            case R.id.play_time_dtv:
                showTimePlayMode();
                break;
            case R.id.speed_minus:
                // Clamped at the ends: minus at 0 stays at 0 and plus at the last index stays
                // there, so the array lookup below stays in range.
                speedIndex--;
                if (speedIndex < 0)
                    speedIndex = 0;
                showSpeed(FeatureCatalog.zoomLevels[speedIndex]);
                break;
            case R.id.speed_plus:
                speedIndex++;
                if (speedIndex >= FeatureCatalog.zoomLevels.length)
                    speedIndex = FeatureCatalog.zoomLevels.length - 1;
                showSpeed(FeatureCatalog.zoomLevels[speedIndex]);
                break;
            case R.id.btn_save:
                StringBuffer dataBuffer = new StringBuffer();
                String interval = intervalEt.getText().toString();
                // An empty interval is saved as 0; hour, minute, second and count follow the same
                // rule.
                if (TextUtils.isEmpty(interval))
                    interval = "0";
                // The activated mode tab decides the format. Timed example: interval 5, speed 9,
                // hour empty, minute 30, second empty gives "1;5;9;0;30;0".
                if (playTimeDtv.isActivated()) {
                    // 时间执行
                    dataBuffer.append("1;").append(interval).append(";").append(speedIndex).append(";");
                    String hourOfDay = hourEt.getText().toString();
                    dataBuffer.append(TextUtils.isEmpty(hourOfDay) ? "0" : hourOfDay).append(";");

                    String timeOfMinute = minuteEt.getText().toString();
                    dataBuffer.append(TextUtils.isEmpty(timeOfMinute) ? "0" : timeOfMinute).append(";");

                    String timeOfSeconds = secondEt.getText().toString();

                    dataBuffer.append(TextUtils.isEmpty(timeOfSeconds) ? "0" : timeOfSeconds);
                } else {
                    // 循环执行
                    if (playInfiniteSwitch.isChecked())
                        // 永久循环
                        dataBuffer.append("2;").append(interval).append(";").append(speedIndex);
                    else {
                        // 定时次数
                        dataBuffer.append("0;").append(interval).append(";").append(speedIndex).append(";");
                        // With interval 0, speed 9 and count 3 the string is "0;0;9;3"; the
                        // infinite branch above stops after the speed, e.g. "2;0;9".
                        String loopTime = loopCounterEt.getText().toString();
                        dataBuffer.append(TextUtils.isEmpty(loopTime) ? "0" : loopTime);
                    }
                }

                // 存储单独的脚本运行配置
                StringUtils.saveString(getContext(), null, dataBuffer.toString(), "cp_config");
                this.dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        hourEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Rejects runs of zeros: typing "00" resets the field to "0". The setText
                // re-enters this watcher with a one-character value, which ends there; text that
                // does not parse as an int, such as a value beyond int range, is left as typed.
                if (charSequence.toString().isEmpty())
                    return;
                int hour;
                try {
                    hour = Integer.parseInt(charSequence.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // 判断不符合格式的输入。
                if (charSequence.length() > 1 &&
                        hour == 0)
                    hourEt.setText("0");
            }
        });
        // Same zero-run rule as the hour field.
        intervalEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().isEmpty())
                    return;
                int hour;
                try {
                    hour = Integer.parseInt(charSequence.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // 判断不符合格式的输入。
                if (charSequence.length() > 1 &&
                        hour == 0)
                    intervalEt.setText("0");
            }
        });
        // Same zero-run rule as the hour field.
        loopCounterEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().isEmpty())
                    return;
                int hour;
                try {
                    hour = Integer.parseInt(charSequence.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // 判断不符合格式的输入。
                if (charSequence.length() > 1 &&
                        hour == 0)
                    loopCounterEt.setText("0");
            }
        });

        minuteEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().isEmpty())
                    return;
                int minuteOfHour;
                try {
                    minuteOfHour = Integer.parseInt(charSequence.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Caps the value at 59: typing "75" replaces it with "59", and the re-entered
                // watcher sees 59 and stops.
                if (minuteOfHour > 59)
                    minuteEt.setText("59");
            }
        });

        secondEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().isEmpty())
                    return;
                int secondOfMinute;
                try {
                    secondOfMinute = Integer.parseInt(charSequence.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Same 59 cap as the minute field.
                if (secondOfMinute > 59)
                    secondEt.setText("59");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_script_run_config;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the switch label in step with its state; it is registered in show, so the
        // setChecked calls there also update it.
        playInfiniteSwitch.setText(isChecked ? "已开启" : "未开启");
    }

    @Override
    public void show() {
        super.show();
        String config = StringUtils.readString(getContext(), null,
                "");

        // 默认配置 0：循环运行 0：间隔 9：倍速 1：次数
        if (TextUtils.isEmpty(config))
            config = "0;0;9;1";

        // Expected layouts: mode;interval;speed for mode 2, mode;interval;speed;count for mode 0,
        // and mode;interval;speed;hour;minute;second for mode 1.
        String[] configData = config.split(";");
        // 配置不正确
        if (configData.length < 3) {
            // Fewer than three fields leaves the inputs and speed label as they were and skips
            // registering the switch listener.
            return;
        }

        playInfiniteSwitch.setOnCheckedChangeListener(this);
        // 判断当前是定时还是循环。
        if ("1".equals(configData[0])) {
            // 定时执行
            showTimePlayMode();

            // Timed mode reads fields 3 to 5, so a stored mode-1 string needs all six fields.
            hourEt.setText(configData[3]);

            minuteEt.setText(configData[4]);

            secondEt.setText(configData[5]);
        } else {
            // Any first field other than 1 reaches here; only 2 means infinite, so any other value
            // is displayed as a counted loop.
            boolean infinite = "2".equals(configData[0]);
            // 次数执行显示UI
            showLoopPlayMode();

            // 循环次数配置
            if (!infinite) {
                loopCounterEt.setText(configData[3]);
                playInfiniteSwitch.setChecked(false);
                playInfiniteSwitch.setText("未开启");
            } else {
                playTimeRl.setVisibility(View.GONE);
                playInfiniteSwitch.setChecked(true);
                playInfiniteSwitch.setText("已开启");
                // Infinite mode has no count field, so the counter shows 0.
                loopCounterEt.setText("0");
            }
        }

        // 间隔配置
        intervalEt.setText(configData[1]);

        // 倍速配置
        speedIndex = Integer.parseInt(configData[2]);
        // With the default config this shows the entry at index 9 of zoomLevels.
        showSpeed(FeatureCatalog.zoomLevels[speedIndex]);
    }

    /**
     * 显示倍速
     *
     * @param zoomLevel 当前倍速
     */
    public final void showSpeed(float zoomLevel) {
        // Speeds of 1 or more are shown as truncated integers and smaller ones as floats, e.g. 2.0
        // gives "x 2" and 0.5 gives "x 0.5".
        if (zoomLevel >= 1) {
            speedTv.setText("x " + (int) zoomLevel);
        } else {
            speedTv.setText("x " + zoomLevel);
        }
    }

    /**
     * Loop mode shows the count and infinite rows and hides the time row; its activated tab is
     * what the save branch checks.
     */
    public final void showLoopPlayMode() {
        playLoopDtv.setActivated(true);
        playTimeDtv.setActivated(false);
        playLoopRl.setVisibility(View.VISIBLE);
        playInfiniteRl.setVisibility(View.VISIBLE);
        playTimeRl.setVisibility(View.GONE);
    }

    /**
     * Timed mode is the inverse: only the time row is visible and playTimeDtv is activated.
     */
    public final void showTimePlayMode() {
        playLoopDtv.setActivated(false);
        playTimeDtv.setActivated(true);
        playLoopRl.setVisibility(View.GONE);
        playInfiniteRl.setVisibility(View.GONE);
        playTimeRl.setVisibility(View.VISIBLE);
    }
}
