// Stand-in for the PriviLin hmcp SDK's PointCoord (not served): a mapped key's point, where it was pressed, and its key code.
package com.privilin.hmcp.beans;

public class PointCoord {

    public float x;
    public float y;
    public float oX;
    public float oY;
    public int keyCode;
}
