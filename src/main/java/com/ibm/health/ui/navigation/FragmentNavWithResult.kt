/*
 * A FragmentNav bound to a screen class that yields a result of type T.
 */
package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.FragmentNav
import kotlin.reflect.KClass

abstract class FragmentNavWithResult<T : Any>(
    cls: KClass<out ScreenResultType<T>>
) : FragmentNav(cls), NavWithResult<T>
