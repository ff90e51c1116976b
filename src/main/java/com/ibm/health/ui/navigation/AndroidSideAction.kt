package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BaseSideAction
import com.ibm.health.common.ui.navigation.SideActionTrigger

/**
 * Action that can be triggered from screen flow
 */
class AndroidSideAction<T : Any>(trigger: SideActionTrigger<T>, navigator: Navigator) :
    BaseSideAction<T>(trigger, navigator.mutex)
