package com.draralio.sdk.player;

/**
 * 宿主对移动网络提示的策略，交给 PlayerController 保存。
 */
public interface ShowMobileStrategy {
}
