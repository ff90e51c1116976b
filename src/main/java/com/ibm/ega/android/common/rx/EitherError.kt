package com.ibm.ega.android.common.rx

/**
 * RuntimeException wrapper carrying an error value.
 */
data class EitherError(val errorType: Any) : RuntimeException()
