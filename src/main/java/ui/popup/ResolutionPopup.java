/*
 * Five-row quality picker whose taps call QualityModeListener methods, ordered from lowest to
 * highest. It marks the current choice with one of only three markers.
 */
package ui.popup;

import android.app.Activity;
import android.view.View;

import com.microvirt.telribex.R;

import app.listeners.QualityModeListener;

public class ResolutionPopup extends BasePopup {

    public interface ResolutionListener {}

    /**
     * ResolutionListener has no methods; the object set here must also be a QualityModeListener,
     * because each click casts it.
     */
    public ResolutionListener listener;
    public int selectedResolution = -1;

    public ResolutionPopup(Activity activity, int selectedResolution) {
        super(activity, false);
        this.selectedResolution = selectedResolution;

    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_resolution_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            // Rows pair with callbacks as follows: auto with lowest, max height with low, height
            // with medium, normal with high and low with highest.
            popupView.findViewById(R.id.ll_auto).setOnClickListener(view -> {
                ((QualityModeListener)listener).onQualityLowest();
            });
            popupView.findViewById(R.id.ll_max_height).setOnClickListener(view -> {
                ((QualityModeListener)listener).onQualityLow();
            });
            popupView.findViewById(R.id.ll_height).setOnClickListener(view -> {
                ((QualityModeListener)listener).onQualityMedium();
            });
            popupView.findViewById(R.id.ll_normal).setOnClickListener(view -> {
                ((QualityModeListener)listener).onQualityHigh();
            });
            popupView.findViewById(R.id.ll_low).setOnClickListener(view -> {
                ((QualityModeListener)listener).onQualityHighest();
            });
        }
        // There are three markers for five values. 0 marks the first, 1 the second, and 2, 3 and 4
        // all mark the third, so a selectedResolution of 4 shows iv_selected_3; -1 marks none.
        switch (selectedResolution) {
            case 0:
                popupView.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
                break;
            case 1:
                popupView.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
            case 4:
                popupView.findViewById(R.id.iv_selected_3).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
