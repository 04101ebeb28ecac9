// Stand-in for the China Mobile sign-in SDK: auth page theme type.
package com.cmic.sso.sdk;

public class AuthThemeConfig {
}
