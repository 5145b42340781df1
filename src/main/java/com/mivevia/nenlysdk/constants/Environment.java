package com.mivevia.nenlysdk.constants;

/**
 * The service environment; its name() is sent as "env" in the auth request and the metrics.
 */
public enum Environment {
    DEBUG
}
