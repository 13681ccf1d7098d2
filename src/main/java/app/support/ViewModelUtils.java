/*
 * Static helpers that read a store from an owner, append an int to a string, and build a
 * one-element iterator over a new DefaultService.
 */
package app.support;

import a8.v0;

import androidx.lifecycle.s0_2;

import d7.f_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import o7.Intrinsics;

import x7.Service;

import y7.DefaultService;

public final class ViewModelUtils {

    public static s0_2 getViewModel(f_2 viewModelStoreOwner, String key) {
        s0_2 viewModelStore = v0.e(viewModelStoreOwner).m0();
        Intrinsics.e(viewModelStore, key);
        return viewModelStore;
    }

    /**
     * Example: concat("item", 42) returns "item42"; a null str makes the StringBuilder constructor
     * throw.
     */
    public static String concat(String str, int value) {
        return new StringBuilder(str).append(value).toString();
    }

    public static Iterator loadServices() {
        // Any Throwable, including an Error from constructing DefaultService, is wrapped so
        // callers see one exception type.
        try {
            return Arrays.asList(new Service[]{new DefaultService()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    // Always throws; never returns normally.
    public static void reject(Object value) {
        throw null;
    }
}
