package com.ibm.health.ui.bottomsheet

/**
 * A function which returns a RefreshListener if the argument is an instance of RefreshListener.
 */
internal object RefreshListenerFinder : (Any) -> RefreshListener? {
    override fun invoke(it: Any) = it as? RefreshListener
}
