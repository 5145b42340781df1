/*
 * Parses each agent report line into a string map stamped with the local time and adds it to a
 * buffer. Once the buffer reaches the batch size, a copy of every buffered map goes to the
 * statistics controller and the buffer is emptied. parseStats is synchronized, so the buffer is
 * only changed under the object's lock.
 */
package com.mivevia.nenlysdk;

import com.mivevia.nenlysdk.data.DataStatisticsController;
import com.mivevia.nenlysdk.listener.ICurrentVideoQualityListener;
import com.mivevia.streaming.PeerConnectionClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the cloud agent's stats reports ("key:value,key:value") of one session and uploads
 * them in batches of BATCH reports as one "agent_stats" event, tagged with the session id.
 */
public class StatsFileToCloud {
    private static final int BATCH = 30;

    public String uuid = "";
    public ICurrentVideoQualityListener mCurrentVideoQualityListener;

    private final List<Map<String, String>> reports = new ArrayList<>();

    public synchronized void parseStats(PeerConnectionClient client, String reportLog) {
        if (reportLog == null || reportLog.isEmpty()) {
            return;
        }
        Map<String, String> report = new HashMap<>();
        for (String pair : reportLog.split(",")) {
            int colon = pair.indexOf(':');
            // Only the first colon splits a pair, so "rtt:12:3" gives rtt=12:3. A pair with no
            // colon, or with an empty key, is dropped, and a repeated key keeps its last value.
            if (colon > 0) {
                report.put(pair.substring(0, colon), pair.substring(colon + 1));
            }
        }
        // Overwrites any ts key sent by the agent with the local receive time.
        report.put("ts", String.valueOf(System.currentTimeMillis()));
        reports.add(report);
        if (reports.size() >= BATCH) {
            Map<String, Object> data = new HashMap<>();
            data.put("uuid", uuid);
            // A copy goes out because the buffer is cleared on the next line.
            data.put("reports", new ArrayList<>(reports));
            reports.clear();
            DataStatisticsController.getInstance().sendEvent("agent_stats", "rtc_agent_stats", data);
        }
    }
}
