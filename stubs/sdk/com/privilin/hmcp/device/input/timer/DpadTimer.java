// Stand-in for the PriviLin hmcp SDK's DpadTimer (not served): times a held direction key; no cloud device takes its repeats here.
package com.privilin.hmcp.device.input.timer;

import android.os.CountDownTimer;

import com.privilin.hmcp.beans.PointCoord;

public class DpadTimer extends CountDownTimer {

    private final int keyCode;
    private final PointCoord coord;

    public DpadTimer(long millisInFuture, long countDownInterval, int keyCode, PointCoord coord) {
        super(millisInFuture, countDownInterval);
        this.keyCode = keyCode;
        this.coord = coord;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
