/*
 * Provides typed references to the checkup input layout: a LinearLayout root containing a
 * NestedScrollView, date and time inputs, two Material text fields with their edit texts, and an
 * optional information container. inflate creates the hierarchy and passes its root to bind. bind
 * resolves eight IDs in a fixed order and constructs the holder only when all of them are found.
 * The fields are final and public, so callers read the views directly, and the binding keeps no
 * state beyond these references.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;
import com.ibm.health.ui.HuiFsTimeInput;

public final class EgaCheckupAllInputFragmentBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final NestedScrollView egaCheckupAllInputContainer;

	@NonNull
	public final HuiFsDateInput egaCheckupDateEdit;

	/**
	 * The TextInputLayout wrapper only. The text itself is in egaCheckupNoteFieldEdit, which bind
	 * looks up separately by its own ID.
	 */
	@NonNull
	public final TextInputLayout egaCheckupNoteField;

	@NonNull
	public final TextInputEditText egaCheckupNoteFieldEdit;

	@NonNull
	public final LinearLayout egaCheckupOptionalInformationContainer;

	/**
	 * Wrapper for the practitioner field; the entered text is in egaCheckupPractitionerFieldEdit.
	 */
	@NonNull
	public final TextInputLayout egaCheckupPractitionerField;

	@NonNull
	public final TextInputEditText egaCheckupPractitionerFieldEdit;

	@NonNull
	public final HuiFsTimeInput egaCheckupTimeEdit;

	private EgaCheckupAllInputFragmentBinding(@NonNull LinearLayout rootView,
			@NonNull NestedScrollView egaCheckupAllInputContainer,
			@NonNull HuiFsDateInput egaCheckupDateEdit,
			@NonNull TextInputLayout egaCheckupNoteField,
			@NonNull TextInputEditText egaCheckupNoteFieldEdit,
			@NonNull LinearLayout egaCheckupOptionalInformationContainer,
			@NonNull TextInputLayout egaCheckupPractitionerField,
			@NonNull TextInputEditText egaCheckupPractitionerFieldEdit,
			@NonNull HuiFsTimeInput egaCheckupTimeEdit) {
		this.rootView = rootView;
		this.egaCheckupAllInputContainer = egaCheckupAllInputContainer;
		this.egaCheckupDateEdit = egaCheckupDateEdit;
		this.egaCheckupNoteField = egaCheckupNoteField;
		this.egaCheckupNoteFieldEdit = egaCheckupNoteFieldEdit;
		this.egaCheckupOptionalInformationContainer = egaCheckupOptionalInformationContainer;
		this.egaCheckupPractitionerField = egaCheckupPractitionerField;
		this.egaCheckupPractitionerFieldEdit = egaCheckupPractitionerFieldEdit;
		this.egaCheckupTimeEdit = egaCheckupTimeEdit;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaCheckupAllInputFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaCheckupAllInputFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is false, so the returned view is the layout's LinearLayout root and not
		// the parent. The manual addView keeps that result when attaching, and then needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.ega_checkup_all_input_fragment, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaCheckupAllInputFragmentBinding bind(
			@NonNull View rootView) {
		int id;
		// Lookups stop at the first missing ID. If the note field and the time input were both
		// absent, the message would name ega_checkup_note_field, since it is checked earlier.
		missingId: {
			id = R.id.ega_checkup_all_input_container;
			NestedScrollView egaCheckupAllInputContainer = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupAllInputContainer == null) {
				break missingId;
			}

			id = R.id.ega_checkup_date_edit;
			HuiFsDateInput egaCheckupDateEdit = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupDateEdit == null) {
				break missingId;
			}

			id = R.id.ega_checkup_note_field;
			TextInputLayout egaCheckupNoteField = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupNoteField == null) {
				break missingId;
			}

			// The edit text is searched from the binding's root, not from its TextInputLayout, so
			// it only has to exist somewhere below the root.
			id = R.id.ega_checkup_note_field_edit;
			TextInputEditText egaCheckupNoteFieldEdit = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupNoteFieldEdit == null) {
				break missingId;
			}

			id = R.id.ega_checkup_optional_information_container;
			LinearLayout egaCheckupOptionalInformationContainer = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupOptionalInformationContainer == null) {
				break missingId;
			}

			id = R.id.ega_checkup_practitioner_field;
			TextInputLayout egaCheckupPractitionerField = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupPractitionerField == null) {
				break missingId;
			}

			id = R.id.ega_checkup_practitioner_field_edit;
			TextInputEditText egaCheckupPractitionerFieldEdit = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupPractitionerFieldEdit == null) {
				break missingId;
			}

			id = R.id.ega_checkup_time_edit;
			HuiFsTimeInput egaCheckupTimeEdit = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCheckupTimeEdit == null) {
				break missingId;
			}

			// Reached only when all eight lookups succeeded; the cast requires a LinearLayout
			// root.
			return new EgaCheckupAllInputFragmentBinding(
					(LinearLayout) rootView, egaCheckupAllInputContainer,
					egaCheckupDateEdit, egaCheckupNoteField,
					egaCheckupNoteFieldEdit, egaCheckupOptionalInformationContainer,
					egaCheckupPractitionerField, egaCheckupPractitionerFieldEdit,
					egaCheckupTimeEdit);
		}
		// getResourceName renders the stored ID as its package:type/entry name for the exception
		// text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
