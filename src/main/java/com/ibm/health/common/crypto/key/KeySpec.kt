package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.BitLengthSpec

/**
 * This is the low-level type of any key.
 *
 * Instead of directly constructing this type, you most likely want to use a higher-level
 * abstractions, such as [SymmetricKeySpec], or [AsymmetricKeySpec].
 *
 * @see SymmetricKeySpec
 * @see AsymmetricKeySpec
 */
sealed interface KeySpec : BitLengthSpec
