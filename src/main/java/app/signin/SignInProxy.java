/*
 * Holds a remote IBinder together with an interface descriptor string; asBinder returns the held
 * binder rather than this object.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class SignInProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public SignInProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
