// Stand-in for the China Unicom sign-in SDK: login callback type (obfuscated name in the SDK).
package com.unicom.xiaowo.login;

public class b_2 {
}
