package app.listener;

/**
 * Marker interface for a device row's listener; it declares no methods.
 */
public interface DeviceItemCallback {
}
