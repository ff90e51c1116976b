package com.ibm.health.common.navigation.android.results

/** The result a [ScreenWithResult] returns. */
interface ScreenResult
