package com.cyroto.coordlib;

import com.cyroto.coordlib.data.CRSRF;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes coordinate system files (.crd): a CRSRF as JSON, one object per part.
 */
public class CoordinateUbj {

    /**
     * Fills para from the file; the parts the file leaves out keep their values. Returns false when
     * the file can't be read or parsed.
     */
    public static boolean readCrdFile(String path, CRSRF para) {
        if (path == null || para == null) {
            return false;
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(CRSRF.class, (InstanceCreator<CRSRF>) type -> para)
                .create();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, CRSRF.class) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean writeCrdFile(String path, CRSRF para) {
        if (path == null || para == null) {
            return false;
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(para, writer);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
