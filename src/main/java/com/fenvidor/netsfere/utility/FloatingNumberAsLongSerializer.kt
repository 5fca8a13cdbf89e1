package com.fenvidor.netsfere.utility

import kotlin.math.roundToLong
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a number that may be written in floating-point form (such as 1.66637221E12)
 * and rounds it to a Long; writes it back as a plain Long.
 * */
object FloatingNumberAsLongSerializer : KSerializer<Long> {
    /**
     * The descriptor declares LONG even though decoding reads a double, so schema consumers see an
     * integer field.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("NumberAsLong", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)

    override fun deserialize(decoder: Decoder): Long {
        // Rounds to nearest, so 1.66637221E12 becomes 1666372210000; NaN throws and values beyond
        // the Long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
        return decoder.decodeDouble().roundToLong()
    }
}
