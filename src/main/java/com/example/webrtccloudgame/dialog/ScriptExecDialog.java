/*
 * Runs a bottom sheet with two panels: a list of scripts and a settings panel for one script. List
 * actions set the shared selectedScript and either open the settings, ask for delete confirmation
 * or forward an integer action code with the script to callback. The settings panel stores one
 * semicolon-separated string per script in preferences, keyed by the script's file name, in the
 * form mode;interval;speedIndex followed by fields for that mode. Which of the three modes is
 * active is held only in the visibility of the ivTime, ivInfinite and ivLoop markers, which save
 * reads back. show() clears the selection and returns to the list each time.
 */
package com.example.webrtccloudgame.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.example.webrtccloudgame.ui.RenameDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ScriptBean;

import app.adapter.ScriptAdapter;
import app.telribex.device.dialog.BaseBottomSheetDialog;
import app.telribex.device.dialog.ScriptRenameListener;
import app.listener.ItemCallback;
import app.listener.ResultPairCallback;
import app.session.FeatureCatalog;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScriptExecDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_list)
    public TextView tvTitleList;
    public View recordView;
    public  View modifyLayout;
    public ImageView modifyIcon;
    public ImageView btnIcon;
    public  TextView btnTv;
    public TextView modifyTv;
    public SwipeRecyclerView scriptList;
    public ScriptAdapter adapter;
    public ResultPairCallback helper;
    /**
     * The same list instance is handed to the adapter in initViews, and replaceScripts refills it
     * in place rather than reassigning it.
     */
    public List<ScriptBean> scripts;
    /**
     * Receives action codes: 2 delete, 4 select, 5 run the selected script, 6 from the list row
     * and from the record button in all-scripts mode. selectScript and the delete confirmation
     * check it for null before using it.
     */
    public ItemCallback<ScriptBean> callback;
    // 目前本地是否全部脚本都在执行
    public boolean runningAll = false;
    // 设置数据
    public ScriptBean selectedScript = null;
    @BindView(R.id.iv_time)
    public View ivTime;
    @BindView(R.id.iv_infinite)
    public View ivInfinite;
    @BindView(R.id.iv_loop)
    public View ivLoop;
    @BindView(R.id.hour_et)
    public EditText hourEt;
    @BindView(R.id.minute_et)
    public EditText minuteEt;
    @BindView(R.id.second_et)
    public EditText secondEt;
    @BindView(R.id.counter_et)
    public EditText loopCounterEt;
    @BindView(R.id.interval_et)
    public EditText intervalEt;
    @BindView(R.id.tv_speed)
    public TextView speedTv;
    /**
     * Index into FeatureCatalog.zoomLevels. The speed buttons keep it between 0 and the array's
     * last index, and 9 is the value restoreSettings and the reset button fall back to.
     */
    public int speedIndex = 9;
    public View listLayout;
    public View settingLayout;
    @BindView(R.id.play_internal_rl)
    public View playInternalRl;
    @BindView(R.id.play_loop_rl)
    public View playLoopRl;
    @BindView(R.id.play_time_rl)
    public View playTimeRl;
    public ScriptExecDialog(Context context) {
        super(context);
    }

    /**
     * With all set to true, initViews relabels the bottom button as stop-all, and tapping it sends
     * code 6 with no script instead of code 5.
     */
    public ScriptExecDialog(Context context,boolean all) {
        super(context);
        this.runningAll = all;
    }

    /**
     * Only the first menu item of a swipe in direction -1 acts here. It picks the row at position
     * and asks for delete confirmation. The menu is closed before anything else so it does not
     * stay open behind the warning.
     */
    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getPosition();
            if (direction == -1 ){
                if (adapterPosition == 0){
                    selectedScript = scripts.get(position);
                    showDeleteConfirm();
                }
            }
        }
    };

    /**
     * Requires initViews to have run, since that is where scripts and adapter are created. After
     * copying, the list is sorted by createTime descending: o2 is compared with o1, so times 5 and
     * 9 end up as 9, then 5. The dialog then switches back to the list panel.
     */
    public void replaceScripts(List<ScriptBean> scripts){
        this.scripts.clear();
        this.scripts.addAll(scripts);
        //按创建时间倒序排序
        Collections.sort(this.scripts, new Comparator<ScriptBean>() {
            @Override
            public int compare(ScriptBean o1, ScriptBean o2) {
                return o2.getCreateTime().compareTo(o1.getCreateTime());
            }
        });
        adapter.notifyDataSetChanged();
        showScriptList();
    }

    @Override
    public void initViews() {
        btnIcon = findViewById(R.id.iv_btn);
        btnTv = findViewById(R.id.tv_btn);
        listLayout = findViewById(R.id.ll_list);
        settingLayout = findViewById(R.id.rl_setting);
        modifyLayout = findViewById(R.id.ll_modify);
        modifyTv = findViewById(R.id.tv_modify);
        modifyIcon = findViewById(R.id.iv_modify);
        modifyLayout.setOnClickListener(this);
        scripts = new ArrayList<>();
        scriptList = findViewById(R.id.script_list);
        scriptList.setOnItemMenuClickListener(menuClickListener);
        adapter = new ScriptAdapter(scripts);
        if (runningAll){
            btnTv.setText(R.string.stop_all_script);
            btnIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_script_all_stop));
        }

        // Action codes from a row: 4 selects and closes, 1 renames, 2 confirms delete, 6 forwards
        // and closes, 3 opens settings. Only code 4 uses the item passed in; the others re-read
        // scripts at position.
        adapter.listener = (action, t, position) -> {
            if (action == 4){
                // 选择
                selectedScript = t;
                selectScript(t);
                dismiss();
            } else if (action == 1){
                showRenameDialog(t);
            } else if (action == 2){
                selectedScript = scripts.get(position);
                showDeleteConfirm();
            } else if (action == 6){
                selectedScript = scripts.get(position);
                callback.onItemChanged(6, selectedScript, 0);
                dismiss();
            }else if (action == 3){
                //打开设置页面
                selectedScript = scripts.get(position);
                showSettings();
            }

        };

         scriptList.setLayoutManager(new LinearLayoutManager(getContext()));
         scriptList.setAdapter(adapter);
         recordView = findViewById(R.id.script_record);
         recordView.setOnClickListener(this);
        restoreSettings();
    }

    /**
     * Fills the settings panel from the stored string. For example, "1;2;9;0;5;30" is timer mode
     * with interval 2, speedIndex 9 and a time of 0, 5 and 30. "2;3;4" is infinite mode with
     * interval 3 and speedIndex 4. Anything else, such as the default "0;0;9;1", is loop mode with
     * the fourth field as the count.
     */
    public final void restoreSettings() {
        ivBack.setOnClickListener(v -> showScriptList());
        if (selectedScript == null) return;
        String script = StringUtils.getPrefString(getContext(), selectedScript.getFileName() , "");
        if (TextUtils.isEmpty(script)){
            script = "0;0;9;1";
        }
        // speedIndex is reset before parsing, so a stored string that returns early below still
        // leaves the default index.
        speedIndex = 9;
        String split[] = script.split(";");
        // With fewer than three fields the mode markers, title and inputs are left as they were.
        if (split.length < 3) return;
        // Clearing all three markers first means exactly one ends up visible, which is what save
        // relies on to pick the mode.
        hidePlayModes();
        if ("1".equals(split[0])) {//定时模式
            playInternalRl.setVisibility(View.GONE);
            playLoopRl.setVisibility(View.GONE);
            playTimeRl.setVisibility(View.VISIBLE);
            ivTime.setVisibility(View.VISIBLE);
            hourEt.setText(split[3]);
            minuteEt.setText(split[4]);
            secondEt.setText(split[5]);
        } else if ("2".equals(split[0])) {//无限执行
            playInternalRl.setVisibility(View.VISIBLE);
            playLoopRl.setVisibility(View.GONE);
            playTimeRl.setVisibility(View.GONE);
            ivInfinite.setVisibility(View.VISIBLE);
            playTimeRl.setVisibility(View.GONE);
            loopCounterEt.setText("0");
            //无须设置时间控制项
        } else {
            showLoopMode();
            ivLoop.setVisibility(View.VISIBLE);
            loopCounterEt.setText(split[3]);
        }
        tvTitle.setText(selectedScript.getFileName());
        intervalEt.setText(split[1]);
        // Integer.parseInt throws NumberFormatException if the third field is not a whole number.
        speedIndex = Integer.parseInt(split[2]);
        showSpeed(FeatureCatalog.zoomLevels[speedIndex]);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Dispatches taps on the edit-mode toggle and the record button; other ids fall through to
        // nothing.
        switch (view.getId()){
            case R.id.ll_modify:

                // Flipping selectionMode redraws every row through notifyDataSetChanged, and the
                // toggle's icon and label are swapped to match the new state.
                adapter.selectionMode = !adapter.selectionMode;
                adapter.notifyDataSetChanged();
                if (adapter.selectionMode){
                    modifyIcon.setImageResource(R.drawable.ic_exit);
                    modifyTv.setText(R.string.exit_edit_mode);
                } else {
                    modifyIcon.setImageResource(R.drawable.ic_edit);
                    modifyTv.setText(R.string.edit_mode);
                }
                break;
            case R.id.script_record:
                // The record button sends code 6 with a null script when all scripts are running,
                // and otherwise code 5 with selectedScript. show() resets selectedScript to null,
                // so it is null unless a list action set it since then.
                ItemCallback<ScriptBean> callback = this.callback;
                ScriptBean task;
                if (runningAll){//正在执行的，就是全部脚本
                    callback.onItemChanged(6, null ,0);
                } else {
                    task = selectedScript;
                    callback.onItemChanged(5, task , 0);
                }
                dismiss();

            break;
            default:
        }
    }

    /**
     * Handles the settings panel. The three mode rows only move the visible marker and input rows;
     * nothing is stored until btn_save.
     */
    @OnClick({R.id.btn_save, R.id.sub_cancel, R.id.rl_loop, R.id.rl_infinite, R.id.rl_time, R.id.speed_minus, R.id.speed_plus, R.id.ll_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_loop://循环执行
                hidePlayModes();
                ivLoop.setVisibility(View.VISIBLE);
                showLoopMode();
                break;

            case R.id.rl_infinite://无限执行
                hidePlayModes();
                ivInfinite.setVisibility(View.VISIBLE);
                playInternalRl.setVisibility(View.VISIBLE);
                playLoopRl.setVisibility(View.GONE);
                playTimeRl.setVisibility(View.GONE);
                break;

            case R.id.rl_time://定时执行
                hidePlayModes();
                ivTime.setVisibility(View.VISIBLE);
                playInternalRl.setVisibility(View.GONE);
                playLoopRl.setVisibility(View.GONE);
                playTimeRl.setVisibility(View.VISIBLE);
                break;

            case R.id.speed_minus:
                // Clamped at 0, so repeated minus taps at index 0 leave it at 0. Plus is clamped
                // at the last index of zoomLevels in the same way.
                this.speedIndex --;
                if (speedIndex < 0) speedIndex = 0;
                showSpeed(FeatureCatalog.zoomLevels[speedIndex]);
                break;
            case R.id.speed_plus:
                this.speedIndex ++;
                if (this.speedIndex >= FeatureCatalog.zoomLevels.length)
                    this.speedIndex = FeatureCatalog.zoomLevels.length - 1;
                showSpeed(FeatureCatalog.zoomLevels[this.speedIndex]);
                break;
            // Writes the same format restoreSettings reads, with any empty input saved as "0". For
            // example, timer mode with an empty interval, speedIndex 9 and hour, minute and second
            // of 1, empty and 30 gives "1;0;9;1;0;30". Loop mode with interval 1 and count 3 gives
            // "0;1;9;3", and infinite mode gives "2;1;9". selectedScript must be set, which
            // opening settings through action 3 does.
            case R.id.btn_save:
                //保存当前设置
                StringBuffer buffer = new StringBuffer();
                String value = intervalEt.getText().toString();
                if (TextUtils.isEmpty(value)) value = "0";
                if (ivTime.getVisibility() == View.VISIBLE) {
                    buffer.append("1;");
                    buffer.append(value);
                    buffer.append(";");
                    buffer.append(speedIndex);
                    buffer.append(";");
                    value = hourEt.getText().toString();
                    if (TextUtils.isEmpty(value)) value = "0";
                    buffer.append(value);
                    buffer.append(";");
                    value = minuteEt.getText().toString();
                    if (TextUtils.isEmpty(value)) value = "0";
                    buffer.append(value);
                    buffer.append(";");
                    value = secondEt.getText().toString();
                    if (TextUtils.isEmpty(value)) value = "0";
                    buffer.append(value);
                } else if (ivInfinite.getVisibility() == View.VISIBLE) {
                    buffer.append("2;");
                    buffer.append(value);
                    buffer.append(";");
                    buffer.append(speedIndex);
                } else {
                    buffer.append("0;");
                    buffer.append(value);
                    buffer.append(";");
                    buffer.append(speedIndex);
                    buffer.append(";");
                    value = loopCounterEt.getText().toString();
                    if (TextUtils.isEmpty(value)) value = "0";
                    buffer.append(value);
                }
                StringUtils.putPrefString(getContext(),selectedScript.getFileName(), buffer.toString(),"cp_config");
                //不 break，保存后继续执行 sub_cancel 返回列表
            case R.id.sub_cancel:
                showScriptList();
                break;
            // Resets the panel to loop mode with interval 1, count 1 and speedIndex 9. This
            // changes only the inputs; the stored string is kept until save is tapped.
            case R.id.ll_default:
                //重置为默认值
                hidePlayModes();
                ivLoop.setVisibility(View.VISIBLE);
                showLoopMode();
                intervalEt.setText("1");
                loopCounterEt.setText("1");
                speedIndex = 9;
                showSpeed(FeatureCatalog.zoomLevels[9]);
                break;
            default:
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The selection is cleared on every show, so a script chosen during an earlier showing does
     * not carry over, and the sheet always opens on the list.
     */
    @Override
    public void show() {
        super.show();
        selectedScript = null;
        showScriptList();
    }

    /**
     * The rename listener gets both this dialog and the script. The current name is put into the
     * input only after show() is called.
     */
    public final void showRenameDialog(ScriptBean selectedScript){
        RenameDialog renameDialog = new RenameDialog(getContext(), false);
        ScriptRenameListener listener = new ScriptRenameListener(this, selectedScript);
        renameDialog.listener = listener;
        renameDialog.show();
        String name = selectedScript.getFileName();
        renameDialog.textInputLayout.setText(name);
    }
    public void selectScript(ScriptBean script){
        ItemCallback<ScriptBean> callback = this.callback;
        if (callback != null){
            callback.onItemChanged(4, script ,0);
        }
    }

    /**
     * selectedScript and callback are read when OK is tapped, not when the warning opens. A script
     * still flagged as running is not deleted; a toast is shown instead.
     */
    public final void showDeleteConfirm(){
        WarnDialog warnDialog = new WarnDialog(getContext());
        warnDialog.positiveListener = ()->{
            if (callback == null) return;
            if (!selectedScript.isRunning()){
                callback.onItemChanged(2, selectedScript ,0);
            } else {
                StringUtils.makeToast(getContext(),getContext().getString(R.string.tips_script_delete_warning), Toast.LENGTH_SHORT).show();
            }
        };
        warnDialog.message = getContext().getString(R.string.confirm_remove_script);
        warnDialog.title = getContext().getString(R.string.warning);
        warnDialog.okText = getContext().getString(R.string.common_ensure);
        warnDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_script_list;
    }


    public final void showSettings(){
        listLayout.setVisibility(View.GONE);
        settingLayout.setVisibility(View.VISIBLE);
        //restore settings
        restoreSettings();
    }

    public final void showScriptList(){
        listLayout.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.GONE);
    }

    /**
     * Values below 1 are shown as they are, so 0.5 shows "x 0.5". Other values are cut to an
     * integer, so 2.0 shows "x 2" and 1.5 shows "x 1".
     */
    public final void showSpeed(float speed) {
        if (speed < 1) speedTv.setText("x " + speed);
        else speedTv.setText("x " + (int)speed);
    }

    /**
     * Hiding all three markers leaves no mode chosen until the caller shows one. With none
     * visible, save falls to the loop branch.
     */
    public final void hidePlayModes() {
        ivLoop.setVisibility(View.GONE);
        ivTime.setVisibility(View.GONE);
        ivInfinite.setVisibility(View.GONE);
    }

    /**
     * Loop mode shows only the count row. The interval row stays hidden here and in timer mode,
     * yet save still writes the interval value.
     */
    public final void showLoopMode(){
        playLoopRl.setVisibility(View.VISIBLE);
        playInternalRl.setVisibility(View.GONE);
        playTimeRl.setVisibility(View.GONE);

    }

    /**
     * A null or empty name clears every running flag. Otherwise each script whose trimmed name
     * equals the trimmed fileName is marked running and all others are cleared, so two scripts
     * with the same name would both be marked. The list is redrawn only when some flag actually
     * changed.
     */
    public void updateRunningState(String fileName){
        boolean diff = false;
        if (TextUtils.isEmpty(fileName)){
            for (int i = 0; i< scripts.size(); i++){
                if (scripts.get(i).isRunning()){
                    scripts.get(i).setRunning(false);
                    diff = true;
                }
            }
            if (diff) adapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i< scripts.size(); i++){
            if (fileName.trim().equals(scripts.get(i).getFileName().trim())){
                //正在执行的脚本
                if (!scripts.get(i).isRunning()){
                    scripts.get(i).setRunning(true);
                    diff = true;
                }
            } else if (scripts.get(i).isRunning()) {
                scripts.get(i).setRunning(false);
                diff = true;
            }
        }
        if (diff) adapter.notifyDataSetChanged();
    }
}
