/*
 * Stores one ping's target, its 1-based hop index and its average round-trip time, all as strings.
 * stats is "1" only after a reply, which Ping.ping records.
 */
package com.galtario.cloudphone.phone.ping;

public class PingResult {
    public String idx; // 从1开始的下标
    public String dest;
    public String rttMs; // round trip time, 发送包到收回包消耗的时间
    public String stats; // 1收到了包

    public PingResult() {
        idx = "";
        dest = "";
        rttMs = "";
        stats = "0";
    }

    /**
     * True only when all three hold: the ping produced an RTT, it had a target, and stats marks a
     * reply.
     */
    public boolean Received() {
        return !this.rttMs.equals("") && !this.dest.equals("") && this.stats.equals("1");
    }

    @Override
    public String toString() {
        return "PingResult{" +
                "idx='" + idx + '\'' +
                ", dest='" + dest + '\'' +
                ", rttMs='" + rttMs + '\'' +
                ", stats='" + stats + '\'' +
                '}';
    }
}
