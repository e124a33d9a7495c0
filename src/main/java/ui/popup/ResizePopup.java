/*
 * Three-row picker for full-screen, zoom and no-resize display that forwards taps to a
 * ResizeListener. bindViews applies dark or light styling, then shows the marker for
 * selectedAspect. darkTheme and listener are read only in bindViews, so set them before showing.
 */
package ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.microvirt.telribex.R;

public class ResizePopup extends BasePopup {

    public interface ResizeListener {
        void onFullClick();
        void onZoomClick();
        void onNoResizeClick();
    }

    public ResizeListener listener;

    public boolean darkTheme = false;
    /**
     * Values 0, 1 and 2 mark the first, second or third row; -1 or any other value marks none.
     */
    public int selectedAspect = -1;

    public ResizePopup(Activity activity, int selectedAspect) {
        super(activity, false);
        this.selectedAspect = selectedAspect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_resize_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            popupView.findViewById(R.id.ll_full).setOnClickListener(view -> {
                listener.onFullClick();
            });
            popupView.findViewById(R.id.ll_zoom).setOnClickListener(view -> {
                listener.onZoomClick();
            });
            popupView.findViewById(R.id.ll_no_resize).setOnClickListener(view -> {
                listener.onNoResizeClick();
            });
        }
        // Dark styling sets a gray background, deep split lines and white labels at 13; the
        // one-argument setTextSize takes scaled pixels, so the size follows the user's font scale.
        // The marker images keep the layout's own drawables, while the light branch sets
        // ic_selected on all three.
        if (darkTheme) {
            popupView.findViewById(R.id.ll_bg).setBackgroundResource(R.drawable.common_bg_shape_gray);
            popupView.findViewById(R.id.sp_line_1).setBackgroundResource(R.color.common_split_line_color_deep);
            popupView.findViewById(R.id.sp_line_2).setBackgroundResource(R.color.common_split_line_color_deep);
            ((TextView)popupView.findViewById(R.id.tv_aspect1)).setTextColor(Color.WHITE);
            ((TextView)popupView.findViewById(R.id.tv_aspect2)).setTextColor(Color.WHITE);
            ((TextView)popupView.findViewById(R.id.tv_aspect3)).setTextColor(Color.WHITE);
            ((TextView)popupView.findViewById(R.id.tv_aspect1)).setTextSize(13);
            ((TextView)popupView.findViewById(R.id.tv_aspect2)).setTextSize(13);
            ((TextView)popupView.findViewById(R.id.tv_aspect3)).setTextSize(13);
        } else {
            ((ImageView)popupView.findViewById(R.id.iv_selected_1)).setImageDrawable(getContentView().getContext().getResources().getDrawable(R.drawable.ic_selected));
            ((ImageView)popupView.findViewById(R.id.iv_selected_2)).setImageDrawable(getContentView().getContext().getResources().getDrawable(R.drawable.ic_selected));
            ((ImageView)popupView.findViewById(R.id.iv_selected_3)).setImageDrawable(getContentView().getContext().getResources().getDrawable(R.drawable.ic_selected));
        }
        // With the default of -1, no case matches and every marker keeps the visibility the layout
        // gives it.
        switch (selectedAspect) {
            case 0:
                popupView.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
                break;
            case 1:
                popupView.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
                break;
            case 2:
                popupView.findViewById(R.id.iv_selected_3).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
