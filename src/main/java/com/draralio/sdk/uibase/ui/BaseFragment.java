package com.draralio.sdk.uibase.ui;

import androidx.fragment.app.Fragment;

/**
 * SDK 内容页 Fragment 的公共基类。
 */
public class BaseFragment extends Fragment {
}
