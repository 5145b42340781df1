/*
 * Maps remote candidates to IPs. getRemoteIp returns null when remoteCandidateIp is unset or
 * empty, or when it has no mapping.
 */
package com.mivevia.nenlysdk.entity;

import android.text.TextUtils;

import java.util.HashMap;

public class RemoteIpCollector {
    public String remoteCandidateIp;

    /**
     * 以 remote candidate 为键的 ip 映射
     */
    public HashMap<String, String> remoteIp = new HashMap<String, String>();
    public String getRemoteIp(){
        if (TextUtils.isEmpty(remoteCandidateIp)) {
            return null;
        } else {
            return remoteIp.get(remoteCandidateIp);
        }
    }
}
