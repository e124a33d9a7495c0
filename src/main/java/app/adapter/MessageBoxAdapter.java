/*
 * Binds message entries to rows, each with a title, body, date and read-state icon, and forwards
 * row taps to the actionListener given at construction. The adapter only reads the messages and
 * never changes their read state. A tap reports action code 1 with the message and its bind-time
 * position.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import app.listener.ItemsCallback;


import java.util.List;

public class MessageBoxAdapter extends RecyclerView.Adapter{
    public final List<MessageBoxInfo> messages;
    /**
     * May be null; taps are then ignored.
     */
    public final ItemsCallback<MessageBoxInfo> actionListener;

    public MessageBoxAdapter(List<MessageBoxInfo> messages,
                             ItemsCallback<MessageBoxInfo> actionListener) {
        this.messages = messages;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_box_item,parent,false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder vh = (MessageViewHolder) holder;
        MessageBoxInfo info = messages.get(position);
        vh.titleText.setText(info.getTitle());
        vh.bodyText.setText(info.getBody());
        vh.dateText.setText(info.getDate());
        vh.bodyText.setText(info.getBody());
        // Any getHasRead value other than 1 counts as unread; for example, 0 and 2 both show the
        // unread icon.
        int resId  =(info.getHasRead() != 1 ) ? R.drawable.ic_message_unread : R.drawable.ic_message_read;
        Drawable drawable = ContextCompat.getDrawable(vh.itemView.getContext(), resId);
        vh.icon.setImageDrawable(drawable);
        // The lambda captures the message and position as they were at this bind.
        vh.itemView.setOnClickListener(view->{
            if(this.actionListener != null){
                // Action code 1 is the only code this adapter sends.
                this.actionListener.onItems(1,info,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }
    /**
     * Caches the title, body, date and icon views once, at creation, so each bind can reuse them.
     */
    public static class MessageViewHolder extends  RecyclerView.ViewHolder{
        public TextView dateText;
        public TextView bodyText;
        public DrawableTextView titleText;
        public ImageView icon;
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.message_title_tv);
            this.bodyText = itemView.findViewById(R.id.message_content_tv);
            this.dateText = itemView.findViewById(R.id.message_time_tv);
            this.icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
