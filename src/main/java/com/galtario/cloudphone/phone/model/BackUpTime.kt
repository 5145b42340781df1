/*
 * Remaining time for three plan tiers, parsed by Gson. A tier whose JSON key is missing stays
 * null.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class BackUpTime {

    /**
     * 标准
     */
    @SerializedName("standard_plan")
    var standardPlan: PlanTimeLeft? = null

    /**
     * 基础
     */
    @SerializedName("basic_plan")
    var basicPlan: PlanTimeLeft? = null

    /**
     * 钻石
     */
    @SerializedName("diamond")
    var diamondPlan: PlanTimeLeft? = null

}
