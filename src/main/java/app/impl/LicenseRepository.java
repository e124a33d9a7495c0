/*
 * Implements SilentView without declaring any members of its own.
 */
package app.impl;

import app.mvp.view.SilentView;

public class LicenseRepository implements SilentView {
}
