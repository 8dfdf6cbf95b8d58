/*
 * Serializes a fixed object instance as an empty structure. serialize writes only the structure's
 * start and end, and deserialize reads the same empty structure and returns the stored instance.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
@PublishedApi
internal class ObjectSerializer<T : Any>(
    serialName: String,
    private val objectInstance: T
) : KSerializer<T> {

    /**
     * OBJECT kind with no elements, so both directions have no fields to encode.
     */
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(serialName, StructureKind.OBJECT)

    override fun deserialize(decoder: Decoder): T {
        val discriminator = decoder.beginStructure(descriptor)
        discriminator.endStructure(descriptor)
        // The same instance passed to the constructor is returned on every decode.
        return objectInstance
    }

    /**
     * The value is not written out, since decoding always yields objectInstance.
     */
    override fun serialize(encoder: Encoder, value: T) {
        val discriminator = encoder.beginStructure(descriptor)
        discriminator.endStructure(descriptor)
    }
}
