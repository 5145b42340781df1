/*
 * Holds string constants used as keys, plus one header string, in a companion object so callers
 * write Constants.KEY_NAME without an instance. Each const val is a compile-time constant that
 * Kotlin copies into every use site, so a changed value takes effect only in code compiled after
 * the change. Values are matched as literal text wherever they are used, so editing one breaks
 * lookups of entries made under the old text.
 */
package com.galtario.base.constants

/**
 * Declared as an interface with no abstract members, so all content lives in the companion. No two
 * KEY_ values here repeat, so no two constants name the same entry.
 */
interface Constants {
    companion object {
        /**
         * Nearly every value here equals its constant's name, so a key found in stored data can be
         * traced back to its constant by a plain text search.
         */
        const val KEY_SHOW_RECORD_VIDEO_TIP = "KEY_SHOW_RECORD_VIDEO_TIP"
        const val KEY_PERMANENT_TIME_SEC = "KEY_PERMANENT_TIME_SEC"
        const val KEY_EXPIRE_AT = "KEY_EXPIRE_AT"
        const val KEY_PLAN_TIME_SEC = "KEY_PLAN_TIME_SEC"
        const val KEY_TIME_LEFT = "KEY_TIME_LEFT"
        const val KEY_FREE_TIME_LEFT_SECONDS = "KEY_FREE_TIME_LEFT_SECONDS"
        const val KEY_IS_EXPIRED = "KEY_IS_EXPIRED"
        const val KEY_IS_SUBSCRIBE = "KEY_IS_SUBSCRIBE"
        const val KEY_IS_PAID = "KEY_IS_PAID"
        const val KEY_USER_NAME = "KEY_USER_NAME"
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_FIREBASE_MESSAGING_TOKEN = "KEY_FIREBASE_MESSAGING_TOKEN"
        const val KEY_SERVER_ROLLBACK_GAME_LIST = "KEY_SERVER_ROLLBACK_GAME_LIST"
        /**
         * An exception to the name-equals-value pattern, since the value leaves out the SERVER_
         * part. Changing the value to match the name would stop it matching text written under the
         * current string. It must also stay distinct from the value of KEY_CLIENT_IS_RECORD_VIDEO.
         */
        const val KEY_SERVER_IS_RECORD_VIDEO = "KEY_IS_RECORD_VIDEO"
        const val KEY_PIN_GAME_LIST = "KEY_PIN_GAME_LIST"
        const val KEY_SHOW_GAMING_GUIDE_DIALOG = "KEY_SHOW_GAMING_GUIDE_DIALOG"
        const val KEY_AVATAR = "KEY_AVATAR"
        const val KEY_CACHE_CLIENT_PRODUCTS = "KEY_CACHE_CLIENT_PRODUCTS"
        const val KEY_TEST_USER = "KEY_TEST_USER"
        const val KEY_IS_SHOW_GOOGLE_LOGIN_SECURE_TIP = "KEY_IS_SHOW_GOOGLE_LOGIN_SECURE_TIP"
        const val KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST = "KEY_USER_CONFIRM_HM_ROLLBACK_GAME_LIST"
        const val KEY_SERVER_HM_ROLLBACK_GAME_LIST = "KEY_SERVER_HM_ROLLBACK_GAME_LIST"
        const val KEY_IS_SHOW_BIND = "KEY_IS_SHOW_BIND"
        const val KEY_IS_SHOW_SHARE = "KEY_IS_SHOW_SHARE"
        const val KEY_IS_SHOW_BAD_NETWORK = "KEY_IS_SHOW_BAD_NETWORK"
        const val KEY_IS_SUBSCRIPTION_FREE_TRIAL = "KEY_IS_SUBSCRIPTION_FREE_TRIAL"
        const val KEY_SUBSCRIPTION_ID = "KEY_SUBSCRIPTION_ID"
        const val KEY_SUBSCRIPTION_STATE = "KEY_SUBSCRIPTION_STATE"
        const val KEY_BASIC_BACKUP_TIME = "KEY_BASIC_BACKUP_TIME"
        const val KEY_STANDARD_BACKUP_TIME = "KEY_STANDARD_BACKUP_TIME"
        const val KEY_REGISTER_AT = "KEY_REGISTER_AT"
        const val KEY_HAS_FREE_PRODUCT = "KEY_HAS_FREE_PRODUCT"
        const val KEY_BUY_SUBSCRIBE_PRODUCT_FREE_TRIAL = "KEY_BUY_SUBSCRIBE_PRODUCT_FREE_TRIAL"
        const val KEY_IS_USE_RECORD_AUDIO = "KEY_IS_USE_RECORD_AUDIO"
        const val KEY_IS_USE_LOCAL_KEYBOARD = "KEY_IS_USE_LOCAL_KEYBOARD"
        const val KEY_LEVEL = "KEY_LEVEL"
        const val KEY_BIND_CODE = "KEY_BIND_CODE"
        const val KEY_SHARE_CODE = "KEY_SHARE_CODE"
        const val KEY_FREE_TIME_SEC = "KEY_FREE_TIME_SEC"
        const val KEY_LAST_SESSION_CHANGE_STREAM_QUALITY = "KEY_LAST_SESSION_CHANGE_STREAM_QUALITY"
        const val KEY_METRIC_URL = "KEY_METRIC_URL"
        const val KEY_BAD_NETWORK_FRACTION_LOSS = "KEY_BAD_NETWORK_FRACTION_LOSS"
        const val KEY_BAD_NETWORK_FRACTION_LOSS_TIMES = "KEY_BAD_NETWORK_FRACTION_LOSS_TIMES"
        const val KEY_BAD_NETWORK_SHOW_INTERVAL = "KEY_BAD_NETWORK_SHOW_INTERVAL"
        const val KEY_99_TH_GAMING_FRACTION_LOSS_VALUE = "KEY_99_TH_GAMING_FRACTION_LOSS_VALUE"
        const val KEY_99_TH_GAMING_RTT_VALUE = "KEY_99_TH_GAMING_RTT_VALUE"
        const val KEY_TURN_ON_GAME_ASSISTANT = "KEY_TURN_ON_GAME_ASSISTANT"
        const val KEY_PHONE_ACTIVITY_RECOMMEND_GAMES = "KEY_PHONE_ACTIVITY_RECOMMEND_GAMES"
        const val KEY_IS_SHOW_LOCAL_KEYBOARD = "KEY_IS_SHOW_LOCAL_KEYBOARD"
        const val KEY_IS_FIRST_REWARD = "KEY_IS_FIRST_REWARD"
        const val KEY_VOICE_CHAT_SWITCH_TIP = "KEY_VOICE_CHAT_SWITCH_TIP"
        const val KEY_ANDROID_ID = "KEY_ANDROID_ID"
        const val KEY_LAST_GAME_SESSION_EXCEPTION_CNT = "KEY_LAST_GAME_SESSION_EXCEPTION_CNT"
        const val KEY_HIDE_ASSISTANT_WHEN_TOUCHING = "KEY_HIDE_ASSISTANT_WHEN_TOUCHING"
        const val KEY_LAST_SHOW_GAME_EXCEPTION_DIALOG = "KEY_LAST_SHOW_GAME_EXCEPTION_DIALOG"
        const val KEY_REVIEW_NETWORK_QUALITY_GOOD_CNT = "KEY_REVIEW_NETWORK_QUALITY_GOOD_CNT"
        const val KEY_LAST_SESSION_DURATION = "KEY_LAST_SESSION_DURATION"
        const val KEY_TOTAL_SESSION_DURATION = "KEY_TOTAL_SESSION_DURATION"
        const val KEY_EARN_TIME_END_TS = "KEY_EARN_TIME_END_TS"
        const val KEY_EARN_TIME_START_TS = "KEY_EARN_TIME_START_TS"
        const val KEY_CLIENT_IS_RECORD_VIDEO = "KEY_CLIENT_IS_RECORD_VIDEO"
        /**
         * The trailing underscore is part of the literal text in both the name and the value, so
         * trimming it from either changes the key.
         */
        const val KEY_LAST_PLAY_END_TS_ = "KEY_LAST_PLAY_END_TS_"
        const val KEY_IS_MUST_GUIDE_COMMENTS = "KEY_IS_MUST_GUIDE_COMMENTS"
        /**
         * Split over two lines only for length; the value is the full name as one unbroken string.
         */
        const val KEY_CONFIG_REVIEW_NEED_GOOD_NETWORK_CNT =
            "KEY_CONFIG_REVIEW_NEED_GOOD_NETWORK_CNT"
        const val KEY_CONFIG_REVIEW_INTERVAL = "KEY_CONFIG_REVIEW_INTERVAL"
        const val KEY_CONFIG_REVIEW_FREEZE_INTERVAL = "KEY_CONFIG_REVIEW_FREEZE_INTERVAL"
        const val KEY_CONFIG_REVIEW_FREEZE_RATE = "KEY_CONFIG_REVIEW_FREEZE_RATE"
        const val KEY_CONFIG_REVIEW_P99_FRACTION_LOSS = "KEY_CONFIG_REVIEW_P99_FRACTION_LOSS"
        const val KEY_CONFIG_REVIEW_P99_RTT = "KEY_CONFIG_REVIEW_P99_RTT"
        const val KEY_LAST_SESSION_TOTAL_FREEZE_RATE = "KEY_LAST_SESSION_TOTAL_FREEZE_RATE"
        const val KEY_LAST_GAME_PKG_NAME = "KEY_LAST_GAME_PKG_NAME"
        /**
         * Uses the same trailing-underscore form as KEY_LAST_PLAY_END_TS_. The two KEY_ENTER_
         * values differ only in SPECIAL versus REGULAR.
         */
        const val KEY_ENTER_SPECIAL_ = "KEY_ENTER_SPECIAL_"
        const val KEY_ENTER_REGULAR_ = "KEY_ENTER_REGULAR_"
        const val KEY_MAX_FREEZE_DURATION_INTERVAL = "KEY_MAX_FREEZE_DURATION_INTERVAL"
        const val KEY_IS_SEND_METRIC_HTTP_REQUEST = "KEY_IS_SEND_METRIC_HTTP_REQUEST"

        /**
         * Not a key: its value holds a header name, a colon and a value in one string. It
         * therefore fits only APIs that take a whole header line in that form.
         */
        const val HEADER_POLLING_MARK = "X-Polling: true"
    }
}
