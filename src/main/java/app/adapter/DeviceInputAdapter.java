/*
 * Shows a list of devices as rows with a radio marker. The first row lets the user type a brand
 * and a model, and the other rows show a fixed display name. Because the view type equals the
 * position, only position 0 inflates the input layout and every other row gets the new-device
 * layout. Since each position has its own type, holders are never recycled across positions. Taps
 * and edits are reported to an OnItemClickListener with code 0 for a tap and code 50 for an edit
 * of the selected input row. selectedDevice tracks the device last tapped or last bound as
 * checked.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;

import app.cloud.ui.OnItemClickListener;

import java.util.List;

public class DeviceInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DeviceInfo> devices;
    /**
     * Set on a tap and on binding a checked row, so when several rows are checked the last one
     * bound wins.
     */
    public DeviceInfo selectedDevice;
    public OnItemClickListener<DeviceInfo> listener;

    public DeviceInputAdapter(List<DeviceInfo> devices) {
        this.devices = devices;
        Log.e("AppAdapter","AppAdapter");
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position means onCreateViewHolder sees type 0 only for the first row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.e("AppAdapter","onBindViewHolder");
        if(holder instanceof NewDeviceViewHolder){
            NewDeviceViewHolder h=(NewDeviceViewHolder) holder;
            h.nameView.setText(devices.get(position).getDisplayName());
            // The radio only mirrors the device's selected flag; it is made non-clickable so the
            // row's click handler decides what a tap does.
            h.selectBox.setChecked(devices.get(position).isSelected());
            h.selectBox.setClickable(false);
            h.itemView.setOnClickListener(view -> {
                // Tapping a row that is already selected only restores the radio and returns, so
                // no callback is sent for it again.
                if(devices.get(position).isSelected()){
                    h.selectBox.setChecked(devices.get(position).isSelected());
                    return;
                }
                selectedDevice=devices.get(position);
                // The keyboard is hidden so that one opened for the brand or model fields closes
                // when the user picks another row.
                InputMethodManager imm = (InputMethodManager) holder.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(holder.itemView.getWindowToken(), 0);
                if(listener != null){
                    // Code 0 reports a tap; this adapter changes no selected flag itself.
                    listener.onItemClick(0,position,null,devices.get(position));
                }
            });
            if(devices.isEmpty()){
                return;
            }
            if(h.selectBox.isChecked()){
                selectedDevice=devices.get(position);
            }
        }else if(holder instanceof InputViewHolder){
            InputViewHolder h=(InputViewHolder) holder;
            h.selectBox.setChecked(devices.get(position).isSelected());
            h.selectBox.setClickable(false);

            // Unlike the other rows, a tap here sets selectedDevice only when a listener is
            // present.
            h.itemView.setOnClickListener(v->{
                if(listener != null){
                    selectedDevice=devices.get(position);
                    listener.onItemClick(0,position,null,devices.get(position));
                }
            });

            // The previous watchers are removed first because the holder keeps its EditTexts
            // across binds; if they stayed attached, old watchers would also write every edit into
            // the device at the position they captured.
            h.brandInput.removeTextChangedListener(h.brandWatcher);
            h.modelInput.removeTextChangedListener(h.modelWatcher);
            h.brandWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    devices.get(position).setBrand(s.toString());
                    // The display name is the brand and the model joined by a hyphen: "Acme" and
                    // "X1" give "Acme-X1", and two empty fields give "-".
                    devices.get(position).setDisplay_name(devices.get(position).getBrand() + "-" + devices.get(position).getModel());
                    if(listener != null&&devices.get(position).isSelected()){
                        // Code 50 reports an edit, sent only while this row's device is selected.
                        listener.onItemClick(50,position,null,devices.get(position));
                    }
                }
            };
            h.brandInput.addTextChangedListener(h.brandWatcher);

            h.modelWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    devices.get(position).setModel(s.toString());
                    devices.get(position).setDisplay_name(devices.get(position).getBrand() + "-" + devices.get(position).getModel());
                    if(listener != null&&devices.get(position).isSelected()){
                        listener.onItemClick(50,position,null,devices.get(position));
                    }
                }
            };
            h.modelInput.addTextChangedListener(h.modelWatcher);

            // Copies whatever the fields hold into the device on each bind, so the device's brand
            // and model follow the text fields and not the other way round.
            devices.get(position).setBrand(h.brandInput.getText().toString());
            devices.get(position).setModel(h.modelInput.getText().toString());
            devices.get(position).setDisplay_name(devices.get(position).getBrand() + "-" + devices.get(position).getModel());
            // The fields accept input only while the radio is checked, which follows the device's
            // selected flag.
            h.brandInput.setEnabled(h.selectBox.isChecked());
            h.modelInput.setEnabled(h.selectBox.isChecked());
            if(devices.isEmpty()){
                return;
            }
            if(h.selectBox.isChecked()){
                selectedDevice=devices.get(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        Log.e("AppAdapter","onCreateViewHolder");
        // Type 0 occurs only at position 0, the editable row.
        if(viewType==0){
            View view=inflater.inflate(R.layout.item_input_device,parent,false);
            return new InputViewHolder(view);
        }else{
            View view=inflater.inflate(R.layout.item_new_device,parent,false);
            return new NewDeviceViewHolder(view);
        }
    }

    public static class NewDeviceViewHolder extends RecyclerView.ViewHolder {
        public RadioButton selectBox;
        public TextView nameView;
        public NewDeviceViewHolder(View v)
        {
            super(v);
            selectBox=(RadioButton) v.findViewById(R.id.rb);
            nameView=(TextView) v.findViewById(R.id.tv_name);
        }
    }

    public static class InputViewHolder extends RecyclerView.ViewHolder{
        public EditText brandInput;
        public EditText modelInput;
        public RadioButton selectBox;
        public TextWatcher brandWatcher;
        public TextWatcher modelWatcher;
        public InputViewHolder(View v){
            super(v);
            brandInput=(EditText) v.findViewById(R.id.et_brand);
            modelInput=(EditText) v.findViewById(R.id.et_model);
            selectBox=(RadioButton) v.findViewById(R.id.rb);
        }
    }
}
