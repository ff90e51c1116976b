package io.gallero.sdk.barcode.entity

/**
 * Stand-in for the scanner SDK's MSI Plessey check digit algorithms.
 */
enum class MSIPlesseyChecksumAlgorithm {
    Mod10,
}
