package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.draralio.sdk.common.entity.LocationInfo;

/** 系统记录的最近位置（无定位权限或无记录时经纬度为 0） */
public class LocationUtil {

    public static LocationInfo getLastLocation(Context context) {
        LocationInfo info = new LocationInfo();
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return info;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return info;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return info;
        }
        if (best != null) {
            info.getLocation().setLat(best.getLatitude());
            info.getLocation().setLng(best.getLongitude());
        }
        return info;
    }
}
