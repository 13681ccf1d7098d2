package o7

/**
 * A click listener's last-click time (element, in uptime milliseconds): kotlin.jvm.internal.Ref.LongRef.
 */
typealias ClickThrottle = kotlin.jvm.internal.Ref.LongRef
