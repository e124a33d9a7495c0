/*
 * Three-row menu whose minus, plus and switch rows report indices 0, 1 and 2 to the
 * FunctionListener when one is set. It marks every row named by either value of the selection
 * pair.
 */
package ui.popup;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.microvirt.telribex.R;

public class FunctionPopup extends BasePopup {

    public interface FunctionListener {
        void onItemSelected(int item);
    }

    public FunctionListener listener;

    /**
     * Must be non-null when the popup is shown. Both values are compared against 0, 1 and 2, so up
     * to two rows can be marked at once.
     */
    public Pair<Integer, Integer> selection;

    public FunctionPopup(Activity activity, Pair<Integer, Integer> selection) {
        super(activity, false);
        this.selection = selection;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_pro_mode_function_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            popupView.findViewById(R.id.ll_minus).setOnClickListener(view -> {
                listener.onItemSelected(0);
            });
            popupView.findViewById(R.id.ll_plus).setOnClickListener(view -> {
                listener.onItemSelected(1);
            });
            popupView.findViewById(R.id.ll_switch).setOnClickListener(view -> {
                listener.onItemSelected(2);
            });
        }
        // Marker ids do not follow row order: value 0 shows iv_selected_2, 1 shows iv_selected_3
        // and 2 shows iv_selected_1. A pair (0, 2) therefore marks iv_selected_2 and
        // iv_selected_1.
        if (selection.first == 0 || selection.second == 0) {
            popupView.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
        }
        if (selection.first == 1 || selection.second == 1) {
            popupView.findViewById(R.id.iv_selected_3).setVisibility(View.VISIBLE);
        }
        if (selection.first == 2 || selection.second == 2) {
            popupView.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
        }
    }
}
