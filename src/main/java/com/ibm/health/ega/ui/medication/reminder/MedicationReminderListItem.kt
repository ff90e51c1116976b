/*
 * Custom row view that inflates its layout into itself and shows an icon, a title and a time. The
 * initial values come from XML styled attributes, with a default medication icon; setValues later
 * replaces all three from a daytime and a clock time.
 */
package com.ibm.health.ega.ui.medication.reminder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.common.util.getIconResId
import com.ibm.health.ega.ui.common.util.getTitleResId
import com.ibm.health.ega.ui.databinding.EgaMedicationReminderListItemBinding
import com.ibm.health.ui.R
import com.ibm.health.ui.util.accessibilityConvertToBtn
import java.time.LocalTime

class MedicationReminderListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the row's views sit directly inside it.
     */
    private val binding: EgaMedicationReminderListItemBinding = EgaMedicationReminderListItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // The attributes are read once here and must be recycled only after the last read below.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ReminderListItem, 0, 0)

        binding.ivMedicationReminderIcon.setImageResource(attributes.getResourceId(R.styleable.ReminderListItem_ega_icon, R.drawable.ega_common_ic_medication))
        // An unset title or time attribute yields null, which leaves the text empty.
        binding.tvMedicationReminderTitle.text = attributes.getString(R.styleable.ReminderListItem_ega_title)
        binding.tvMedicationReminderTime.text = attributes.getString(R.styleable.ReminderListItem_ega_alert_time)

        attributes.recycle()

        /** the foreground is used for keyboard handling and is not visible*/
        binding.root.foreground = ContextCompat.getDrawable(context, R.drawable.ega_keyboard_highlight_selector)

        /** used for accessibility */
        binding.root.accessibilityConvertToBtn()
    }

    /**
     * Overwrites whatever the XML attributes set; the time shows in ISO form, so 8:05 becomes
     * "08:05".
     */
    fun setValues(medicationDaytime: MedicationDaytime, localTime: LocalTime) {
        binding.ivMedicationReminderIcon.setImageResource(medicationDaytime.getIconResId())
        binding.tvMedicationReminderTitle.text = context.getString(medicationDaytime.getTitleResId())
        binding.tvMedicationReminderTime.text = localTime.toString()
    }
}
