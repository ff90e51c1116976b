/*
 * Turns a button into a call link that shows the cleaned number, announces it as a link and dials
 * it when clicked.
 */
package com.ibm.health.ui.util

import androidx.appcompat.widget.AppCompatButton
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.ibmhealth_ui_common.R

fun AppCompatButton.setCallAction(phoneNumber: String) {
    // The same cleaned number feeds the label, the description and the dial intent.
    val number = phoneNumber.removeTwineTags()

    text = number
    contentDescription = getString(R.string.hui_phone_number_a11y, number)
    setRoleDescriptionAndActionHint(
        getString(R.string.hui_link_element_a11y),
        getString(R.string.hui_call_action_a11y)
    )
    setOnClickListener {
        startActivityWithErrorHandling(it.context, createDialIntent(number))
    }
}
