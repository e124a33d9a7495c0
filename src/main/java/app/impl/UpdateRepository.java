/*
 * Implements UpdateModel without declaring any members of its own.
 */
package app.impl;

import app.model.UpdateModel;

public class UpdateRepository implements UpdateModel {
}
