package com.galtario.cloudphone.phone.ping;

/**
 * Address that answered one TTL-limited probe, and whether it was the target.
 */
class TTLResult {
    public String IP;
    public boolean arrived;

    public TTLResult() {
        IP = "";
    }
}
