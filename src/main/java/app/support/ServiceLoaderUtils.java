/*
 * Builds a one-element iterator over a new DefaultExtension, rethrowing any failure as
 * ServiceConfigurationError, and turns status codes into names.
 */
package app.support;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import y7.DefaultExtension;

public final class ServiceLoaderUtils {

    public static Iterator loadProviders() {
        try {
            return Arrays.asList(new Extension[]{new DefaultExtension()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static String statusName(int value) {
        // Any code besides 1 and 2, such as 0, gives the text "null" rather than a null reference.
        return value == 1 ? "OK" : value == 2 ? "BAD_CONFIG" : "null";
    }
}
