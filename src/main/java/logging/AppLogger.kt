package logging

import timber.log.Timber

/**
 * The app's log, written through Timber: tag() sets the tag of the next message only.
 */
object AppLogger {

    /**
     * One log writer; logger, logTree and tree are the same instance.
     */
    class LogTree {
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun log(message: String) {
            Timber.d(message)
        }

        fun d(message: String) {
            Timber.d(message)
        }

        fun debug(message: String) {
            Timber.d(message)
        }

        fun info(message: String) {
            Timber.i(message)
        }
    }

    @JvmField
    val logger = LogTree()

    @JvmField
    val logTree = logger

    @JvmField
    val tree = logger

    fun tag(tag: String) = logger.tag(tag)

    fun setTag(tag: String) = logger.tag(tag)

    fun log(message: String) = logger.log(message)

    fun d(message: String) = logger.d(message)

    fun debug(message: String) = logger.debug(message)

    fun info(message: String) = logger.info(message)

    fun i(message: String) = logger.info(message)

    /**
     * Writes a divider line under the tag, to set off the next messages.
     */
    fun divideLog(tag: String) {
        logger.tag(tag)
        logger.log("------------------------------")
    }
}

typealias Logger = AppLogger
