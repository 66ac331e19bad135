/*
 * Holds one replaceable Disposable in an AtomicReference, delegating dispose, isDisposed and
 * replace to DisposableHelper.
 */
package io.reactivex.disposables;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public  final class SequentialDisposable implements  Disposable{


    final AtomicReference<Disposable> resource = new AtomicReference<>();

    @Override
    public void dispose() {

        DisposableHelper.dispose(resource);
    }

    @Override
    public boolean isDisposed() {

        // State is read from the held value itself; no separate disposed flag exists.
        return   DisposableHelper.isDisposed(resource.get());
    }


    public boolean replace(Disposable next){
        return  DisposableHelper.set(resource, next);
    }
}
