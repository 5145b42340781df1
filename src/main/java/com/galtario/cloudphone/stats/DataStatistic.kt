package com.galtario.cloudphone.stats

import com.mivevia.nenlysdk.data.DataStatisticsController

/**
 * The cloud-gaming session's metrics, sent through the Mivevia SDK's statistics controller.
 */
object DataStatistic {

    /**
     * A general event; type null is the SDK's "user_client_event".
     */
    fun sendEvent(name: String, type: String? = null, data: Any? = null, game: String = "") {
        DataStatisticsController.getInstance()
            .sendEvent(name, type ?: "user_client_event", data, game)
    }

    /**
     * Counts one session event of game, with the state code and message when there are.
     */
    fun sendCounterMetrics(name: String, game: String, code: String? = null, msg: String? = null) {
        val data = mapOf("code" to code, "msg" to msg).filterValues { it != null }
        sendEvent(name, "user_client_counter", data.ifEmpty { null }, game)
    }

    /**
     * The seconds spent in the queue before game started.
     */
    fun sendQueueSeconds(seconds: Int, game: String) {
        sendEvent("queue_seconds", "user_client_queue", mapOf("seconds" to seconds), game)
    }
}
