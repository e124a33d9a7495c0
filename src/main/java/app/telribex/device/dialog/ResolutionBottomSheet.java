/*
 * Bottom sheet for choosing a display mode from a list built at runtime out of JSON. show()
 * empties the radio group and resets selectedResolution to -1, so the calls must come in the order
 * show(), then setting selectedResolution to the current mode, then parseResolutions() with the
 * JSON. Each RadioButton carries its mode as a String tag, which is parsed back to an int when the
 * check changes and when OK is pressed. OK stays disabled until a mode other than
 * selectedResolution is checked, and it reports that mode through the inherited resultCallback.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.session.StringUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.microvirt.telribex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResolutionBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public RadioGroup radioGroup;
    public TextView btn_plugin_ok;
    public TextView btn_plugin_cancel;
    /**
     * -1 means the current mode is unknown; while it is -1, the check listener leaves OK disabled
     * and parseResolutions checks no button.
     */
    public int selectedResolution = -1;

    public ResolutionBottomSheet(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        radioGroup = findViewById(R.id.radio_group);
        btn_plugin_ok = findViewById(R.id.btn_plugin_ok);
        btn_plugin_cancel = findViewById(R.id.btn_plugin_cancel);

        btn_plugin_ok.setOnClickListener(this);
        btn_plugin_cancel.setOnClickListener(this);
        btn_plugin_ok.setEnabled(false);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Also runs when selectCurrentResolution checks the current mode; that finds no
                // change and keeps OK disabled.
                if (selectedResolution == -1) return;
                int resolution = -1;
                // The checked button is found by scanning the children and reading its tag; the id
                // argument i is not used.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton childAt = (RadioButton) radioGroup.getChildAt(j);
                    if (childAt.isChecked()) {
                        String resolutionStr = (String) childAt.getTag();
                        // Integer.parseInt throws NumberFormatException if a mode from the JSON is
                        // not an integer string.
                        resolution = Integer.parseInt(resolutionStr);
                        break;
                    }
                }
                // Example: current mode 2 and the user checks the tag "5", so 2 != 5 and OK is
                // enabled; checking "2" again disables it.
                if (selectedResolution != resolution && resolution != -1) {
                    btn_plugin_ok.setEnabled(true);
                } else {
                    btn_plugin_ok.setEnabled(false);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_resolution;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_plugin_ok:
                if (resultCallback != null) {
                    // Finds the checked button again; if its mode equals selectedResolution, only
                    // dismiss runs, otherwise the mode goes out as the second argument.
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                        if (radioButton.isChecked()) {
                            String resolutionStr = (String) radioButton.getTag();
                            int resolution = Integer.parseInt(resolutionStr);
                            if (resolution != selectedResolution) {
                                resultCallback.onItemChanged(0, resolution, 0);
                            } else {
                                dismiss();
                            }
                            break;
                        }
                    }

                }
            // OK has no break, so it also reaches this dismiss after reporting.
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
        }
    }

    // A message from the device while the sheet is open (ClientMessageCallback).
    public void showMessage(String message) {
        StringUtils.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void show() {
        super.show();
        radioGroup.removeAllViews();
        selectedResolution = -1;
    }

    public void parseResolutions(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Expects an object with a resolution_info array whose entries hold description and
            // mode strings; a missing key throws JSONException, which is caught below, and any
            // buttons already added stay in place.
            JSONArray resolutionInfo = jsonObject.getJSONArray("resolution_info");
            for (int i = 0; i < resolutionInfo.length(); i++) {
                JSONObject resolution = resolutionInfo.getJSONObject(i);
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(resolution.getString("description"));
                radioButton.setTag(resolution.getString("mode"));
                int checkedColor = getContext().getResources().getColor(R.color.common_txt_blue);
                int uncheckedColor = getContext().getResources().getColor(R.color.common_radio_un_select);
                // Two-state tint: the checked state uses common_txt_blue and every other state
                // common_radio_un_select; the negated attribute id matches "not checked".
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_checked},
                };
                int[] colors = new int[]{checkedColor, uncheckedColor};
                radioButton.setButtonTintList(new ColorStateList(states, colors));

                radioGroup.addView(radioButton);
            }

            // Runs only after every button exists, so the button for the current mode can be
            // found.
            if (selectedResolution != -1){
                selectCurrentResolution();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the first button whose tag equals selectedResolution; if none matches, nothing is
     * checked.
     */
    public final void selectCurrentResolution() {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (Integer.parseInt((String) radioButton.getTag()) == selectedResolution){
                radioButton.setChecked(true);
                break;
            }
        }
    }
}
