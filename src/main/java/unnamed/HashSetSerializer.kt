package unnamed

internal class HashSetSerializer(
            elementDesc: SerialDescriptor) : CollectionSerializer
        (elementDesc) {
        // Only the serial name differs from the base collection serializer.
        override fun serialName(): String = "kotlin.collections.HashSet"
    }
