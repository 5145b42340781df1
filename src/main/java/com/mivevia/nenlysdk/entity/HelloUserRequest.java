/*
 * Serializable holder of strings, flags and a float describing a user, a room, a game and stream
 * options. Every field is public and can be set directly. Most also have a getter and setter pair,
 * but params has none.
 */
package com.mivevia.nenlysdk.entity;

import java.io.Serializable;

/**
 * There is no constructor or validation, so unset fields stay null, false or 0.
 */
public class HelloUserRequest implements Serializable {
    public String userId;
    public String joinRoomId;
    public String game;
    public String gameShort;
    public String screenRes;
    public String token;
    public String userLanguage;
    /**
     * The only float here; defaults to 0 when not set.
     */
    public float timeLeft;
    public boolean restartGame;
    public boolean startAirtest;
    public boolean noStream;
    /**
     * Read through isTunnelTraffic, not a get-prefixed name.
     */
    public boolean tunnelTraffic;
    public String appName;
    public String channelName;
    public String slotId;

    /**
     * The getter and setter use the same name as the field.
     */
    public String instanceId;
    /**
     * Has no accessor, so it can only be reached through the public field.
     */
    public String params;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJoinRoomId() {
        return joinRoomId;
    }

    public void setJoinRoomId(String joinRoomId) {
        this.joinRoomId = joinRoomId;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }


    public String getScreenRes() {
        return screenRes;
    }

    public void setScreenRes(String screenRes) {
        this.screenRes = screenRes;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public float getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(float timeLeft) {
        this.timeLeft = timeLeft;
    }

    public boolean isRestartGame() {
        return restartGame;
    }

    public void setRestartGame(boolean restartGame) {
        this.restartGame = restartGame;
    }

    public boolean isNoStream() {
        return noStream;
    }

    public void setNoStream(boolean noStream) {
        this.noStream = noStream;
    }

    public boolean isStartAirtest() {
        return startAirtest;
    }

    public void setStartAirtest(boolean startAirtest) {
        this.startAirtest = startAirtest;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public boolean isTunnelTraffic() {
        return tunnelTraffic;
    }

    public void setTunnelTraffic(boolean tunnelTraffic) {
        this.tunnelTraffic = tunnelTraffic;
    }

    public String getGameShort() {
        return gameShort;
    }

    public void setGameShort(String gameShort) {
        this.gameShort = gameShort;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * Stored as given; null and empty are not told apart.
     */
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
