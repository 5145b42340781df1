/*
 * Logs each allocation callback through Timber: failures at error level, queue progress and
 * success at debug level, without acting on them.
 */
package com.galtario.cloudphone.phone.manager

import com.mivevia.nenlysdk.listener.AllocateResultListener

import timber.log.Timber

class MiveviaGamingManagerAllocateResultListener : AllocateResultListener {
    override fun allocateFailure(throwable: Throwable?) {
        Timber.e(throwable?.message)
    }

    /**
     * The three queue figures are logged unchanged, in parameter order.
     */
    override fun inQueue(before: Int, size: Int, expectWait: Int) {
        Timber.d("inQueue: $before, $size, $expectWait")
    }

    override fun allocateSuccess() {
        Timber.d("allocateSuccess")
    }
}
