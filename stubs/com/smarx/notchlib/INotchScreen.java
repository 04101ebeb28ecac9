// Stand-in for the NotchScreenTool library (not served): the notch query result and its
// callback.
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        /** Bounding rectangles of the cutout(s), in window coordinates; empty without a notch. */
        public List<Rect> notchRects = new ArrayList<Rect>();
    }
}
