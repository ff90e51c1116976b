package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.ibm.health.ui.databinding.EgaHuiMedicationIntakeCountLayoutBinding

/** The number of units taken at one time of day, with the time's label and icon. */
class HuiMedicationIntakeCount @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = EgaHuiMedicationIntakeCountLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HuiMedicationIntakeCount, defStyleAttr, 0).run {
            getString(R.styleable.HuiMedicationIntakeCount_ega_text)?.let { setLabel(it) }
            getDrawable(R.styleable.HuiMedicationIntakeCount_ega_icon)?.let { binding.intakeIcon.setImageDrawable(it) }
            recycle()
        }
    }

    fun setLabel(label: String) {
        binding.intakeText.text = label
    }

    /** Shows [value]; whole numbers without decimals, none as an empty field. */
    fun setValue(value: Double?) {
        val text = value?.let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }.orEmpty()
        if (binding.egaIntakeCount.text?.toString() != text) binding.egaIntakeCount.setText(text)
    }

    /** Calls [listener] with the typed number (decimal comma or point), or null when it is none. */
    fun addValueChangeListener(listener: (Double?) -> Unit) {
        binding.egaIntakeCount.doAfterTextChanged { listener(it?.toString()?.replace(',', '.')?.toDoubleOrNull()) }
    }
}
