// Stand-in for the PriviLin hmcp SDK's NetWorkState (not served): a type only; this stand-in reports no network change.
package com.privilin.hmcp.enums;

public enum NetWorkState {
}
