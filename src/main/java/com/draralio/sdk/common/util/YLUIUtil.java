package com.draralio.sdk.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draralio.sdk.ui.R;

public class YLUIUtil {

    /**
     * Fragment 的替换/显示/隐藏：with(fm)[.bottomAnimation()].replace|show|hide(...)。
     */
    public static class FragmentOperate {

        private final FragmentManager fm;
        private boolean bottomAnimation;

        private FragmentOperate(FragmentManager fm) {
            this.fm = fm;
        }

        public static FragmentOperate with(FragmentManager fm) {
            return new FragmentOperate(fm);
        }

        /** 从底部滑入、向底部滑出 */
        public FragmentOperate bottomAnimation() {
            bottomAnimation = true;
            return this;
        }

        private FragmentTransaction begin() {
            FragmentTransaction t = fm.beginTransaction();
            if (bottomAnimation) t.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
            return t;
        }

        public void replace(int containerId, Fragment fragment) {
            begin().replace(containerId, fragment).commitAllowingStateLoss();
        }

        public void show(Fragment fragment) {
            begin().show(fragment).commitAllowingStateLoss();
        }

        public void hide(Fragment fragment) {
            begin().hide(fragment).commitAllowingStateLoss();
        }
    }
}
