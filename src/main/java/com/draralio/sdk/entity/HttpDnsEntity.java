/*
 * Result of a DNS-over-HTTP lookup: a host name, its resolved addresses and a time-to-live, plus
 * the BaseEntity status fields.
 */
package com.draralio.sdk.entity;

import java.util.List;

public class HttpDnsEntity extends BaseEntity {

    private String host;
    private List<String> ips;
    private int ttl;

    public String getHost() {
        return host;
    }

    public List<String> getIps() {
        return ips;
    }

    public int getTtl() {
        return ttl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    /**
     * Includes the address list through List's own toString, and prints "null" for missing fields.
     */
    @Override
    public String toString() {
        return "HttpDnsEntity{" +
                "host='" + host + '\'' +
                ", ips=" + ips +
                ", ttl=" + ttl +
                '}';
    }
}
