/*
 * DialogFragment that lists RegularFileBean items through a RegularFileBatchAdapter, with cancel
 * and confirm buttons. The files come from the constructor, or the no-argument constructor
 * supplies a new empty list, and are bound in onCreateView with an item listener that does
 * nothing. Confirm closes the dialog and passes an empty string to callback, so no selection
 * travels in the result. onStart then clears the window background.
 */
package app.telribex.device.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;

import app.adapter.RegularFileBatchAdapter;
import app.listener.StringCallback;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class RegularFileBatchDialog extends DialogFragment {
    public StringCallback callback;
    public RegularFileBatchAdapter adapter;
    /**
     * Fixed at construction and passed to the adapter by reference.
     */
    public final List<RegularFileBean> fileBeans;
    public RecyclerView mRecyclerView;
    public TextView title_tv;

    /**
     * Gives the adapter a non-null empty list; when the framework recreates the fragment through
     * this constructor, the list starts empty.
     */
    public RegularFileBatchDialog(){
        this.fileBeans = new ArrayList<>();
    }

    public RegularFileBatchDialog(List<RegularFileBean> fileBeans){
        this.fileBeans = fileBeans;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        View view = inflater.inflate(R.layout.dialog_fragment_batch_operate, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.batch_app_list_rv);
        title_tv = (TextView) view.findViewById(R.id.batch_dialog_title_tv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RegularFileBatchAdapter(fileBeans);
        // A do-nothing listener, so item events trigger no action in this class.
        adapter.listener = (bean, position) -> {
        };
        mRecyclerView.setAdapter(adapter);
        view.findViewById(R.id.batch_cancel_mb).setOnClickListener((e) -> dismiss());
        // dismiss() runs before the callback. When callback is null, the result is skipped.
        view.findViewById(R.id.batch_sure_mb).setOnClickListener((e)->{
            dismiss();
            if (callback != null) callback.onResult("");
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart(), clears the window background of the dialog.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
