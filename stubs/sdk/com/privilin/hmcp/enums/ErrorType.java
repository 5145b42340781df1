// Stand-in for the PriviLin hmcp SDK's ErrorType (not served).
package com.privilin.hmcp.enums;

public enum ErrorType {
    /** The player could not start a session. */
    START_FAILED
}
