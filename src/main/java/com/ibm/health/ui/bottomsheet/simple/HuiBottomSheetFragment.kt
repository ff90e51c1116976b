/*
 * Base for bottom sheet fragments that serve as their own delegate.
 */
package com.ibm.health.ui.bottomsheet.simple

abstract class HuiBottomSheetFragment : HuiBaseBottomSheetFragment(), HuiBottomSheetDelegate
