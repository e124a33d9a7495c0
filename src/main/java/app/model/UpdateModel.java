package app.model;

/**
 * Type of the device update data source; it declares no members.
 */
public interface UpdateModel {
}
