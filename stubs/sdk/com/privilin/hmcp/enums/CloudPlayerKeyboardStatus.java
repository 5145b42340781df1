// Stand-in for the PriviLin hmcp SDK's CloudPlayerKeyboardStatus (not served): a type only; this stand-in reports no keyboard change.
package com.privilin.hmcp.enums;

public enum CloudPlayerKeyboardStatus {
}
