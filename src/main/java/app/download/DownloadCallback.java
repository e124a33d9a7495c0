/*
 * Empty interface used as the listener type in the download classes; code downcasts it to
 * UpdateDownloadListener.
 */
package app.download;

public interface DownloadCallback {
}
