// Stand-in for the PriviLin hmcp SDK's FPoint (not served): a point in 0..1 screen units.
package com.privilin.hmcp.beans;

public class FPoint {

    public float x;
    public float y;

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
