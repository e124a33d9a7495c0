/*
 * Implements SubAccountModel without declaring any members of its own.
 */
package app.impl;

import app.model.SubAccountModel;

public class SubAccountRepository implements SubAccountModel {
}
