/*
 * Pair of no-argument callbacks, one for the data channel opening and one for it closing.
 */
package com.mivevia.nenlysdk.listener;

public interface IDataChannelListener {
    void onOpen();

    void onClose();
}
