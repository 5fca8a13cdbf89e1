package com.fenvidor.netsfere.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One answer of a poll: its text, the votes it has and, when the server gives one, its chart colour.
 */
@Parcelize
@Serializable
data class PollAnswerModel(
    val text: String,
    var votes: Int = 0,
    var color: Int? = null
) : Parcelable
