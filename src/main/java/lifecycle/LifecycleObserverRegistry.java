package lifecycle;

import androidx.annotation.NonNull;

/**
 * Keeps lifecycle observers; both methods take non-null observers.
 */
public interface LifecycleObserverRegistry {
    /**
     * @param observer           观察者
     */
    void addObserver(@NonNull LifecycleObserver observer);

    /**
     * @param observer           观察者
     */
    void removeObserver(@NonNull LifecycleObserver observer);

}
