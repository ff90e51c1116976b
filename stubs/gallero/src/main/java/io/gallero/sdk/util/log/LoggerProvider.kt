package io.gallero.sdk.util.log

/**
 * Stand-in for the scanner SDK's logger source.
 */
object LoggerProvider {

    private val logger = Logger("GalleroSdk")

    @JvmStatic
    fun getLogger(): Logger = logger
}
