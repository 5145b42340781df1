// Stand-in for the PriviLin hmcp SDK's KeyType (not served).
package com.privilin.hmcp.device.input.enums;

public enum KeyType {
    KEY_BACK
}
