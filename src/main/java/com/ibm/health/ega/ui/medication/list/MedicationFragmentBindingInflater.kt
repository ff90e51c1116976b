/*
 * Wraps the generated binding's three-argument inflate function in a private object by delegating
 * the function type to EgaMedicationsMedicationFragmentBinding::inflate.
 */
package com.ibm.health.ega.ui.medication.list

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ibm.health.ega.ui.databinding.EgaMedicationsMedicationFragmentBinding

private typealias MedicationFragmentBindingInflatorType = (layoutInflater: LayoutInflater, container: ViewGroup?, attach: Boolean) -> EgaMedicationsMedicationFragmentBinding

private object MedicationFragmentBindingInflater : MedicationFragmentBindingInflatorType by EgaMedicationsMedicationFragmentBinding::inflate
