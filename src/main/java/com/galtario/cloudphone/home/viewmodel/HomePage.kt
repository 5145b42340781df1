/*
 * Defines HomePage as a closed set of exactly two constants, HOME and MY.
 */
package com.galtario.cloudphone.home.viewmodel

enum class HomePage {
    HOME,
    MY
}
