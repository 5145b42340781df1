/*
 * Typed response for a start call, carrying queue length, waiting time, position, a type code, the
 * coordinator host, an instance id and a metrics flag. The snake_case field names match the
 * payload keys one-to-one. Every field except is_send_metrics has a getter and a setter; that one
 * has only getIsSendMetrics.
 */
package com.mivevia.nenlysdk.entity;

public class StartResponse extends BaseResponse<StartResponse.Data> {

    public class Data {
        /**
         * All int fields default to 0 when the payload leaves them out.
         */
        private int queue_length;
        private int waiting_time;
        private int type;
        private int position;
        private String coordinator_host;
        private String android_instance_id;
        /**
         * Read-only after it is filled in; it defaults to false when absent.
         */
        private boolean is_send_metrics;
        public int getQueue_length() {
            return queue_length;
        }

        public void setQueue_length(int queue_length) {
            this.queue_length = queue_length;
        }

        public int getWaiting_time() {
            return waiting_time;
        }

        public void setWaiting_time(int waiting_time) {
            this.waiting_time = waiting_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getCoordinator_host() {
            return coordinator_host;
        }

        public void setCoordinator_host(String coordinator_host) {
            this.coordinator_host = coordinator_host;
        }

        public String getAndroid_instance_id() {
            return android_instance_id;
        }

        public void setAndroid_instance_id(String android_instance_id) {
            this.android_instance_id = android_instance_id;
        }

        /**
         * Uses a get prefix for a boolean and has no matching setter.
         */
        public boolean getIsSendMetrics() {
            return is_send_metrics;
        }
    }

}
