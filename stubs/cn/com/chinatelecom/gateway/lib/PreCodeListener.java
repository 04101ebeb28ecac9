// Stand-in for the China Telecom sign-in SDK (cn.com.chinatelecom, not served): pre-login callback type.
package cn.com.chinatelecom.gateway.lib;

public interface PreCodeListener {
}
