/*
 * Holds one public int, enjoyAward, read and written directly with no accessors.
 */
package com.ixrirex.workapp.entity;

public class ShareTaskAwardEntity {

    public int enjoyAward; //享受到的直享任务奖励
}
