/*
 * Pairs LoginActivityNav as input with LoginActivityResult as output for launching login.
 */
package com.ibm.health.ega.ui.authentication.login

import com.ibm.health.common.navigation.android.IntentNavContract

class LoginActivityContract : IntentNavContract<LoginActivityNav, LoginActivityResult>()
