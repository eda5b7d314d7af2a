/*
 * Mutable holder for the settings used to log in to a differential correction source: server
 * address, credentials, mount point, host and port text, the chosen source type and the per-source
 * account objects. Every field starts non-null, with empty strings, fresh objects and
 * DIFF_SOURCE_TYPE_CORS, so the getters return usable values until a setter stores something else.
 */
package com.cyroto.gnssserver.data;

import android.support.annotation.NonNull;
import com.cyroto.gnssserver.gnss.data.diff.CmccDiffAccount;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;

public class CorsLoginInfo {
    private AddressInfo addressInfo = new AddressInfo();
    private String userName = "";
    private String password = "";
    private String mountPoint = "";

    private String host = "";
    /**
     * The port is kept as entered text; nothing here parses or range-checks it.
     */
    private String portText = "";

    private DiffSourceType diffSourceType = DiffSourceType.DIFF_SOURCE_TYPE_CORS;
    private QxDiffInfo qxDiffInfo = new QxDiffInfo();
    private CmccDiffAccount cmccDiffAccount = new CmccDiffAccount();

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * Setters store the given reference directly, so later changes made through that object show
     * up in the getters.
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPortText() {
        return portText;
    }

    public void setPortText(String portText) {
        this.portText = portText;
    }

    public DiffSourceType getDiffSourceType() {
        return diffSourceType;
    }

    public void setDiffSourceType(DiffSourceType diffSourceType) {
        this.diffSourceType = diffSourceType;
    }

    public QxDiffInfo getQxDiffInfo() {
        return qxDiffInfo;
    }

    public void setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        this.qxDiffInfo = qxDiffInfo;
    }

    public CmccDiffAccount getCmccDiffAccount() {
        return cmccDiffAccount;
    }

    public void setCmccDiffAccount(@NonNull CmccDiffAccount cmccDiffAccount) {
        this.cmccDiffAccount = cmccDiffAccount;
    }
}
