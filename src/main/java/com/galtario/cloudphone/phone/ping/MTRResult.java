/*
 * Holds the outcome of a hop-by-hop route trace toward one destination, which Ping.mtr fills in as
 * it probes.
 */
package com.galtario.cloudphone.phone.ping;

import java.util.ArrayList;

public class MTRResult {

    public String Dest;

    ArrayList<PingResult> Trace;

    public int Count;

    public PingResult LastPoint;

    public PingResult FirstPoint;

    public boolean Arrived;

    /**
     * FirstPoint and LastPoint start as empty PingResults whose Received() is false, so mtr can
     * tell when no hop has answered yet. Count becomes the last TTL probed.
     */
    public MTRResult(String dest) {
        Dest = dest;
        Trace = new ArrayList<PingResult>();
        Count = 0;
        LastPoint = new PingResult();
        FirstPoint = new PingResult();
        Arrived = false;
    }

    @Override
    public String toString() {
        return "MTRResult{" +
                "Trace=" + Trace +
                ", Count=" + Count +
                ", LastPoint=" + LastPoint +
                ", FirstPoint=" + FirstPoint +
                ", Arrived=" + Arrived +
                ", Dest='" + Dest + '\'' +
                '}';
    }
}
