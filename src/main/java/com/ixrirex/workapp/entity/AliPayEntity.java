/*
 * Holds payResult as a plain string, with no logic.
 */
package com.ixrirex.workapp.entity;

public class AliPayEntity {

    public String payResult;
}
