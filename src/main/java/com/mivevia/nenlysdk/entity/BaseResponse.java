package com.mivevia.nenlysdk.entity;

/**
 * Envelope of the SDK's service answers: code 0 is success, data holds the payload.
 */
public class BaseResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
