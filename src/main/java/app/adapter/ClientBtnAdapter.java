/*
 * Binds client operation buttons from a list of beans, each drawn as an icon-and-text view, and
 * routes taps to the activity held in listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ClientBtnBean;

import app.callback.CancelableCallback;

import java.util.List;

public class ClientBtnAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<ClientBtnBean> buttons;

    /**
     * Must be a ClientActivity when set, because the tap handler casts it; while it is null, taps
     * do nothing.
     */
    public CancelableCallback listener;

    public ClientBtnAdapter(List<ClientBtnBean> buttons) {
        this.buttons = buttons;
    }

    @Override
    public int getItemCount() {
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ClientBtnViewHolder v = (ClientBtnViewHolder) holder;
        Context ctx = v.itemView.getContext();
        // A name of "-1" is a placeholder: the button is hidden so no earlier binding shows or
        // responds to taps.
        if (buttons.get(position).getName().equals("-1")) {
            v.buttonView.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is reset here because a recycled holder may have been hidden by an earlier
        // placeholder row.
        v.buttonView.setVisibility(View.VISIBLE);
        v.buttonView.setDrawable(ContextCompat.getDrawable(ctx, buttons.get(position).getResId()));
        v.buttonView.setText(buttons.get(position).getName());
        // Reads the bean by position at tap time, so the list must still hold this row's bean at
        // that index. Disabled buttons still respond: the enabled flag is passed to
        // handleFeatureAccess rather than blocking the tap.
        v.buttonView.setOnClickListener(view -> {
            if (listener == null) return;
            ((ClientActivity) listener).handleFeatureAccess(buttons.get(position).isEnabled(), buttons.get(position).getOpType());
        });
        // Activated state mirrors the enabled flag so the view can style disabled buttons
        // differently.
        v.buttonView.setActivated(buttons.get(position).isEnabled());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_btn, parent, false);
        return new ClientBtnViewHolder(v);
    }

    public static class ClientBtnViewHolder extends RecyclerView.ViewHolder {
        public DrawableTextView buttonView;

        public ClientBtnViewHolder(View v) {
            super(v);
            buttonView = v.findViewById(R.id.client_op_dtv);
        }
    }
}
