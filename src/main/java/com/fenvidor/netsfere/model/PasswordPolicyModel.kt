/*
 * Password rules plus a biometric login flag; by default only a four-character minimum applies.
 */
package com.fenvidor.netsfere.model

data class PasswordPolicyModel(
    val minLength: Int = 4,
    val requiresNumber: Boolean = false,
    val requiresCapital: Boolean = false,
    val requiresSpecialCharacter : Boolean = false,
    val isBiometricLoginEnabled: Boolean = false,
)
