/*
 * Gets the advertising id and the limit-tracking flag by binding to the identifier service and
 * calling it through raw binder transactions with Parcels. getAdvertisingIdInfo first checks that
 * the Play Store package is installed, then binds. It blocks until the connection hands over the
 * binder through a one-slot queue, runs two transactions, and unbinds whether they succeed or
 * fail. The caller's thread waits for onServiceConnected, which Android delivers on the main
 * thread, so the method has to be called from another thread.
 */
package com.bp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Reads the advertising id by binding to the Google Play services identifier service.
 */

public class AdvertisingIdClient {
    public static AdInfo getAdvertisingIdInfo(Context context) throws PackageManager.NameNotFoundException,
            RemoteException, IOException, InterruptedException {
        // If the Play Store package is absent, this throws NameNotFoundException before any
        // binding is tried.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);

        AdServiceConnection conn = new AdServiceConnection();
        Intent intent = new Intent(
                "com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");

        // When bindService returns false, no matching service exists and an IOException is thrown.
        // When it returns true, the binder arrives later through onServiceConnected.
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                // takeBinder waits with no timeout. An interrupt ends the wait with
                // InterruptedException, and the finally block still unbinds.
                AdvertisingIdService adService = new AdvertisingIdService(
                        conn.takeBinder());
                AdInfo adInfo = new AdInfo(adService.getId(),
                        adService.isLimitAdTrackingEnabled(true));
                return adInfo;
            } finally {
                context.unbindService(conn);
            }
        } else {
            throw new IOException("Google Play connection failed");
        }

    }

    private final static class AdServiceConnection implements ServiceConnection {

        /**
         * Set by the first takeBinder call, so a second call fails with IllegalStateException
         * instead of waiting on an empty queue.
         */
        boolean connected = false;

        private final LinkedBlockingQueue<IBinder> binderQueue;

        private AdServiceConnection() {
            // The queue holds at most one binder. put blocks if a binder is already queued and has
            // not been taken.
            this.binderQueue = new LinkedBlockingQueue<IBinder>(1);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder takeBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            }
            connected = true;
            return binderQueue.take();
        }

    }

    private final static class AdvertisingIdService implements IInterface {
        private final IBinder binder;

        public AdvertisingIdService(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Transaction code 2 of the identifier service. It writes the interface token and the flag
         * as 1 or 0, then reads an int in which any nonzero value means tracking is limited.
         */
        public boolean isLimitAdTrackingEnabled(boolean paramBoolean)
                throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitTracking = false;
            try {
                data
                        .writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                // Flag 0 makes a synchronous call that returns once the reply Parcel is filled.
                binder.transact(2, data, reply, 0);
                // Rethrows an exception raised on the service side before the result is read.
                reply.readException();
                limitTracking = reply.readInt() != 0;
            } finally {
                // Both Parcels go back to the pool even if the transaction throws.
                reply.recycle();
                data.recycle();
            }

            return limitTracking;

        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data
                        .writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 takes only the interface token and replies with the id as a
                // string.
                binder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

    }

    /**
     * An immutable result that pairs the id with the limit-tracking flag.
     */
    public final static class AdInfo {
        private final String id;
        private final boolean limitAdTracking;

        AdInfo(String adId, boolean isLAT) {
            id = adId;
            limitAdTracking = isLAT;
        }

        public String getId() {
            return this.id;
        }

    }
}
