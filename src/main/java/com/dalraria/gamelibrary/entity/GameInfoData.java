/*
 * Holds one game's settings as public mutable fields and passes them between Android components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the static hook Android uses to rebuild
 * instances, and the two booleans travel as single bytes.
 */
package com.dalraria.gamelibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GameInfoData implements Parcelable {
    /**
     * The fields are public, so callers may bypass the getters and setters entirely.
     */
    public int type;
    public String url;
    public int orientation;
    public int version;
    public boolean hasBanner;
    public int sortIndex;
    public String folder;
    public int gameId;
    public boolean hideClose;
    public int starX;
    public int starY;
    public int extra;

    /**
     * Leaves every int at 0, both strings null and both booleans false until setters run.
     */
    public GameInfoData() {
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStarX() {
        return starX;
    }

    public void setStartX(int starX) {
        this.starX = starX;
    }

    public int getStarY() {
        return starY;
    }

    public void setStartY(int starY) {
        this.starY = starY;
    }


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isHideClose() {
        return hideClose;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor exactly; reordering one
        // side alone shifts every later value, for example putting orientation into type.
        dest.writeString(this.url);
        dest.writeInt(this.type);
        dest.writeInt(this.orientation);
        dest.writeInt(this.sortIndex);
        dest.writeString(this.folder);
        dest.writeInt(this.gameId);
        dest.writeInt(this.version);
        dest.writeInt(this.starX);
        dest.writeInt(this.starY);
        dest.writeInt(this.extra);
        // Booleans are encoded as byte 1 or 0, since this write path has no boolean form.
        dest.writeByte(this.hasBanner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideClose ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in writeToParcel's order: url, then type, then onward to hideClose. Any
     * nonzero byte becomes true.
     */
    public GameInfoData(Parcel in) {
        this.url = in.readString();
        this.type = in.readInt();
        this.orientation = in.readInt();
        this.sortIndex = in.readInt();
        this.folder = in.readString();
        this.gameId = in.readInt();
        this.version = in.readInt();
        this.starX = in.readInt();
        this.starY = in.readInt();
        this.extra = in.readInt();
        this.hasBanner = in.readByte() != 0;
        this.hideClose = in.readByte() != 0;
    }

    public String getFolder() {
        return folder;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getGameId() {
        return gameId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setHideClose(boolean hideClose) {
        this.hideClose = hideClose;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<GameInfoData> CREATOR = new Parcelable.Creator<GameInfoData>() {
        @Override
        public GameInfoData createFromParcel(Parcel source) {
            return new GameInfoData(source);
        }

        @Override
        public GameInfoData[] newArray(int size) {
            return new GameInfoData[size];
        }
    };
}
