// Stand-in for the Pangle CN (ByteDance) ad SDK (not served): constants used with the SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_UNKNOWN = -1;
    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int INTERACTION_TYPE_DIAL = 5;

    int VERTICAL = 1;
    int HORIZONTAL = 2;

    /** Reward and full-screen video scenes. */
    enum RitScenes {
        CUSTOMIZE_SCENES,
        HOME_OPEN_BONUS,
        HOME_SVIP_BONUS,
        HOME_GET_PROPS,
        HOME_TRY_PROPS,
        HOME_GET_BONUS,
        HOME_GIFT_BONUS,
        GAME_START_BONUS,
        GAME_REDUCE_WAITING,
        GAME_MORE_OPPORTUNITIES,
        GAME_FINISH_REWARDS,
        GAME_GIFT_BONUS
    }
}
