package com.ibm.health.ui.bottomsheet

/**
 * A function which returns a BaseBottomSheetFragment if the argument is an instance of BaseBottomSheetFragment.
 */

internal object ActiveDelegateFinder : (Any) -> BaseBottomSheetFragment? {
    /**
     * The as? cast returns null for any other type instead of throwing.
     */
    override fun invoke(it: Any) = it as? BaseBottomSheetFragment
}
