// Stand-in for the China Telecom sign-in SDK: its client type (obfuscated name in the SDK).
package cn.com.chinatelecom.gateway.lib;

public class g {
}
