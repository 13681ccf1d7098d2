/*
 * Checked exception holding an optional message; neither constructor accepts a cause.
 */
package app.error;

public final class InjectionException extends Exception {

    public InjectionException() {
        super();
    }

    public InjectionException(final String message) {
        super(message);
    }

}
