// Stand-in for the PriviLin hmcp SDK's OnInitCallBackListener (not served).
package com.privilin.hmcp.listeners;

public interface OnInitCallBackListener {

    void success();

    void fail(String msg);
}
