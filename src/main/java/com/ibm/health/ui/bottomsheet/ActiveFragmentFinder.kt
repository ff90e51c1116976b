package com.ibm.health.ui.bottomsheet

/**
 * A function which returns a BaseBottomSheetFragment if the argument is an instance of BaseBottomSheetFragment.
 */
internal object ActiveFragmentFinder : (Any) -> BaseBottomSheetFragment? {
    /**
     * Non-matching arguments give null rather than a ClassCastException.
     */
    override fun invoke(it: Any) = it as? BaseBottomSheetFragment
}
