/*
 * A closed set of login states; only Failure carries data: the causing Throwable.
 */
package com.ibm.health.ega.ui.login

sealed class EgaLoginState {

    object LoggedOut : EgaLoginState()

    object InProgress : EgaLoginState()

    class Failure(val error: Throwable) : EgaLoginState()

    object Success : EgaLoginState()

}
