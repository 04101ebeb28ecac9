package com.dalraria.gamelibrary.common;

/**
 * Which game a GameCallback event is about. Game id 0 is the hall.
 */
public class GameData {
    private int gameId;
    private String gameName;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
