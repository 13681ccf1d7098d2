/*
 * Receives incoming binder calls for the ISignInCallbacks interface. onTransact checks the
 * interface token and reads the arguments that each known code carries. Only for code 8 does it
 * post a d0_2 task, built from the response, to signInClient.b. Codes 3, 4, 6, 7 and 9 just
 * consume their arguments.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import h4.b_2;
import h4.e_2;
import h4.h_2;
import h4.l_2;

import q3.a_2;

import s3.d0_2;
import s3.f0_2;

public class SignInCallbacksStub extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder's LAST_CALL_TRANSACTION; higher, system codes go to Binder.onTransact
        // first and, if not handled there, reach the default case and return false.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token does not match this
            // object's descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Assumes the runtime object is an e_2; code 8 further requires it to be an f0_2.
        e_2 callbacks = (e_2) this;
        switch (code) {
            case 3:
                ParcelUtil.read(parcel, a_2.CREATOR);
                ParcelUtil.read(parcel, b_2.CREATOR);
                break;
            case 4:
                ParcelUtil.read(parcel, Status.CREATOR);
                break;
            case 6:
                ParcelUtil.read(parcel, Status.CREATOR);
                break;
            case 7:
                Status status = ParcelUtil.read(parcel, Status.CREATOR);
                GoogleSignInAccount account = ParcelUtil.read(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                l_2 resolveResponse = ParcelUtil.read(parcel, l_2.CREATOR);
                f0_2 signInClient = (f0_2) callbacks;
                d0_2 task = new d0_2(signInClient, 0, resolveResponse);
                signInClient.b.post(task);
                break;
            case 9:
                h_2 recordConsentResponse = ParcelUtil.read(parcel, h_2.CREATOR);
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}
