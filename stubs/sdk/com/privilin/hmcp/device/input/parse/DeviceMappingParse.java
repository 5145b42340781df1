// Stand-in for the PriviLin hmcp SDK's DeviceMappingParse (not served): no key mapping is loaded here.
package com.privilin.hmcp.device.input.parse;

import com.privilin.hmcp.beans.PointCoord;

public class DeviceMappingParse {

    private static final DeviceMappingParse INSTANCE = new DeviceMappingParse();

    /** The mapped direction pad; null while no mapping is loaded. */
    public PointCoord buttonDirection;

    private volatile boolean morePointIsRun;

    public static DeviceMappingParse getInstance() {
        return INSTANCE;
    }

    public void setMorePointIsRun(boolean morePointIsRun) {
        this.morePointIsRun = morePointIsRun;
    }
}
