package app.model;

/**
 * Type of the sub-account data source; it declares no members.
 */
public interface SubAccountModel {
}
