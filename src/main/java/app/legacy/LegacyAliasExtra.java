/*
 * Declares a deprecated final subclass of w4.c_2 that adds no members.
 */
package app.legacy;

@Deprecated
public final class LegacyAliasExtra extends w4.c_2 {
}
