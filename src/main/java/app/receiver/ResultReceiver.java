/*
 * Wraps an IResultReceiver so it can travel inside a Parcel and report results back to this
 * object. Reading from a parcel turns the strong binder into either the in-process stub or a
 * Proxy2 around a remote binder. The first write creates a LocalReceiver, and later writes reuse
 * it. Results that arrive on that binder reach onResult through LocalReceiver.send.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of an {@link IResultReceiver}. When written to a parcel
 * without a remote receiver, a local binder is created whose results are
 * delivered to {@link #onResult}.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public IResultReceiver receiver;

    public ResultReceiver(Parcel in) {
        // A null binder leaves receiver null. A later writeToParcel on this copy then creates a
        // fresh LocalReceiver.
        IBinder binder = in.readStrongBinder();
        IResultReceiver receiver = null;
        int base = IResultReceiver.Stub.transactionBase;
        if (binder == null) {
            receiver = null;
        } else {
            // queryLocalInterface returns the stub only when the binder lives in this process;
            // otherwise the binder is wrapped in a Proxy2.
            IInterface iface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if ((iface != null) && (iface instanceof IResultReceiver)) {
                receiver = (IResultReceiver) iface;
            } else {
                receiver = new IResultReceiver.Stub.Proxy2(binder);
            }
        }
        this.receiver =  receiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class LocalReceiver extends IResultReceiver.Stub {
        // Forwards a received result to the enclosing receiver.
        public void send(final int resultCode, final Bundle resultData) {
            ResultReceiver.this.onResult(resultCode, resultData);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The lock makes the null check and the creation a single step, so two threads writing the
        // same object share one LocalReceiver instead of each creating its own.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor. newArray returns an empty
     * ResultReceiver array of the requested size.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR =
            new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel in) {
                    return new ResultReceiver(in);

                }

                @Override
                public Object[] newArray(int size) {
                    return new ResultReceiver[size];
                }
            };

    /**
     * Override to receive the result back.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }
}
