/*
 * Geoid model settings, filled either by setField in one call or by JSON reading of the .crd file.
 * The rest of the code reads only the used flag, and DatumTransformer refuses a system when that
 * flag is set.
 */
package com.cyroto.coordlib.data;

/**
 * Geoid model settings. Geoid grids are not supported: a datum that uses one is refused when it
 * is read.
 */
public class GeoidParas {

    /**
     * The only field that decides whether a system is refused; the others are kept so they survive
     * a read and write of the file.
     */
    private boolean geoidUsed;
    private int geoidFormat;
    private String geoidModelName;
    private String fileFullName;
    private double minLat;
    private double maxLat;
    private double minLon;
    private double maxLon;
    private double latResolution;
    private double lonResolution;
    private int totalRows;
    private int totalCols;
    private int heightIndicator;
    private int type;
    private int interpMethod;
    private int plusFlag;
    private double offsetHgt;

    public GeoidParas() {
    }

    /**
     * Replaces every field in one call without checking any values, so the used flag and the file
     * name can disagree.
     */
    public void setField(boolean geoidUsed, int geoidFormat, String geoidModelName, String fileFullName,
                         double minLat, double maxLat, double minLon, double maxLon,
                         double latResolution, double lonResolution, int totalRows, int totalCols,
                         int heightIndicator, int type, int interpMethod, int plusFlag, double offsetHgt) {
        this.geoidUsed = geoidUsed;
        this.geoidFormat = geoidFormat;
        this.geoidModelName = geoidModelName;
        this.fileFullName = fileFullName;
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
        this.latResolution = latResolution;
        this.lonResolution = lonResolution;
        this.totalRows = totalRows;
        this.totalCols = totalCols;
        this.heightIndicator = heightIndicator;
        this.type = type;
        this.interpMethod = interpMethod;
        this.plusFlag = plusFlag;
        this.offsetHgt = offsetHgt;
    }

    public boolean isGeoidUsed() {
        return geoidUsed;
    }

    public String getGeoidModelName() {
        return geoidModelName;
    }

    /**
     * Changes only the file name; the used flag keeps its value.
     */
    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }
}
