/*
 * PIN settings; by default no PIN is required and biometrics are off.
 */
package com.fenvidor.netsfere.model

data class PinPolicyModel(
    val isPinRequired: Boolean = false,
    val requiredPinLen: Int = 4,
    val maxSecondsBeforeLocking: Long = 0,
    val isPinBiometricAllowed: Boolean = false
)
