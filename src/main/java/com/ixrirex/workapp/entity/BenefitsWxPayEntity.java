/*
 * Wraps a nested WechatPayEntity under payResult, with no logic.
 */
package com.ixrirex.workapp.entity;

public class BenefitsWxPayEntity {

    public WechatPayEntity payResult;
}
