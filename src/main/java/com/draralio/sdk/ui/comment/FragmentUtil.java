package com.draralio.sdk.ui.comment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** 评论页等浮层 Fragment 的放入与移除；以类的简单名为 tag */
public class FragmentUtil {

    public static void replace(int containerId, FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /** @return 是否有这个 tag 的 Fragment 被移除 */
    public static boolean remove(FragmentManager fm, String tag) {
        Fragment fragment = fm == null ? null : fm.findFragmentByTag(tag);
        if (fragment == null) {
            return false;
        }
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        return true;
    }
}
