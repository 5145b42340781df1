// Stand-in for the PriviLin hmcp SDK's MorePointThread (not served): no cloud device takes multi-touch input here, so the thread ends at once.
package com.privilin.hmcp.device.input.thread;

import com.privilin.hmcp.beans.PointCoord;

public class MorePointThread extends Thread {

    private final PointCoord point;

    public MorePointThread(PointCoord point) {
        this.point = point;
    }
}
