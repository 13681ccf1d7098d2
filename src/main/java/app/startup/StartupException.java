package app.startup;

import androidx.annotation.NonNull;

/**
 * Unchecked, so startup failures pass through discoverAndInitialize and doInitialize without
 * throws clauses.
 */
public final class StartupException extends RuntimeException {

  // Reports a missing context; the argument only selects this constructor.
  public StartupException(int kind) {
    super("Context cannot be null");
  }

  public StartupException(@NonNull Throwable throwable) {
    super(throwable);
  }

  public StartupException(@NonNull String message, @NonNull Throwable throwable) {
    super(message, throwable);
  }

  public StartupException() {}
}
