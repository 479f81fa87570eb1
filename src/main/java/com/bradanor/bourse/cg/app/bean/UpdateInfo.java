/*
 * Describes an available update with nine values, each set once in the constructor and never
 * changed. Getters cover seven of them; okText and cancelText are reachable only through toString.
 */
package com.bradanor.bourse.cg.app.bean;

public class UpdateInfo {
    private final boolean forceUpdate;
    private final boolean updateEnabled;
    private final String version;
    private final String description;
    private final String versionInfo;
    private final int updateType;
    private final String downloadUrl;
    private final String okText;
    private final String cancelText;

    public UpdateInfo(boolean forceUpdate, boolean updateEnabled, String version, String description, String versionInfo,
                      int updateType, String downloadUrl, String okText, String cancelText) {
        this.forceUpdate = forceUpdate;
        this.updateEnabled = updateEnabled;
        this.version = version;
        this.description = description;
        this.versionInfo = versionInfo;
        this.updateType = updateType;
        this.downloadUrl = downloadUrl;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isUpdateEnabled() {
        return updateEnabled;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String toString() {
        // Leaves out updateEnabled, description and versionInfo.
        return "UpdateInfo{forceUpdate=" + forceUpdate + ", version=" + version + ", updateType=" + updateType
                + ", downloadUrl=" + downloadUrl + ", okText=" + okText + ", cancelText=" + cancelText + "}";
    }
}
