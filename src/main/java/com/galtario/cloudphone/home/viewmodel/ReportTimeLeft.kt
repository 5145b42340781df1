/*
 * Copies the first phone record's payment and time figures into the shared Account. It then
 * reports the seconds left, using -1 when no countdown applies.
 */
package com.galtario.cloudphone.home.viewmodel

import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.model.PhoneListResponse
import com.galtario.network.BaseResponse

internal suspend fun PhoneViewModel.reportTimeLeft(
    response: BaseResponse<PhoneListResponse>,
    onTimeLeft: (Long) -> Unit
) {
    if (response.isSucceed) {
        // Only the first record is read. An empty or missing list leaves Account unchanged.
        val record = response.data?.list?.firstOrNull()
        record?.let {
            Account.isPaid = it.isPaid
            // The per-bucket times are overwritten only when the record carries a time-left set.
            // Otherwise the earlier values stay.
            it.timeLeftSet?.let { set ->
                Account.planTimeSec = set.planTimeSec
                Account.permanentTimeSec = set.permanentTimeSec
                Account.freeTimeSec = set.freeTimeSec
                Account.permanentFreeTimeSec = set.permanentFreeTimeSec
            }
            Account.timeLeftSec = it.timeLeftSec
        }
        // For example, an unpaid record with timeLeftSec 3600 reports 3600. A paid record reports
        // -1, even though Account still stores its seconds.
        if (record == null || record.isPaid) { // 无记录或已付费
            onTimeLeft(-1)
        } else {
            onTimeLeft(record.timeLeftSec)
        }
    } else {
        // A failed request also reports -1, and Account is not changed.
        onTimeLeft(-1)
    }
}
