/*
 * Two public int limits, on level and on time, that read 0 when unset.
 */
package com.ixrirex.workapp.entity;

public class GameRequirementEntity {
    /**
     * 游戏等级限制
     */
    public int levelsLimit;
    /**
     * 游戏时间限制
     */
    public int timeLimit;
}
