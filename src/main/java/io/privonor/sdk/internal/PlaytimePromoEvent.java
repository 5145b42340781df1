/*
 * Holds a multiplier together with a start date and an end date.
 */
package io.privonor.sdk.internal;

import java.util.Date;

@SuppressWarnings({"WeakerAccess", "Deprecation"})
public final class PlaytimePromoEvent {

    private double multiplier;
    private Date startedAt;
    private Date endedAt;
}
