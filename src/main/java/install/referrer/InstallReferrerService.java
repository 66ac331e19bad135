/*
 * Defines a Binder interface that fetches an install referrer Bundle from a remote service.
 * Stub.asInterface turns an IBinder into an implementation: a local object registered under the
 * service descriptor is returned directly, and otherwise a Proxy is used. The Proxy writes the
 * request Bundle into a Parcel, performs the transaction, and reads a Bundle back from the reply.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelCodec;

/**
 * Binder interface of the remote install referrer service.
 */
public interface InstallReferrerService extends IInterface {

    /**
     * get install referrer data
     *
     * @param extras request Bundle
     * @return referrer Bundle
     */
    Bundle getInstallReferrer(Bundle extras) throws RemoteException;

    /**
     * Binder stub for the remote install referrer service
     */
    abstract class Stub extends BaseStub implements InstallReferrerService {

        /**
         * get InstallReferrerService instance
         *
         * @param binder IBinder
         * @return InstallReferrerService
         */
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder != null) {
                // queryLocalInterface returns an object only when the binder lives in this process
                // and was registered under this descriptor.
                IInterface iInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                return iInterface instanceof InstallReferrerService ? (InstallReferrerService) iInterface : new Proxy(binder);
            } else {
                // A null binder yields null rather than a proxy.
                return null;
            }
        }

        public static class Proxy extends BaseProxy implements InstallReferrerService {
            Proxy(IBinder remote) {
                // The descriptor passed here must match the one used in asInterface for the local
                // lookup to agree with the remote interface.
                super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            }

            @Override
            public final Bundle getInstallReferrer(Bundle extras) throws RemoteException {
                Parcel _request = obtainRequest();
                ParcelCodec.writeParcelable(_request, extras);
                Parcel _reply = transact(_request);
                Bundle bundle = ParcelCodec.createParcelable(_reply, android.os.Bundle.CREATOR);
                // The reply is recycled only after the Bundle has been read out of it, because a
                // recycled Parcel must not be read.
                _reply.recycle();
                return bundle;
            }
        }
    }
}
