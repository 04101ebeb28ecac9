package com.draralio.sdk.ui.littlevideo.album;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.ui.littlevideo.LittleVideoModel;

import java.util.List;

/**
 * 专辑页的视频流数据：不自己请求，专辑页（LittleAlbumPresenter）加载到的数据按合并方式交给 handler。
 */
public class LittleVideoAlbumModel extends LittleVideoModel {

    /** loadState 为 LittleVideoPresenter 的合并方式：0 追加，3 插到前面 */
    public void onAlbumDataLoaded(int loadState, List<MediaInfo> list) {
        setRequestResult(list, true);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtraData(loadState);
        sendPageData(extraInfo);
    }
}
