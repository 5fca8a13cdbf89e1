/*
 * Holds a server name and net stream id as a kotlinx-serializable value, compares and hashes
 * instances by both fields, and builds one from a JSON string through the fromJson extension.
 */
package com.fenvidor.netsfere.model

import com.fenvidor.netsfere.utility.fromJson
import kotlinx.serialization.Serializable

@Serializable
class BusyListModel(
    private val serverName: String,
    val netStreamId: String
) {
    override fun toString() = "BusyListModel(serverName=$serverName, netStreamId=$netStreamId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusyListModel) return false

        if (serverName != other.serverName) return false
        if (netStreamId != other.netStreamId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverName.hashCode()
        // Combines both field hashes with the usual 31 multiplier, so models that are equal by
        // both fields always hash alike.
        result = 31 * result + netStreamId.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun fromJsonString(jsonString: String?) : BusyListModel? {
            return jsonString.fromJson<BusyListModel>()
        }
    }
}
