/*
 * Describes the data payload of a configuration response; Gson fills each field of the inner Data
 * class from the JSON key given by its SerializedName annotation. The base response type is
 * parameterized with Data. Data is a non-static inner class, so every instance belongs to an
 * enclosing ConfigResponse.
 */
package com.galtario.cloudphone.phone.model;

import com.google.gson.annotations.SerializedName;
import com.galtario.network.BaseResponse;

public class ConfigResponse extends BaseResponse<ConfigResponse.Data> {

    public class Data {
        /**
         * A key that is absent from the JSON leaves its field at the Java default: null for the
         * string, false for booleans and 0 for ints.
         */
        @SerializedName("es_url")
        public String esUrl;

        @SerializedName("is_send_metrics")
        public boolean isSendMetrics;

        @SerializedName("is_enable_shared_context")
        public boolean isEnableSharedContext;

        @SerializedName("front_video_width")
        public int frontVideoWidth;

        @SerializedName("front_video_height")
        public int frontVideoHeight;

        @SerializedName("front_video_fps")
        public int  frontVideoFps;

        @SerializedName("is_use_video_codec_hw_acceleration")
        public boolean isUseVideoCodecHWAcceleration;

        @SerializedName("is_enable_latency")
        public boolean isEnableLatency;

        @SerializedName("disable_host_candidates")
        public boolean isDisableHostCandidates;
    }
}
