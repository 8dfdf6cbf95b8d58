package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Holds captured values either for an {@link Uploader} critical section or for a
 * deferred handler of the Crashlytics native component proxy.
 */
public final class CrashlyticsSessionUpload implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    /**
     * Use this constructor only with execute(). handle() on such an instance throws
     * ClassCastException, because first holds an Uploader, not a String.
     */
    public CrashlyticsSessionUpload(Uploader uploader, Iterable iterable, TransportContext context, long timestamp) {
        this.first = uploader;
        this.second = iterable;
        this.third = context;
        this.timestamp = timestamp;
    }

    /**
     * Use this constructor only with handle(). execute() on such an instance throws
     * ClassCastException, because first holds a String, not an Uploader.
     */
    public CrashlyticsSessionUpload(String first, String second, long timestamp, StaticSessionData sessionData) {
        this.first = first;
        this.second = second;
        this.timestamp = timestamp;
        this.third = sessionData;
    }

    /**
     * Runs the uploader step with the stored events, transport context and long value.
     */
    @Override
    public Object execute() {
        
    return Uploader.e((Uploader) this.first, (Iterable) this.second, (TransportContext) this.third, this.timestamp);
    }

    /**
     * Passes the stored session values and the resolved provider to the native component proxy.
     */
    @Override
    public void handle(Provider firebaseprovider) {
        CrashlyticsNativeComponentDeferredProxy.b((String) this.first, (String) this.second, this.timestamp, (StaticSessionData) this.third, firebaseprovider);
    }
    /**
     * The fields are typed Object so both constructors can share them. Their meaning depends on
     * which constructor ran.
     */
    public final Object first;

    public final Object second;
    public final Object third;
    public final long timestamp;
}
