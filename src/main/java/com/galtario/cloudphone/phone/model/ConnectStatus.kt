/*
 * The four states a phone connection can be in.
 */
package com.galtario.cloudphone.phone.model

enum class ConnectStatus {


    CONNECTING,

    CONNECTED,

    DISCONNECTED,

    RECONNECTING,
}
