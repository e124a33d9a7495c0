/*
 * Enumerates seven file categories as plain constants with no data.
 */
package app.model;

public enum FileType {
    FILE_APK,
    FILE_PIC,
    FILE_DOC,
    FILE_VIDEO,
    FILE_AUDIO,
    FILE_SCRIPT,
    FILE_OTHER;

    FileType() {

    }
}
