// Stand-in for the PriviLin hmcp SDK's ScreenOrientation (not served).
package com.privilin.hmcp.enums;

public enum ScreenOrientation {
    LANDSCAPE
}
