/*
 * Mutable settings for a transition effect: alpha and scale factors, a reverse flag, a maximum
 * distance, and X and Y pivots that are centered by default.
 */
package app.scroll.pivot;

public class TransitionConfig implements PivotConfig {
    public static final int PIVOT_MODE_X = 0;
    public static final int PIVOT_MODE_Y = 1;

    /**
     * Matches the -1 sentinel that PivotValue resolves to half the view size.
     */
    public static final int PIVOT_VALUE_CENTER = -1;

    public float alphaFactor = 0.4f;
    public boolean reverse = false;
    public float scaleFactor = 2f;
    public float maxDistance = 3;

    public PivotValue pivotX = new PivotValue(PIVOT_MODE_X, PIVOT_VALUE_CENTER);
    public PivotValue pivotY = new PivotValue(PIVOT_MODE_Y, PIVOT_VALUE_CENTER);
}
