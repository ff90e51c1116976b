package com.ibm.health.ui.compose.component.checkbox

import androidx.compose.ui.semantics.Role

/**
 * Contains the possible shapes to be used in checkbox icons.
 */
enum class CheckboxIconShape(val semanticRole: Role) {
    /**
     * Used to display a checkbox represented by a hollow circle.
     */
    Circle(Role.Checkbox),

    /**
     * Used to display a checkbox represented by a hollow square.
     */
    Square(Role.Checkbox),

    /**
     * Used to display a radio represented by a hollow circle.
     */
    RadioButton(Role.RadioButton)
}
