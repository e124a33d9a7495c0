/*
 * Describes one file in a selectable list. setFileName derives fileType from the extension,
 * setFileSize keeps a formatted size string in step, and setCreateTime keeps a formatted date and
 * a numeric copy of the raw time. Selection state comes from SelectableItem and is shown by
 * toString. The derived fields change only when these setters run; writing the public fields
 * directly leaves them as they were.
 */
package com.zalverio.telribex.bean;

import android.text.TextUtils;

import app.util.AppUtils;

import app.model.SelectableItem;
import app.model.FileType;

public class RegularFileBean extends SelectableItem {
    public FileType fileType;
    public String fileName;
    public long fileSize;
    public String fileSizeStr;
    public String createTime;
    public long createTimeLong;
    public String createTimeStr;
    public int order;

    /**
     * Takes the text after the last dot, lowercases it, and checks it against the lists in a fixed
     * order: apk/xapk, pictures, documents, video, then audio. Example: "Photo.JPG" gives "jpg"
     * and FILE_PIC; "a.tar.gz" gives "gz", matches nothing and stays FILE_OTHER. A null, empty or
     * dot-free name also yields FILE_OTHER.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        FileType fileType = FileType.FILE_OTHER;
        if (!TextUtils.isEmpty(fileName) && fileName.lastIndexOf(".") >= 0) {
            String tmpName = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
            if ("apk".equals(tmpName) || "xapk".equals(tmpName)) {
                fileType = FileType.FILE_APK;
            } else {
                String tmpPicName[] = {"bmp", "jpg", "jpeg", "png", "tiff", "gif", "pcx", "tga", "exif", "fpx", "svg", "psd", "cdr", "pcd", "dxf", "ufo", "eps", "ai", "raw", "wmf"};
                boolean isPicFile = false;
                for (String str : tmpPicName) {
                    if (str.equals(tmpName)) {
                        isPicFile = true;
                        break;
                    }
                }
                if (isPicFile) {
                    fileType = FileType.FILE_PIC;
                } else {
                    String tmpDocName[] = {"txt", "doc", "docx", "xls", "htm", "html", "jsp", "rtf", "wpd", "pdf", "ppt"};
                    boolean isDocFile = false;
                    for (String str : tmpDocName) {
                        if (str.equals(tmpName)) {
                            isDocFile = true;
                            break;
                        }
                    }
                    if (isDocFile) {
                        fileType = FileType.FILE_DOC;
                    } else {
                        // "asf" also appears in the audio list below, but video is checked first,
                        // so such a file is always classified FILE_VIDEO.
                        String tmpVedioName[] = {"mp4", "avi", "mov", "wmv", "asf", "navi", "3gp", "mkv", "f4v", "rmvb", "webm"};
                        boolean isVedioFile = false;
                        for (String str : tmpVedioName) {
                            if (str.equals(tmpName)) {
                                isVedioFile = true;
                                break;
                            }
                        }
                        if (isVedioFile) {
                            fileType = FileType.FILE_VIDEO;
                        } else {
                            String tmpAudioName[] = {"mp3", "wma", "wav", "mod", "ra", "cd", "md", "asf", "aac", "vqf", "ape", "mid", "ogg", "m4a", "vqf"};
                            boolean isAudioFile = false;
                            for (String str : tmpAudioName) {
                                if (str.equals(tmpName)) {
                                    isAudioFile = true;
                                    break;
                                }
                            }
                            if (isAudioFile) {
                                fileType = FileType.FILE_AUDIO;
                            }
                        }
                    }
                }
            }
        }
        // Assigned at the end of every call, so each call overwrites the previous type, including
        // resetting it to FILE_OTHER.
        this.fileType = fileType;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileSizeStr() {
        return fileSizeStr;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * The formatted date is computed before parsing. If createTime is null or not a plain integer,
     * Long.parseLong throws NumberFormatException, which is swallowed, so createTimeLong keeps its
     * previous value (0 on a new object).
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        this.createTimeStr = AppUtils.formatTimestamp(createTime, "yyyy-MM-dd");
        try {
            this.createTimeLong = Long.parseLong(createTime);
        } catch (NumberFormatException nfe) {
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * Recomputes fileSizeStr, so the two fields stay consistent only when this setter is used.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
        this.fileSizeStr = AppUtils.formatFileSize(fileSize);
    }

    /**
     * Leaves out createTimeLong, createTimeStr and order; isSelected is the field inherited from
     * SelectableItem.
     */
    @Override
    public String toString() {
        return "RegularFileBean{" +
                "fileType=" + fileType +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", fileSizeStr='" + fileSizeStr + '\'' +
                ", createTime='" + createTime + '\'' +
                ", select=" + isSelected +
                '}';
    }
}
