package unnamed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProvidedStringFactory implements Factory<String> {
    /**
     * Returns the shared factory instance.
     */
    public static ProvidedStringFactory create() {
        return SingletonHolder.getInstance();
    }

    public static String provideString() {
        // Throws if StringModule.provide() returns null, so callers never get a null String.
        return Preconditions.checkNotNullFromProvides(StringModule.provide());
    }

    @Override
    public String get() {
        return provideString();
    }

    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, so create() always returns this one
         * instance.
         */
        private static final ProvidedStringFactory INSTANCE = new ProvidedStringFactory();

        private SingletonHolder() {}

        public static ProvidedStringFactory getInstance() {
            return INSTANCE;
        }
    }
}
