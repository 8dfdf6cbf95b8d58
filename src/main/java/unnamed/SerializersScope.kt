package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi

public sealed class SerializersScope {

    @ExperimentalSerializationApi
    public abstract fun includeModule(module: SerializersModule)

    @ExperimentalSerializationApi
    public abstract fun <T : Any> findContextualSerializer(kClass: KClass<T>): DataSerializer<T>?

    @ExperimentalSerializationApi
    public abstract fun <T : Any> findPolymorphicSerializer(kClass: KClass<in T>, serializedClassName: String?): ObjectCodec<out T>?

    @ExperimentalSerializationApi
    public abstract fun <T : Any> findPolymorphicSerializerForValue(kClass: KClass<in T>, value: T): KSerializerBase<T>?
}
