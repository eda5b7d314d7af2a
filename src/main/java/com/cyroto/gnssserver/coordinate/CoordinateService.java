/*
 * Exposes coordinate-system configuration and conversion as a binder service backed by one shared
 * CRSRF parameter set. init loads that set from the coordinate file, or writes a default one when
 * no file exists. It then repoints grid file paths to the local coordinate directory and loads the
 * file into DatumTransformer. Each setter converts its argument with CoordinateConverters, stores
 * it in the shared set, writes the whole set to the file and has DatumTransformer read the file
 * again. Point conversions call DatumTransformer directly, while the cal methods run ParamSolve on
 * the given observations and return converted results without touching the stored set.
 */
package com.cyroto.gnssserver.coordinate;

import android.os.IBinder;
import android.support.annotation.NonNull;

import com.cyroto.coordlib.CoordinateUbj;
import com.cyroto.coordlib.DatumTransformer;
import com.cyroto.coordlib.ParamSolve;
import com.cyroto.coordlib.data.CRSRF;
import com.cyroto.coordlib.data.GeoidParas;
import com.cyroto.coordlib.data.HFitting;
import com.cyroto.coordlib.data.PlaneConvert;
import com.cyroto.coordlib.data.PlaneGrid;
import com.cyroto.coordlib.data.TransGrid;
import com.cyroto.gnssserver.ICoordinate;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.GeoidParamsData;
import com.cyroto.gnssserver.gnss.data.coordinate.HeightFittingData;
import com.cyroto.gnssserver.gnss.data.coordinate.HorizAdjResult;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;
import com.cyroto.gnssserver.gnss.data.coordinate.VerticalAdjResult;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.util.FileUtils;

import java.io.File;

public class CoordinateService extends ICoordinate.Stub {

    private static volatile CoordinateService instance;

    /**
     * Double-checked lazy creation. The field is volatile, so the outer null check sees a fully
     * built instance; the inner check under the class lock stops two instances being built.
     */
    public static CoordinateService getInstance() {
        if (instance == null) {
            synchronized (CoordinateService.class) {
                if (instance == null) {
                    instance = new CoordinateService();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only place an instance is created.
     */
    private CoordinateService() {
    }

    /**
     * Working copy of all coordinate parameters. Each setter changes one part of it in place and
     * then writes the whole object, so the file receives every part, not only the one being set.
     */
    private CRSRF coordParams = new CRSRF();

    private boolean isAvailable() {
        return true;
    }

    /**
     * Synchronized with the setters, so coordParams is not loaded while a setter is changing or
     * writing it. Returns false if the read, the write or the grid fix fails. It returns true only
     * when the file exists and DatumTransformer read it.
     */
    public synchronized boolean init() {
        String coordPath = AssetPaths.getCoordinatePath();
        if (new File(coordPath).exists()) {
            // coordParams is handed to the reader to fill, replacing the defaults it was created
            // with.
            if (!CoordinateUbj.readCrdFile(coordPath, coordParams)) {
                return false;
            }
        } else {
            // When no file exists, the directory may be missing too, so it is created before the
            // default parameters are written as the new file.
            FileUtils.ensureDir(AssetPaths.getCoordinateDir());
            if (!CoordinateUbj.writeCrdFile(coordPath, coordParams)) {
                return false;
            }
        }
        // Runs after loading or creating the file so that grid paths point into the coordinate
        // directory. If any path changed, fixGridFiles has already rewritten the file, so the read
        // below sees the new paths.
        if (!fixGridFiles(coordParams, coordPath)) {
            LogWrapper.e("fix grid file failed");
            return false;
        }
        boolean result = false;
        // createDatum is called only here. The setters call ReadCrdFile alone.
        if (new File(coordPath).exists()) {
            DatumTransformer.createDatum();
            result = DatumTransformer.ReadCrdFile(coordPath);
        }
        return result;
    }

    @Override
    public IBinder asBinder() {
        // Returns the singleton instead of this. They are the same object, because the private
        // constructor is only reached through getInstance.
        return CoordinateService.getInstance();
    }

    @Override
    public synchronized boolean setSrcEllipse(ElpseData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.setSrcEllipseInf(CoordinateConverters.toElpse(data));
        if (!CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public synchronized boolean setDstEllipse(ElpseData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.setDstEllipseInf(CoordinateConverters.toElpse(data));
        if (!CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public synchronized boolean setProjection(ProjectionData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.setProjectPara(CoordinateConverters.toPrjParas(data));
        if (!CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public synchronized boolean setElpsConvert(ElpsConvertData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.setEllipseConvertInf(CoordinateConverters.toElpsConvert(data));
        if (!CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public int transformSrcBlhToLocalNeh(double[] blh, double[] neh) {
        if (!isAvailable()) {
            return -10;
        }
        // The kinds select the source and destination coordinates. The reverse method swaps them,
        // and the result code is passed through unchanged.
        return DatumTransformer.SrcPointToDstPoint(DatumTransformer.KIND_SRC_BLH, DatumTransformer.KIND_LOCAL_NEH, blh, neh);
    }

    @Override
    public int transformLocalNehToSrcBlh(double[] neh, double[] blh) {
        if (!isAvailable()) {
            return -10;
        }
        return DatumTransformer.SrcPointToDstPoint(DatumTransformer.KIND_LOCAL_NEH, DatumTransformer.KIND_SRC_BLH, neh, blh);
    }

    @Override
    public synchronized boolean setPlaneConvert(PlaneConvertData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.set_2dConvertInf(CoordinateConverters.toPlaneConvert(data));
        if (!CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public synchronized boolean setHeightFitting(HeightFittingData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.sethCouvadeInf(CoordinateConverters.toHFitting(data));
        if (!CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public synchronized boolean setHeightFittingConvert(GeoidParamsData data) {
        String path = AssetPaths.getCoordinatePath();
        coordParams.setGeoIdParas(CoordinateConverters.toGeoidParas(data));
        if (!fixGridFiles(coordParams, path) || !CoordinateUbj.writeCrdFile(path, coordParams)) {
            return false;
        }
        return DatumTransformer.ReadCrdFile(path);
    }

    @Override
    public VerticalAdjResult calCurveSurfaceVerticalAdjParamsEightParams(double[] bl, double[] dh) {
        if (bl == null || dh == null) {
            return null;
        }
        double[] difH = new double[dh.length];
        HFitting fitting = new HFitting();
        ParamSolve.CalCurveSurfaceVerticalAdjParamsEightParams(bl, dh, fitting, difH);
        return new VerticalAdjResult(CoordinateConverters.toHeightFittingData(fitting), difH);
    }

    @Override
    public VerticalAdjResult calTgoVerticalAdjParams(double[] bl, double[] dh) {
        if (bl == null || dh == null) {
            return null;
        }
        double[] difH = new double[dh.length];
        HFitting fitting = new HFitting();
        ParamSolve.CalTGOVerticalAdjParams(bl, dh, fitting, difH);
        return new VerticalAdjResult(CoordinateConverters.toHeightFittingData(fitting), difH);
    }

    @Override
    public VerticalAdjResult calFixedVerticalAdjParams(double[] dh) {
        if (dh == null) {
            return null;
        }
        double[] difH = new double[dh.length];
        HFitting fitting = new HFitting();
        ParamSolve.CalFixedVerticalAdjParams(dh, fitting, difH);
        return new VerticalAdjResult(CoordinateConverters.toHeightFittingData(fitting), difH);
    }

    @Override
    public HorizAdjResult calTgoHorizAdjParams(double[] local, double[] adjust) {
        if (local == null || adjust == null) {
            return null;
        }
        // difXY is sized like adjust, the second input, not like local.
        double[] difXY=new double[adjust.length];
        PlaneConvert conv = new PlaneConvert();
        ParamSolve.CalTGOHorizAdjParams(local, adjust, conv, difXY);
        return new HorizAdjResult(CoordinateConverters.toPlaneConvertData(conv), difXY);
    }

    /**
     * Points the grid file references of the parameters at the local coordinate directory
     * and rewrites the coordinate file when anything was changed.
     */
    public boolean fixGridFiles(@NonNull CRSRF para, @NonNull String crdfile) {
        LogWrapper.i("fix grid file");
        boolean modified = false;
        // Used as a plain prefix: no separator is added, so each new path is this string followed
        // directly by a bare file name.
        String gridDir = AssetPaths.getCoordinateDir();
        GeoidParas geoidParas;
        if ((geoidParas = para.getGeoIdParas()) != null) {
            String filename;
            // The geoid path is built from the model name, not from the old full path. A null or
            // empty name leaves the old path untouched.
            if ((filename = geoidParas.getGeoidModelName()) != null && !filename.isEmpty()) {
                geoidParas.setFileFullName(gridDir + filename);
                modified = true;
                LogWrapper.i("geoid grid file fixed");
            }
        }
        PlaneGrid planeGrid = para.getPlaneGrid();
        if (planeGrid != null) {
            String filename;
            if ((filename = planeGrid.getFileFullName1()) != null && !filename.isEmpty()) {
                // Keeps only the part after the last separator. With "/" as separator,
                // "/old/dir/east.grd" gives lastIndexOf 8, so the substring starts at 9 and yields
                // "east.grd". With no separator, lastIndexOf is -1, the cut starts at 0 and the
                // whole name is kept.
                filename = filename.substring(filename.lastIndexOf(File.separator) + 1);
                planeGrid.setFileFullName1(gridDir + filename);
                modified = true;
                LogWrapper.i("plane grid file east fixed");
            }
            // Same stripping as above, for the second plane grid file.
            if ((filename = planeGrid.getFileFullName2()) != null && !filename.isEmpty()) {
                filename = filename.substring(filename.lastIndexOf(File.separator) + 1);
                planeGrid.setFileFullName2(gridDir + filename);
                modified = true;
                LogWrapper.i("plane grid file north fixed");
            }
        }
        String filename;
        TransGrid datumGrid = para.getTransGrid();
        // The datum grid path is built from getFileName directly, with no directory stripping.
        if (datumGrid != null && (filename = datumGrid.getFileName()) != null && !filename.isEmpty()) {
            datumGrid.setFileFullName(gridDir + filename);
            modified = true;
            LogWrapper.i("datum grid file fixed");
        }
        // modified is set whenever a name is present, even if the path was already correct, so
        // every call that finds a grid name rewrites the file. With no names, nothing is written
        // and true is returned.
        if (modified) {
            return CoordinateUbj.writeCrdFile(crdfile, para);
        }
        return true;
    }
}
