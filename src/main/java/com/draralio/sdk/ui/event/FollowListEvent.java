package com.draralio.sdk.ui.event;

/** 关注的作者有变化，关注列表需要刷新（YLEventEngine） */
public class FollowListEvent {
}
