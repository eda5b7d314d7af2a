package com.cyroto.coordlib.data;

/**
 * Plane correction grid files (east and north). Grids are not supported: a datum that names one
 * is refused when it is read.
 */
public class PlaneGrid {

    private String fileFullName1;
    private String fileFullName2;

    public String getFileFullName1() {
        return fileFullName1;
    }

    public void setFileFullName1(String fileFullName1) {
        this.fileFullName1 = fileFullName1;
    }

    public String getFileFullName2() {
        return fileFullName2;
    }

    public void setFileFullName2(String fileFullName2) {
        this.fileFullName2 = fileFullName2;
    }
}
