package io.gallero.mcscanner.model

/**
 * Stand-in for the scanner SDK's medical certificate form kinds.
 */
enum class McFormType {
    Unknown,
}
