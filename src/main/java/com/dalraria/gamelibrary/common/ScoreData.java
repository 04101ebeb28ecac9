package com.dalraria.gamelibrary.common;

/**
 * A score the page reported; isNewRecord is 1 when it beat the stored best score, else 0.
 */
public class ScoreData extends GameData {
    private int score;
    private int isNewRecord;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(int isNewRecord) {
        this.isNewRecord = isNewRecord;
    }
}
