// Stand-in for the PriviLin hmcp SDK's CountlyUtil (not served): events go to the log, no metrics server.
package com.privilin.hmcp.countly;

import com.privilin.hmcp.utils.LogUtils;

public class CountlyUtil {

    public static void recordEvent(String eventId, String value) {
        LogUtils.d("CountlyUtil", eventId + ":" + value);
    }
}
