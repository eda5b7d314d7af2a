package com.cyroto.coordlib.data;

/**
 * Datum shift grid file. Grids are not supported: a datum that names one is refused when it is
 * read.
 */
public class TransGrid {

    private String fileName;
    private String fileFullName;

    public String getFileName() {
        return fileName;
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }
}
