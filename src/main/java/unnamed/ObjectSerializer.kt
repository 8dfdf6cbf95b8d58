package unnamed

@PublishedApi
internal class ObjectSerializer<T : Any>(
    serialName: String,
    private val objectInstance: T
) : cv<T> {

    override val descriptor: fj0 =
        e(serialName, xo0.d)

    /**
     * The input supplies no data; this always returns the same objectInstance.
     */
    override fun deserialize(decoder: oc): T {
        val discriminator = decoder.b(descriptor)
        discriminator.b(descriptor)
        return objectInstance
    }

    override fun serialize(encoder: mg, value: T) {
        val discriminator = encoder.b(descriptor)
        discriminator.b(descriptor)
    }
}
