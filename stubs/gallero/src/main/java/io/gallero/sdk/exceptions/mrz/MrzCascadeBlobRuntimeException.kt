package io.gallero.sdk.exceptions.mrz

/**
 * Stand-in for the scanner SDK's error when the MRZ cascade blob can't be had.
 */
class MrzCascadeBlobRuntimeException(message: String) : RuntimeException(message)
