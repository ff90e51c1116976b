/*
 * Sets accessibility semantics on a toggleable element: its toggle state and a state description
 * built from a checked or not-checked string resource. When an enclosing modifier provides item
 * position properties, a position suffix is added to the description. That value reaches this
 * modifier through a modifier local consumer and is kept in remembered state.
 */
package com.ibm.health.ui.compose.component.checkbox

import androidx.annotation.StringRes
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import com.ibm.ibmhealth_ui_common.R

fun Modifier.huiToggleableStateDescription(
    checked: Boolean,
    @StringRes checkedStringRes: Int = R.string.hui_check_marked_a11y,
    @StringRes notCheckedStringRes: Int = R.string.hui_not_check_marked_a11y
) = composed {
    // Starts as null, so the first composition leaves out the position suffix until the consumer
    // reports a value.
    val positionProperties = remember { mutableStateOf<HuiItemPositionProperties?>(null) }
    var stateDescription = stringResource(
        if (checked) {
            checkedStringRes
        } else {
            notCheckedStringRes
        }
    )
    positionProperties.value?.let {
        // Position is zero-based: item 0 of 3 is formatted with 1 and 3.
        stateDescription += " : ${
            stringResource(
                R.string.hui_option_context_a11y,
                it.itemPosition + 1,
                it.totalItems
            )
        }"
    }
    consumeItemPositionProperties { positionProperties.value = it }
        .semantics(mergeDescendants = false) {
            // A checked value of true maps to On, and false maps to Off.
            toggleableState = ToggleableState(checked)
            this.stateDescription = stateDescription
        }
}
