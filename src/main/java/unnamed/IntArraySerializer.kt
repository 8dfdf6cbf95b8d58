package unnamed

import kotlin.PublishedApi

@PublishedApi
internal object IntArraySerializer : ArraySerializerBase<Int, IntArray, IntArrayBuilder>(
    BuiltinSerializers.serializer(Int.Companion)
) {
    public override fun IntArray.collectionSize(): Int = size

    override fun IntArray.toBuilder(): IntArrayBuilder {
        return IntArrayBuilder(this)
    }

    /**
     * Only the first size elements are written, each at its own element index.
     */
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeIntElement(descriptor, i, content[i])
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        // Values are appended in arrival order; index only names the element to decode.
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    public override fun empty(): IntArray = intArrayOf()
}
