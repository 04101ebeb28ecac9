// Stand-in for the China Unicom sign-in SDK: login client type (obfuscated name in the SDK).
package com.unicom.xiaowo.login;

public class a_2 {
}
