/*
 * Kotlinx serializer that keeps a Long in code but writes and reads it as a decimal string, so 42
 * is encoded as "42" and "42" decodes back to 42.
 */
package com.fenvidor.netsfere.utility

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringAsLongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("StringAsLong", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Long {
        // Text that is not a number, or is out of Long range, makes toLong throw
        // NumberFormatException.
        return decoder.decodeString().toLong()
    }
}
