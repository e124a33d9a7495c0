/*
 * Settings dialog fragment that mirrors three global switches held in AppUtils (audio, microphone,
 * orientation) and a list-mode spinner. onCreateView inflates the layout, loads the current values
 * into the views, then attaches listeners that write each change straight back to AppUtils.
 * Turning the microphone on also starts a permission request; its result goes to
 * MicPermissionCallback, which reads micSwitch from this dialog. Spinner choices are handed to the
 * ModeCallback given to the constructor.
 */
package app.telribex.device.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import com.microvirt.telribex.R;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import app.session.CloudStateCache;
import app.session.StringUtils;
import app.session.PermissionHelper;

public class GlobalSettingsDialog extends DialogFragment {

    /**
     * Receives spinner positions; it is called without a null check, so the constructor must be
     * given a non-null listener.
     */
    public ModeCallback listener;

    public SwitchCompat audioSwitch;
    public SwitchCompat orientationSwitch;
    public SwitchCompat micSwitch;

    public AppCompatSpinner modeSpinner;

    public GlobalSettingsDialog(ModeCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_global_settings, null);

        audioSwitch = view.findViewById(R.id.settings_audio_global_switch);
        micSwitch = view.findViewById(R.id.settings_mic_global_switch);
        orientationSwitch = view.findViewById(R.id.settings_orientation_global_switch);
        modeSpinner = view.findViewById(R.id.sp_order);

        // Reads the position saved under "device_list_mode", passing CloudStateCache.state as the
        // default value.
        int pref = StringUtils.getIntPreference(getActivity(), "device_list_mode", CloudStateCache.state);

        // The views are set before any listener is attached, so loading the current values does
        // not write them back to AppUtils.
        modeSpinner.setSelection(pref);
        audioSwitch.setChecked(AppUtils.audioSupport);
        micSwitch.setChecked(AppUtils.micSupport);
        orientationSwitch.setChecked(AppUtils.orientationSupport);

        //  Set Listener
        micSwitch.setOnCheckedChangeListener((compoundButton, checked)
                -> {
            if (checked) {
                // 先开启麦克风，再申请录音权限
                AppUtils.setMicSupport(true);
                // Mic support is turned on before the request is made. If the request is denied,
                // MicPermissionCallback unchecks the switch, which fires this listener with false
                // and turns mic support back off.
                new PermissionHelper().requestPermissions(getActivity(), PermissionHelper.AUDIO_PERMISSIONS,
                        "麦克风", "用于输入音频到云手机", new MicPermissionCallback(this));
            } else {
                AppUtils.setMicSupport(checked);
            }

        });
        audioSwitch.setOnCheckedChangeListener((compoundButton, checked)
                -> AppUtils.setAudioSupport(checked));

        orientationSwitch.setOnCheckedChangeListener((buttonView, isChecked)
                -> AppUtils.setOrientationSupport(isChecked));

        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner index goes to the listener as is, with no mapping and no saving in
                // this class.
                listener.onModeSelected(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;

    }

    /**
     * Shows the dialog under the fixed tag "GlobalSettingsDialogFragment".
     */
    public void showFragment(FragmentManager fragmentManager){
        super.show(fragmentManager, "GlobalSettingsDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public interface ModeCallback {
        void onModeSelected(int pos);
    }
}
