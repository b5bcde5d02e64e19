/*
 * Defines the binder contract that carries a result code and an optional Bundle back to a
 * ResultReceiver. Stub is the receiving side. It registers itself under the interface descriptor
 * and answers the descriptor query. For transaction code 1 it unpacks the arguments and hands them
 * to ResultReceiver.LocalReceiver.send. Proxy2 only wraps a remote binder so it can be kept and
 * written back into a parcel.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which a {@link ResultReceiver} gets its results.
 */
public interface IResultReceiver extends IInterface {
    abstract class Stub extends Binder implements IResultReceiver {
        /**
         * Always 0; it is assigned once in the static block below.
         */
        public static final int transactionBase;

        static {
            transactionBase = 0;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only transaction this stub handles itself. Any other code, except the
            // interface query, falls through to the default Binder handling.
            if (code != 1) {
                // IBinder.INTERFACE_TRANSACTION
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            // enforceInterface checks that the caller wrote the same descriptor token. The reads
            // below must follow the writer's order: an int result code, then an int flag where any
            // nonzero value means a Bundle follows.
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int resultCode = data.readInt();
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            // Dispatch goes through LocalReceiver.send, which forwards to the enclosing
            // ResultReceiver's onResult.
            ResultReceiver.LocalReceiver receiver = (ResultReceiver.LocalReceiver) this;
            receiver.send(resultCode, resultData);
            return true;
        }

        public Stub() {
            // attachInterface makes queryLocalInterface with this descriptor return the stub
            // itself, so a reader in the same process gets it without a proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements IResultReceiver {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
