package io.reactivex.disposables;

import java.util.concurrent.atomic.AtomicReference;

public  final class SequentialDisposable implements  Disposable{


    final AtomicReference<Disposable> resource = new AtomicReference<>();

    @Override
    public void dispose() {

        DisposableOps.DisposableHelper.dispose(resource);
    }

    @Override
    public boolean isDisposed() {

        return   DisposableOps.DisposableHelper.isDisposed(resource.get());
    }


    public boolean replace(Disposable next){
        return  DisposableOps.DisposableHelper.set(resource, next);
    }
}
