/*
 * Declares an empty final class with no fields or methods.
 */
package com.galtario.cloudphone.phone.service

public final class ExternalSyntheticApiModelOutline0 {
}
