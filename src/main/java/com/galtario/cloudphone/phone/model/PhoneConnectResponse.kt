package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

/**
 * Data of /phone/connect. type 1: a phone is allocated (coordinator* and the ids say where to
 * connect); type 2: queued at position, about waitingTime seconds left. from 0 marks the server's
 * own queue; the in-game SDK's queue sets 1.
 */
class PhoneConnectResponse {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("waiting_time")
    var waitingTime: Long = 0

    @SerializedName("from")
    var from: Int = 0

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
    var coordinatorHost: String? = null

    @SerializedName("coordinator_tunnel")
    var coordinatorTunnel: String? = null

    @SerializedName("coordinator_cloud_front")
    var coordinatorCloudFront: String? = null

    @SerializedName("android_instance_id")
    var androidInstanceId: String? = null

    @SerializedName("user_session_id")
    var userSessionId: String? = null
}
