// Stand-in for the PriviLin hmcp SDK's SwitchIMECallback (not served).
package com.privilin.hmcp.listeners;

public interface SwitchIMECallback {

    /** result 1 when the input method was switched. */
    void onResult(int result, String info);
}
