/*
 * Keeps one shared list of DeviceInfo entries and finds entries in it by production name. reload()
 * fills the list by parsing each XML file in the asset devices directory. It falls back to a fixed
 * set of built-in devices, defined in code, only when no file yields a device. The list is empty
 * after getInstance() and stays empty until reload() runs, so getDevices() and findDevice() depend
 * on that call order. Callers of getDevices() get the registry's own list object, which each later
 * reload() clears and refills in place.
 */
package com.cyroto.gnssserver.config;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumAlgorithm;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumOemType;
import com.cyroto.gnssserver.gnss.data.device.EnumSpecialMark;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.XmlUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 设备配置加载器（单例）
 * 负责从文件系统加载设备配置，或创建内置默认设备
 */
public class DeviceRegistry {

    /**
     * volatile so that the double-checked creation in getInstance() hands other threads a fully
     * constructed registry.
     */
    private static volatile DeviceRegistry instance;
    /**
     * Backing list shared by reload(), getDevices() and findDevice(); it is created once in the
     * constructor and afterwards only cleared and refilled, never replaced.
     */
    private ArrayList<DeviceInfo> devices;

    private DeviceRegistry() {
        devices = new ArrayList<>();
    }

    /**
     * Creates the registry lazily on first call; the second null check inside the lock stops two
     * racing threads from both constructing one. No devices are loaded here.
     */
    public static DeviceRegistry getInstance() {
        if (instance == null) {
            synchronized (DeviceRegistry.class) {
                if (instance == null) {
                    instance = new DeviceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 加载内置设备配置
     */
    private void loadBuiltinDevices() {
        // Clears first so that the list holds only built-in entries after this runs.
        devices.clear();

        devices.addAll(createI80Devices());
        devices.addAll(createGnssRtkDevices());
        // createLocalDevices() appends its four entries to devices while it runs, and the list it
        // returns adds nothing. The final order is therefore I80, GNSS RTK, LT40, LT300, LT30C,
        // Local Android, then X360, X360H, X360T, NMEA0183, XONE, M3.
        devices.addAll(createLocalDevices());
        devices.addAll(createStandardDevices());
    }

    /**
     * 创建I80系列设备
     */
    private ArrayList<DeviceInfo> createI80Devices() {
        ArrayList<DeviceInfo> i80Devices = new ArrayList<>();

        DeviceInfo i80Device = new DeviceInfo("I80");
        i80Device.setDevProtocol(EnumDeviceProtocol.SMART_RTK);
        i80Device.setConnType(3);
        i80Device.setWifiPort(1212);
        i80Devices.add(i80Device);

        return i80Devices;
    }

    /**
     * 创建GNSS RTK设备
     */
    private ArrayList<DeviceInfo> createGnssRtkDevices() {
        ArrayList<DeviceInfo> gnssDevices = new ArrayList<>();

        DeviceInfo gnssDevice = new DeviceInfo("GNSS RTK");
        gnssDevice.setDevProtocol(EnumDeviceProtocol.GNSS_RTK);
        gnssDevice.setConnType(1);
        gnssDevices.add(gnssDevice);

        return gnssDevices;
    }

    /**
     * 创建本地设备
     * 本地设备直接加入设备列表，返回的列表为空
     */
    private ArrayList<DeviceInfo> createLocalDevices() {
        ArrayList<DeviceInfo> localDevices = new ArrayList<>();
        String[] localDeviceNames = {"LT40", "LT300", "LT30C", "Local Android"};

        for (String deviceName : localDeviceNames) {
            DeviceInfo localDevice = new DeviceInfo(deviceName);
            localDevice.setDevProtocol(EnumDeviceProtocol.LOCAL);
            // Every local device starts with support port 0; only LT40 overrides it below.
            localDevice.setSupportPort(0);

            // LT40 is the only local device given a serial setup: support port 1 at 9600 baud,
            // which replaces the 0 set just above.
            if (deviceName.equals("LT40")) {
                localDevice.setSupportPort(1);
                localDevice.setBaudrate(9600);
            }

            localDevice.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
            localDevice.setUseName(1);
            devices.add(localDevice);
        }

        return localDevices;
    }

    /**
     * 创建标准设备（X360、X360H等）
     */
    private ArrayList<DeviceInfo> createStandardDevices() {
        ArrayList<DeviceInfo> standardDevices = new ArrayList<>();

        // X360设备
        DeviceInfo x360Device = new DeviceInfo("X360");
        // All six standard devices set isPhone 0 and useName 1 and differ only in connection type,
        // OEM type and BLE settings; none of them sets a device protocol.
        x360Device.setIsPhone(0);
        x360Device.setConnType(3);
        x360Device.setEnumOemType(EnumOemType.OEM_TYPE_UBLOX_8T);
        x360Device.setUseName(1);
        standardDevices.add(x360Device);

        // X360H设备
        DeviceInfo x360hDevice = new DeviceInfo("X360H");
        x360hDevice.setIsPhone(0);
        x360hDevice.setConnType(3);
        x360hDevice.setEnumOemType(EnumOemType.OEM_TYPE_NOVATEL);
        x360hDevice.setUseName(1);
        standardDevices.add(x360hDevice);

        // X360T设备
        DeviceInfo x360tDevice = new DeviceInfo("X360T");
        x360tDevice.setIsPhone(0);
        x360tDevice.setConnType(3);
        x360tDevice.setEnumOemType(EnumOemType.OEM_TYPE_HEMISPHERE_207);
        x360tDevice.setUseName(1);
        standardDevices.add(x360tDevice);

        // NMEA0183设备
        DeviceInfo nmea0183Device = new DeviceInfo("NMEA0183");
        nmea0183Device.setIsPhone(0);
        nmea0183Device.setConnType(3);
        nmea0183Device.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        nmea0183Device.setUseName(1);
        standardDevices.add(nmea0183Device);

        // XONE蓝牙设备
        DeviceInfo xoneDevice = new DeviceInfo("XONE");
        xoneDevice.setIsPhone(0);
        xoneDevice.setConnType(1);
        xoneDevice.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        xoneDevice.setUseName(1);
        // XONE is the only built-in entry flagged as BLE and given a fixed BLE UUID, and it uses
        // connection type 1 where the other standard devices use 3.
        xoneDevice.setIsBle(1);
        xoneDevice.setBleUuid("0000fff6-0000-1000-8000-00805f9b34fb");
        standardDevices.add(xoneDevice);

        // M3设备
        DeviceInfo m3Device = new DeviceInfo("M3");
        m3Device.setIsPhone(0);
        m3Device.setConnType(3);
        m3Device.setEnumOemType(EnumOemType.OEM_TYPE_AUTO);
        m3Device.setUseName(1);
        standardDevices.add(m3Device);

        return standardDevices;
    }

    /**
     * 从目录加载设备配置文件
     */
    private ArrayList<DeviceInfo> loadDevicesFromDir(String dirPath) {
        ArrayList<DeviceInfo> loadedDevices = new ArrayList<>();

        try {
            // Only listing the directory can raise the IOException caught below, because
            // parseDeviceConfig() handles its own errors; in that case the result is an empty
            // list.
            List<File> deviceFiles = FileUtils.listFiles(dirPath);

            for (int i = 0; i < deviceFiles.size(); i++) {
                File deviceFile = deviceFiles.get(i);

                // Subdirectories are skipped, and no extension check is made here, so every
                // regular file is tried as XML.
                if (deviceFile.exists() && deviceFile.isFile()) {
                    DeviceInfo deviceInfo = parseDeviceConfig(deviceFile.getPath());
                    // A file that fails to parse or has no production name is dropped silently, so
                    // one bad file does not stop the rest from loading.
                    if (deviceInfo != null && deviceInfo.getProductionName() != null) {
                        loadedDevices.add(deviceInfo);
                    }
                }
            }
        } catch (IOException e) {
            LogWrapper.printException(e);
        }

        return loadedDevices;
    }

    /**
     * 解析设备配置XML文件
     */
    private DeviceInfo parseDeviceConfig(String filePath) {
        // Returns null if the file cannot be parsed, if its root element is not Device, or if it
        // has no ProductionName child. Any exception while reading values also gives null, so one
        // malformed field rejects the whole file.
        try {
            Document doc = XmlUtils.parseFile(filePath);
            if (doc == null) {
                return null;
            }

            Element rootElement = doc.getDocumentElement();
            if (rootElement == null) {
                return null;
            }

            String rootName = rootElement.getNodeName();
            if (!rootName.equals("Device")) {
                return null;
            }

            NodeList deviceNodes = rootElement.getChildNodes();
            Node productionNameNode = XmlUtils.findChildNode(deviceNodes, "ProductionName");
            if (productionNameNode == null) {
                return null;
            }

            // Uses the first child's value as the name. An empty ProductionName element has no
            // child, so this throws and the catch returns null.
            String productionName = productionNameNode.getFirstChild().getNodeValue();
            DeviceInfo deviceInfo = new DeviceInfo(productionName);

            // Walks only the direct children of Device. Whitespace text nodes have no child and
            // are skipped. Each element with content is matched by tag name, unknown tags
            // (ProductionName among them) are ignored, and a repeated tag overwrites the earlier
            // value.
            for (int i = 0; i < deviceNodes.getLength(); i++) {
                Node currentNode = deviceNodes.item(i);
                if (currentNode.getFirstChild() == null) {
                    continue;
                }

                String nodeName = currentNode.getNodeName();
                String nodeValue = currentNode.getFirstChild().getNodeValue();

                if (nodeName.equals("Nameplate")) {
                    deviceInfo.setNameplate(nodeValue);
                } else if (nodeName.equals("ManufacturerID")) {
                    deviceInfo.setManufacturerId(nodeValue);
                } else if (nodeName.equals("ConnType")) {
                    // Numeric tags go through Integer.valueOf: <ConnType>3</ConnType> sets 3,
                    // while <ConnType>abc</ConnType> throws NumberFormatException and the whole
                    // file yields null.
                    deviceInfo.setConnType(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("OEMID")) {
                    deviceInfo.setEnumOemType(EnumOemType.valueOf(Integer.valueOf(nodeValue).intValue()));
                } else if (nodeName.equals("UsePortConnect")) {
                    deviceInfo.setUsePortConnect(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("Algorithm")) {
                    deviceInfo.setAlgorithm(EnumAlgorithm.valueOf(Integer.valueOf(nodeValue)));
                } else if (nodeName.equals("SupportPort")) {
                    deviceInfo.setSupportPort(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("Port")) {
                    deviceInfo.setPort(nodeValue);
                } else if (nodeName.equals("Baud")) {
                    deviceInfo.setBaudrate(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("WifiPort")) {
                    deviceInfo.setWifiPort(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("GSTEnable")) {
                    deviceInfo.setGstEnable(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("UseNMEA")) {
                    // The UseNMEA tag feeds setUseName.
                    deviceInfo.setUseName(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("IsReceiver")) {
                    deviceInfo.setIsReceiver(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("IsBle")) {
                    deviceInfo.setIsBle(Integer.valueOf(nodeValue));
                } else if (nodeName.equals("BleUuid")) {
                    deviceInfo.setBleUuid(nodeValue);
                } else if (nodeName.equals("DevProtocol")) {
                    int protocolId = Integer.valueOf(nodeValue).intValue();
                    EnumDeviceProtocol protocol = EnumDeviceProtocol.valueOf(protocolId);
                    deviceInfo.setDevProtocol(protocol);
                } else if (nodeName.equals("SpecialMark")) {
                    int markId = Integer.valueOf(nodeValue).intValue();
                    EnumSpecialMark mark = EnumSpecialMark.valueOf(markId);
                    deviceInfo.setSpecialMark(mark);
                }
            }

            return deviceInfo;
        } catch (Exception e) {
            LogWrapper.d("readDeviceConfig:" + e.toString());
            e.printStackTrace();
            LogWrapper.printException(e);
            return null;
        }
    }

    /**
     * 重新加载设备配置
     */
    public void reload() {
        // Clears before loading so that entries from an earlier reload are not kept alongside the
        // new ones.
        devices.clear();

        ArrayList<DeviceInfo> loadedDevices = loadDevicesFromDir(AssetPaths.getDevicesDir());
        devices.addAll(loadedDevices);

        // Built-in devices are used only when the directory produced no valid device; a single
        // valid file is enough to leave all of them out.
        if (devices.size() < 1) {
            loadBuiltinDevices();
        }
    }

    /**
     * 获取所有设备列表
     */
    public ArrayList<DeviceInfo> getDevices() {
        // Returns the live list itself, so a caller's changes alter the registry, and the caller
        // sees its contents replaced on the next reload().
        return devices;
    }

    /**
     * 按名称查找设备
     */
    public DeviceInfo findDevice(String productionName) {
        // devices is assigned in the constructor, so this returns null only while the list is
        // still empty, for example before reload().
        if (devices == null || devices.size() < 1) {
            return null;
        }

        // Case-insensitive, and the first match wins: with both "x360" and "X360" loaded, the
        // earlier entry is returned. A null argument matches nothing, so the result is null.
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getProductionName().equalsIgnoreCase(productionName)) {
                return devices.get(i);
            }
        }

        return null;
    }
}
