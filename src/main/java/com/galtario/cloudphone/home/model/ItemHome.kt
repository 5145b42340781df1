/*
 * Open base class so that different kinds of home list entries share one type.
 */
package com.galtario.cloudphone.home.model

open class ItemHome
