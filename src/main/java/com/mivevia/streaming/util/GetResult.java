package com.mivevia.streaming.util;

/**
 * Makes a value when asked, for example the signaling socket of a connect.
 */
public interface GetResult<T> {
    T get();
}
