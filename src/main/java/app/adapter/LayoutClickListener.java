/*
 * Forwards a click to the owning OrderPopupAdapter's selectListener, together with the LayoutBean
 * and position fixed at construction. Nothing happens while that listener is null.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.LayoutBean;

public class LayoutClickListener implements View.OnClickListener{
    public final OrderPopupAdapter owner;
    public final LayoutBean layout;
    public final int position ;
    public LayoutClickListener(OrderPopupAdapter owner, LayoutBean layout, int position) {
        this.owner = owner;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(owner.selectListener !=null){
             owner.selectListener.onValue(layout,position);
        }
    }
}
