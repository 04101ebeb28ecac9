/*
 * Holds a single string named key, with no logic.
 */
package com.ixrirex.workapp.entity;

public class AliLoginKeyEntity {

    public String key;
}
