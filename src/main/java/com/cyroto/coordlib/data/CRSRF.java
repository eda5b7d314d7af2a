package com.cyroto.coordlib.data;

/**
 * A whole coordinate system: source and destination ellipsoids, the datum conversion between
 * them, the projection, the plane conversion, the height fitting and the grids. A new one is
 * WGS84 on both sides with a Transverse Mercator projection on the Greenwich meridian and no
 * conversions.
 */
public class CRSRF {

    private Elpse srcEllipseInf = new Elpse(0, "WGS84", 6378137.0, 298.257223563);
    private Elpse dstEllipseInf = new Elpse(0, "WGS84", 6378137.0, 298.257223563);
    private ElpsConvert ellipseConvertInf = new ElpsConvert();
    private PrjParas projectPara = new PrjParas();
    private PlaneConvert _2dConvertInf = new PlaneConvert();
    private HFitting hCouvadeInf = new HFitting();
    private GeoidParas geoIdParas = new GeoidParas();
    private PlaneGrid planeGrid = new PlaneGrid();
    private TransGrid transGrid = new TransGrid();

    public Elpse getSrcEllipseInf() {
        return srcEllipseInf;
    }

    public void setSrcEllipseInf(Elpse srcEllipseInf) {
        this.srcEllipseInf = srcEllipseInf;
    }

    public Elpse getDstEllipseInf() {
        return dstEllipseInf;
    }

    public void setDstEllipseInf(Elpse dstEllipseInf) {
        this.dstEllipseInf = dstEllipseInf;
    }

    public ElpsConvert getEllipseConvertInf() {
        return ellipseConvertInf;
    }

    public void setEllipseConvertInf(ElpsConvert ellipseConvertInf) {
        this.ellipseConvertInf = ellipseConvertInf;
    }

    public PrjParas getProjectPara() {
        return projectPara;
    }

    public void setProjectPara(PrjParas projectPara) {
        this.projectPara = projectPara;
    }

    public PlaneConvert get_2dConvertInf() {
        return _2dConvertInf;
    }

    public void set_2dConvertInf(PlaneConvert _2dConvertInf) {
        this._2dConvertInf = _2dConvertInf;
    }

    public HFitting gethCouvadeInf() {
        return hCouvadeInf;
    }

    public void sethCouvadeInf(HFitting hCouvadeInf) {
        this.hCouvadeInf = hCouvadeInf;
    }

    public GeoidParas getGeoIdParas() {
        return geoIdParas;
    }

    public void setGeoIdParas(GeoidParas geoIdParas) {
        this.geoIdParas = geoIdParas;
    }

    public PlaneGrid getPlaneGrid() {
        return planeGrid;
    }

    public TransGrid getTransGrid() {
        return transGrid;
    }
}
