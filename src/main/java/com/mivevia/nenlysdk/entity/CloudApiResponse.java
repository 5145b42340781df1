/*
 * Typed response whose payload carries three service URLs: app service, metrics and ES. The inner
 * class has getters but no setters, so the values come only from whatever fills the fields
 * directly.
 */
package com.mivevia.nenlysdk.entity;

public class CloudApiResponse extends BaseResponse<CloudApiResponse.Data> {
    public class Data {
        private String appServiceUrl;
        private String metricsUrl;
        private String esUrl;

        public String getAppServiceUrl() {
            return appServiceUrl;
        }

        public String getMetricsUrl() {
            return metricsUrl;
        }

        public String getEsUrl() {
            return esUrl;
        }
    }
}
