/*
 * Declares one top-level string key for the join-beta setting.
 */
package com.galtario.cloudphone.settings.constants

const val SETTING_JOIN_BETA_CONFIG = "setting_join_beta_config"
