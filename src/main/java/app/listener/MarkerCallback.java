package app.listener;

/**
 * Marker interface without methods; implementing it adds no required behaviour.
 */
public interface MarkerCallback {
}
