/*
 * Defines a sealed lookup surface for kotlinx.serialization serializers: modules are added with
 * includeModule, and the find functions resolve contextual or polymorphic serializers, returning a
 * nullable result. Every member is marked experimental.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule

public sealed class SerializersScope {

    @ExperimentalSerializationApi
    public abstract fun includeModule(module: SerializersModule)

    /**
     * Contextual lookup is keyed only by the exact KClass.
     */
    @ExperimentalSerializationApi
    public abstract fun <T : Any> findContextualSerializer(kClass: KClass<T>): KSerializer<T>?

    @ExperimentalSerializationApi
    public abstract fun <T : Any> findPolymorphicSerializer(kClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<T>?

    @ExperimentalSerializationApi
    public abstract fun <T : Any> findPolymorphicSerializerForValue(kClass: KClass<in T>, value: T): SerializationStrategy<T>?
}
