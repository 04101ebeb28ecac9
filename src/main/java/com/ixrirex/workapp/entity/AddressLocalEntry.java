/*
 * Three-level name tree: each top entry holds a list of child entries, and each child holds a list
 * of leaf names. Every getChild returns the stored list itself, which may be null.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class AddressLocalEntry {
    private String name;
    private List<ChildBeanX> cityList; // city

    public List<ChildBeanX> getChild() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    public static class ChildBeanX {
        private String name;
        private List<ChildBean> areaList; // area

        public List<ChildBean> getChild() {
            return areaList;
        }

        public String getName() {
            return name;
        }

        public static class ChildBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

}
