/*
 * Receives the requested orientation as a plain string.
 */
package com.mivevia.nenlysdk.listener;

public interface RequestOrientationListener {
    void requestOrientation(String orientation);
}
