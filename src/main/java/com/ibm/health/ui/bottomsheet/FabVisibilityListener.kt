/*
 * Hides the bottom sheet's FAB while a popup is open, and animates it back in once the popup
 * closes.
 */
package com.ibm.health.ui.bottomsheet

internal class FabVisibilityListener(
  private val fragment: BaseBottomSheetFragment
):(Boolean) -> Unit{
    override fun invoke(popupOpen: Boolean) {
        if (popupOpen) {
            fragment.bottomSheetLayout.hideFab()
        } else {
            fragment.bottomSheetLayout.showFabAnimated()
        }
    }
}
