package com.draralio.sdk.ui.littlevideo;

/**
 * 快手内容联盟版的小视频流：界面与 LittleVideoFragment 相同，广告由内容方插入，
 * 所以 LittleVideoPresenter 不为它请求信息流广告。
 */
public class KSLittleVideoFragment extends LittleVideoFragment {
}
