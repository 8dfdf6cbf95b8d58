/*
 * Serializes ULong as an inline value carrying a signed Long, reusing the built-in ULong
 * serializer's descriptor so formats treat both alike.
 */
package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
internal object ULongSerializer : KSerializer<ULong> {
    override val descriptor: SerialDescriptor = ULong.serializer().descriptor

    /**
     * Bits are kept, not the numeric value: a stored -1 decodes to ULong.MAX_VALUE, and
     * ULong.MAX_VALUE is written as -1.
     */
    override fun deserialize(decoder: Decoder): ULong =
        decoder.decodeInline(descriptor).decodeLong().toULong()

    override fun serialize(encoder: Encoder, value: ULong) {
        encoder.encodeInline(descriptor)?.encodeLong(value.toLong())
    }
}
