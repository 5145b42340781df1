package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of /phone/connect: type 1 carries the coordinator of an allocated session, any other type
 * is a place in the queue.
 */
class PhoneConnectResponse {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("position")
    var position: Int = 0

    // 预计等待秒数
    @SerializedName("waiting_time")
    var waitingTime: Long = 0

    // 0: normal queue, 1: rollback server queue
    @SerializedName("from")
    var from: Int = 0

    val isFrom: Int
        get() = from

    @SerializedName("in_queue_time")
    var inQueueTime: Long = 0

    @SerializedName("priority_queue_length")
    var priorityQueueLength: Int = 0

    @SerializedName("priority_waiting_time")
    var priorityWaitingTime: Long = 0

    @SerializedName("show_tag_list")
    var showTagList: List<String>? = null

    @SerializedName("show_all_tag_list")
    var showAllTagList: List<String>? = null

    @SerializedName("coordinator_host")
    var coordinatorHost: String = ""

    @SerializedName("coordinator_tunnel")
    var coordinatorTunnel: String = ""

    @SerializedName("coordinator_cloudfront")
    var coordinatorCloudFront: String = ""

    @SerializedName("android_instance_id")
    var androidInstanceId: String = ""

    @SerializedName("user_session_id")
    var userSessionId: String = ""
}
