/*
 * Pivot setting for one axis: mode 0 sets pivotX and mode 1 sets pivotY. The value is either a
 * pixel offset or a sentinel that applyPivot resolves against the view's size at call time.
 * PivotPreset supplies vertical presets.
 */
package app.scroll.pivot;

import android.view.View;

public class PivotValue {
    public int mode;
    public int value;

    public PivotValue(int mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    // -2 pins the pivot to the far edge, -1 to the middle, any other value is used as is
    public void applyPivot(View view) {
        float pivot;
        // Sizes are read when this runs, so a view not yet laid out has width and height 0 and
        // every sentinel resolves to 0.
        if (this.mode == 0) {
            if (this.value == -2) {
                pivot = (float) view.getWidth();
            } else if (this.value == -1) {
                // Example: a width of 300 gives a pivot of 150.
                pivot = (float) view.getWidth() * 0.5F;
            } else {
                pivot = (float) this.value;
            }

            view.setPivotX(pivot);
        } else if (this.mode == 1) {
            if (this.value == -2) {
                pivot = (float) view.getHeight();
            } else if (this.value == -1) {
                pivot = (float) view.getHeight() * 0.5F;
            } else {
                pivot = (float) this.value;
            }

            view.setPivotY(pivot);
        }

    }

    /**
     * All presets use mode 1, so they only set pivotY: TOP at 0, CENTER at half the height, BOTTOM
     * at the full height.
     */
    public enum PivotPreset {
        TOP {
            @Override
            public PivotValue createPivot() {
                return new PivotValue(1, 0);
            }
        },
        CENTER {
            @Override
            public PivotValue createPivot() {
                return new PivotValue(1, -1);
            }
        },
        BOTTOM {
            @Override
            public PivotValue createPivot() {
                return new PivotValue(1, -2);
            }
        };

        /**
         * Each call returns a new PivotValue, so callers can change its public fields without
         * affecting other users.
         */
        public abstract PivotValue createPivot();
    }
}
