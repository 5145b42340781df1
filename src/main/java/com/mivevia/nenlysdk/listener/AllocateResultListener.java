package com.mivevia.nenlysdk.listener;

/**
 * Result of getting a cloud instance: failed, still queued, or allocated.
 */
public interface AllocateResultListener {
    void allocateFailure(Throwable throwable);

    void inQueue(int before, int size, int expectWait);

    void allocateSuccess();
}
