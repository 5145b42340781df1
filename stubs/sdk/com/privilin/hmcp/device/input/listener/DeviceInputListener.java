// Stand-in for the PriviLin hmcp SDK's DeviceInputListener (not served).
package com.privilin.hmcp.device.input.listener;

import com.privilin.hmcp.enums.ScreenOrientation;

public interface DeviceInputListener {

    ScreenOrientation getOrientation();
}
