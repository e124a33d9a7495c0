/*
 * Empty interface marking classes that hold pivot settings, such as TransitionConfig.
 */
package app.scroll.pivot;

public interface PivotConfig {
}
