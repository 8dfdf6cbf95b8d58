package unnamed

@PublishedApi
internal object ByteArraySerializer : te0<Byte, ByteArray, y5>(Byte.y()) {
    override fun ByteArray.e(): Int = size
    override fun q(): ByteArray = ByteArray(0)
    override fun ByteArray.k(): y5 = y5(this)

    override fun h(
        decoder: pa,
        index: Int,
        builder: y5,
        checkIndex: Boolean
    ) {
        builder.e(decoder.l(descriptor, index))
    }

    /**
     * Writes the first size bytes, each at its own index. If size exceeds content.size, the loop
     * throws.
     */
    override fun u(encoder: ra, content: ByteArray, size: Int) {
        for (i in 0 until size)
            encoder.n(descriptor, i, content[i])
    }
}
