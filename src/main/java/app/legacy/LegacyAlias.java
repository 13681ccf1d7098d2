/*
 * Declares a deprecated final subclass of x4.a_2 that adds no members.
 */
package app.legacy;

@Deprecated
public final class LegacyAlias extends x4.a_2 {
}
