// Stand-in for the China Mobile sign-in SDK: token callback type.
package com.cmic.sso.sdk.auth;

public interface TokenListener {
}
