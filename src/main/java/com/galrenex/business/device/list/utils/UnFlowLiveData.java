/*
 * setValue counts every stored value, postValue included since it ends in setValue. observeEvent
 * wraps the observer so that it forwards only values counted after it was added.
 */
package com.galrenex.business.device.list.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for one-off events: observeEvent delivers only values set after the observer was
 * added, so a screen that attaches later does not get an old search key or close event again.
 */
public class UnFlowLiveData<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int start = version;
        observe(owner, new Observer<T>() {
            private int seen = start;

            @Override
            public void onChanged(T value) {
                // Example: an observer added when version is 3 drops the current value LiveData
                // replays on start, since 3 is not above 3. The next setValue makes version 4,
                // which is delivered and recorded.
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        });
    }
}
