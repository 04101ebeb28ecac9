/*
 * Models a response as an int status plus a data object whose items list holds Games entries, each
 * with imgurl, infourl and adname strings. Fields are public and read directly, and each level
 * overrides toString so the whole tree prints as one string.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class PcEggsEntity {

    @Override
    public String toString() {
        // Prints data through GamesObj.toString, which prints items via List.toString and so each
        // Games.toString; a null data or items prints as null.
        return "PcEggsEntity{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    public int status;

    public GamesObj data;

    public static class GamesObj {
        public List<Games> items;


        @Override
        public String toString() {
            return "GamesObj{" +
                    "items=" + items +
                    '}';
        }

    }

    public static class Games {
        public String imgurl;
        public String infourl;
        public String adname;

        @Override
        public String toString() {
            // Quotes each string so an empty value shows as '' and stays distinct from a null one,
            // which prints as 'null'.
            return "Games{" +
                    "imgurl='" + imgurl + '\'' +
                    ", infourl='" + infourl + '\'' +
                    ", adname='" + adname + '\'' +
                    '}';
        }
    }
}
