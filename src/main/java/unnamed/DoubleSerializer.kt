package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [KSerializer] implementation that serializes and deserializes Double values.
 */
@PublishedApi
internal object DoubleSerializer : KSerializer<Double> {
    /**
     * Primitive descriptor for Double values.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    /**
     * Encodes the specified Double value using the provided [Encoder].
     */
    override fun serialize(encoder: Encoder, value: Double) = encoder.encodeDouble(value)

    /**
     * Decodes a Double value from the given [decoder].
     */
    override fun deserialize(decoder: Decoder): Double = decoder.decodeDouble()
}
