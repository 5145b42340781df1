/*
 * Holds the coordinator choices shown by the settings screen, which reorders this shared list in
 * place.
 */
package com.galtario.cloudphone.test

val coordinatorList = mutableListOf<String>("none")
