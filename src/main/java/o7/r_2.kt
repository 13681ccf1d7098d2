package o7

/**
 * The obfuscated name of kotlin.jvm.internal.Ref.LongRef: the click throttles' last-click time (element).
 */
typealias r_2 = kotlin.jvm.internal.Ref.LongRef
