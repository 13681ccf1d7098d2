package o7;

/**
 * The step of a generated hashCode that folds in two more parts: (hash + part) * multiplier + last.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static int combine(int hash, int part, int multiplier, int last) {
        return (hash + part) * multiplier + last;
    }
}
