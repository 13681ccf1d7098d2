/*
 * Small static helpers for adding to a boxed Integer, building strings, making a one-entry class
 * map, and a method that always throws.
 */
package app.util;

import app.protobuf.ProtobufConfig;

import java.util.HashMap;
import java.util.List;

public final class MiscUtils {

    /**
     * valueToAdd is unboxed, so a null throws NullPointerException, and the sum wraps on int
     * overflow.
     */
    public static Integer addInteger(Integer valueToAdd, int valueToBeAdded) {
        return valueToAdd + valueToBeAdded;
    }

    public static String concatWithList(String part1, List list, String part2) {
        return new StringBuilder(part1).append(list).append(part2).toString();
    }

    public static StringBuilder newStringBuilder(String part1, String part2, String part3) {
        return new StringBuilder(part1).append(part2).append(part3);
    }

    public static HashMap createClassMap(Class key, ProtobufConfig value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }
    public static void fail(Object key, int arg1, int arg2, int value) {
        // throw null raises a NullPointerException; the arguments are not used.
        throw null;
    }
}
