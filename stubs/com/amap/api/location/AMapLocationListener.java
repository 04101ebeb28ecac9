// Stand-in for AMap location (com.amap.api:location; the served jar can't sit beside the code's
// names): the listener the login screens implement.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
