/*
 * Holds one file-type entry for a list: a display name, a count, a selection flag and the FileType
 * it stands for. The constructor always starts the count at 0 and selection at false, so a caller
 * must fill these in later through the setters.
 */
package com.zalverio.telribex.bean;

import app.model.FileType;

public class FileTypeBean extends BaseBean {
    public String typeName;
    public int number;
    public boolean select;
    public FileType fileType;

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public FileTypeBean(String typeName,FileType fileType) {
        this.typeName = typeName;
        this.number = 0;
        this.select = false;
        this.fileType = fileType;
    }

    /**
     * Returns typeName under the name getItemName; this class has no getTypeName.
     */
    public String getItemName() {
        return typeName;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "FileTypeBean{" +
                "fileType=" + fileType +
                ", number=" + number +
                ", select=" + select +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
