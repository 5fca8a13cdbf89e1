/*
 * Guest count and guest maximum, both kept as strings.
 */
package com.fenvidor.netsfere.model

import kotlinx.serialization.Serializable

@Serializable
data class OrgGuestLimit(
    val guestCount: String = "0",
    val maxGuests: String = ""
)
