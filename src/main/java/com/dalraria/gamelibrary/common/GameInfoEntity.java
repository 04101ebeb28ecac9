package com.dalraria.gamelibrary.common;

/**
 * One game of the list GameBoxImpl.getGameList() builds from the "games_json" preference, e.g.
 * {"gameid":"1","name":"采油小怪","version":"1003",...}; other keys are ignored. imgUrl is not in
 * the JSON: getGameList sets it to {cdn}cdn/0/cdn/games/{gameid}/icon.png.
 */
public class GameInfoEntity {
    public String gameid;
    public String name;
    public String imgUrl;

    public String getGameid() {
        return gameid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
