// Stand-in for AMap location: a fix with its error code (0 = OK) and address.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String address;

    public AMapLocation(int errorCode, String address) {
        this.errorCode = errorCode;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }
}
