/*
 * Download callback whose only state is the UpdateDialog, which reads itself back through this
 * field.
 */
package app.telribex.device.dialog;

import app.download.DownloadCallback;

public class UpdateDownloadListener implements DownloadCallback {

    public final UpdateDialog owner;

    public UpdateDownloadListener(UpdateDialog owner) {
        this.owner = owner;
    }

}
