/*
 * Holds a public status code and a list of Games, each with four public String fields.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class XianWanGameEntity {

    public int status;
    public List<Games> items;

    public static class Games {

        public String adid;
        public String adname;
        public String adnamecut;
        public String imgurl;
    }
}
