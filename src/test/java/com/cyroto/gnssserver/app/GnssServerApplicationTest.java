/*
 * Checks what the application's start leaves behind: the unpacked assets, and a DeviceRegistry
 * singleton loaded from the device XML files. The tests write, corrupt and delete files in the
 * devices folder, then call reload or onCreate and look at what the registry holds. They also
 * cover unpacking again only when the folder is gone or the saved asset version differs.
 */
package com.cyroto.gnssserver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumOemType;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start as the host runs it: Robolectric creates the Application named in the
 * manifest, which unpacks GnssAssets.zip and loads the device registry from the device files.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssServerApplicationTest {

    /**
     * The registry is a process-wide singleton, and each reload or onCreate refills it from the
     * files on disk.
     */
    private final DeviceRegistry registry = DeviceRegistry.getInstance();

    @Test
    public void startUnpacksAssetsAndListsTheDeviceFiles() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GnssServerApplication);
        assertTrue(new File(AssetPaths.getCorsConfigPath()).isFile());
        assertTrue(new File(AssetPaths.getFeaturesPath()).isFile());
        assertTrue(new File(AssetPaths.getFeaturesEnPath()).isFile());

        List<String> names = new ArrayList<>();
        for (DeviceInfo device : registry.getDevices()) {
            names.add(device.getProductionName());
        }
        System.out.println("Devices from " + AssetPaths.getDevicesDir() + ": " + names);
        // One device is loaded per file in the devices folder, so the registry size equals the
        // file count.
        assertEquals(new File(AssetPaths.getDevicesDir()).list().length, names.size());

        // The file is I80.xml, but "i80" finds it, so lookup by production name ignores case.
        DeviceInfo i80 = registry.findDevice("i80");
        assertEquals(EnumDeviceProtocol.SMART_RTK, i80.getDevProtocol());
        assertEquals(3, i80.getConnType());
        assertEquals(1212, i80.getWifiPort());
        DeviceInfo lt40 = registry.findDevice("LT40");
        assertEquals(EnumDeviceProtocol.LOCAL, lt40.getDevProtocol());
        assertEquals(1, lt40.getSupportPort());
        assertEquals(9600, lt40.getBaudrate());
        DeviceInfo xone = registry.findDevice("XONE");
        assertEquals(1, xone.getIsBle());
        assertEquals(EnumOemType.OEM_TYPE_UBLOX_8T, registry.findDevice("X360").getEnumOemType());
        // built-in devices are not mixed in while files load
        assertNull(registry.findDevice("M3"));
    }

    @Test
    public void badDeviceFilesAreSkippedAndNoneLeftGivesTheBuiltins() throws IOException {
        // The count is taken before adding three invalid files: one with no ProductionName, one
        // with a non-numeric Baud, and one with a Receiver root. Each is skipped, so the count
        // stays the same.
        int count = registry.getDevices().size();
        write("NoName.xml", "<Device><Nameplate>NoName</Nameplate><ConnType>1</ConnType></Device>");
        write("BadNumber.xml", "<Device><ProductionName>BAD</ProductionName><Baud>fast</Baud></Device>");
        write("Other.xml", "<Receiver><ProductionName>OTHER</ProductionName></Receiver>");
        registry.reload();
        assertEquals(count, registry.getDevices().size());
        assertNull(registry.findDevice("BAD"));
        assertNull(registry.findDevice("OTHER"));

        for (File file : new File(AssetPaths.getDevicesDir()).listFiles()) {
            if (file.getName().startsWith("I") || file.getName().startsWith("X")) continue;
            file.delete();
        }
        write("NoName.xml", "<Device><Nameplate>NoName</Nameplate></Device>");
        registry.reload();
        assertEquals(3, registry.getDevices().size());

        // With the folder gone, reload falls back to the built-in devices, which do include I80,
        // XONE and X360H.
        FileUtils.deleteDir(AssetPaths.getDevicesDir());
        registry.reload();
        assertEquals(EnumDeviceProtocol.SMART_RTK, registry.findDevice("I80").getDevProtocol());
        assertEquals(1, registry.findDevice("XONE").getIsBle());
        assertEquals(EnumOemType.OEM_TYPE_NOVATEL, registry.findDevice("X360H").getEnumOemType());
    }

    @Test
    public void secondStartUnpacksOnlyOnANewVersionOrAMissingFolder() {
        Application app = RuntimeEnvironment.getApplication();
        File i80 = new File(AssetPaths.getDevicesDir(), "I80.xml");
        assertTrue(i80.delete());

        // The folder is still there and the saved version is unchanged, so onCreate does not
        // unpack: I80.xml stays deleted and the reload leaves I80 out.
        app.onCreate();
        assertFalse(i80.exists());
        assertNull(registry.findDevice("I80"));

        // A missing assets folder triggers unpacking again, which restores I80.xml.
        FileUtils.deleteDir(AssetPaths.getAssetsDir());
        app.onCreate();
        assertTrue(i80.exists());

        assertTrue(i80.delete());
        // A saved asset version of 7, not the value the app last wrote, also triggers unpacking,
        // and the reload brings I80 back.
        PrefsUtils.putPreference(app, "GNSS_SERVER_ASSETS_VERSION_CODE", 7);
        app.onCreate();
        assertTrue(i80.exists());
        assertEquals(EnumDeviceProtocol.SMART_RTK, registry.findDevice("I80").getDevProtocol());
    }

    private static void write(String name, String xml) throws IOException {
        // FileWriter replaces any file of the same name, so the second NoName.xml overwrites the
        // first.
        try (FileWriter writer = new FileWriter(new File(AssetPaths.getDevicesDir(), name))) {
            writer.write(xml);
        }
    }
}
