/*
 * Implements Listener without declaring any members of its own.
 */
package app.impl;

import app.mvp.view.Listener;

public class AppRepository implements Listener {
}
