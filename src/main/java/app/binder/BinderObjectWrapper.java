/*
 * Wraps any object in a binder stub and later recovers it. A local BinderObjectWrapper keeps the
 * object in a final field. unwrap handles any other ObjectWrapper by casting it to RemoteBinder
 * and reading its single non-synthetic declared field through reflection. The generic T is never
 * checked here, so a wrong expected type only fails where the caller uses the result.
 */
package app.binder;

import androidx.annotation.NonNull;

import app.checks.Checks;
import app.remote.RemoteBinder;
import app.support.ViewModelUtils;

import java.lang.reflect.Field;

public final class BinderObjectWrapper<T> extends ObjectWrapper.Stub {

    @NonNull
    public final Object wrappedObject;

    public BinderObjectWrapper(@NonNull Object obj) {
        this.wrappedObject = obj;
    }

    // A local wrapper is unwrapped directly; a remote one must have exactly one private field, read by reflection.
    @NonNull
    public static <T> T unwrap(@NonNull ObjectWrapper unwrapped) {
        if (unwrapped instanceof BinderObjectWrapper) {
            BinderObjectWrapper binderObjectWrapper = (BinderObjectWrapper) (unwrapped);
            return (T) binderObjectWrapper.wrappedObject;
        }
        // Any wrapper that is not a local BinderObjectWrapper must be a RemoteBinder, or this cast
        // throws ClassCastException.
        RemoteBinder remoteBinder = (RemoteBinder) unwrapped;
        Field[] declaredFields = remoteBinder.getClass().getDeclaredFields();
        Field field = null;
        int declaredFieldsCount = 0;
        // Synthetic fields are not counted. field ends up as the last non-synthetic one, which
        // only matters when exactly one exists.
        for (Field declaredField : declaredFields) {
            if (!declaredField.isSynthetic()) {
                declaredFieldsCount++;
                field = declaredField;
            }
        }
        if (declaredFieldsCount != 1) {
            throw new IllegalArgumentException(ViewModelUtils.concat("Unexpected number of IObjectWrapper declared fields: ",
                    declaredFields.length));
        }
        Checks.checkNotNull(field);
        // A field that is already accessible is rejected, so the field read must start out
        // inaccessible; setAccessible below is what then lets get read it.
        if (field.isAccessible()) {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
        field.setAccessible(true);

        T obj;
        try {
            obj = (T) field.get(remoteBinder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Binder object is null.", e);
        } catch (IllegalAccessException e2) {
            throw new IllegalArgumentException("Could not access the field in remoteBinder.", e2);
        }
        return obj;
    }

}
