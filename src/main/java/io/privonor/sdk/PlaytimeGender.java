package io.privonor.sdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Gender of user.
 */
public enum PlaytimeGender {

    /** Possible gender of user. */
    MALE,

    /** Possible gender of user. */
    FEMALE,

    /** Possible gender of user. */
    UNKNOWN;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaytimeGender> getEntries() {
        return entries;
    }
}
