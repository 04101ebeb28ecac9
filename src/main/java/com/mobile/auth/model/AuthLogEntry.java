package com.mobile.auth.model;

/**
 * 一条认证日志(alitx_logger 表)
 */
public class AuthLogEntry extends BaseRecord {
}
