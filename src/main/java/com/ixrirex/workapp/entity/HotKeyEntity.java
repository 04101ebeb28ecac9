/*
 * Pairs a key string with a list of hot words; the setter keeps the list reference it is given.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class HotKeyEntity {

    private String key;
    private List<String> hotWords;

    public List<String> getHotWords() {
        return hotWords;
    }

    public String getKey() {
        return key;
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
