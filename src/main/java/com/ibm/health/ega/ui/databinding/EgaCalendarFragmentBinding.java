/*
 * Binds the calendar layout, whose ScrollView root contains one HuiFsDateInput, to typed fields.
 * inflate builds the views and forwards the root to bind. bind finds the date input by ID and
 * throws a NullPointerException naming that ID if the layout lacks it.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;

public final class EgaCalendarFragmentBinding implements ViewBinding {
	@NonNull
	private final ScrollView rootView;

	@NonNull
	public final HuiFsDateInput egaAnamnesisDate;

	private EgaCalendarFragmentBinding(@NonNull ScrollView rootView,
			@NonNull HuiFsDateInput egaAnamnesisDate) {
		this.rootView = rootView;
		this.egaAnamnesisDate = egaAnamnesisDate;
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaCalendarFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaCalendarFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The inflater gets the parent only for layout parameters; the optional addView below does
		// the attaching.
		View root = inflater.inflate(R.layout.ega_calendar_fragment, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaCalendarFragmentBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.ega_anamnesis_date;
			HuiFsDateInput egaAnamnesisDate = ViewBindings.findChildViewById(
					rootView, id);
			if (egaAnamnesisDate == null) {
				break missingId;
			}

			// The cast assumes the layout root is a ScrollView, as the return type of getRoot
			// requires.
			return new EgaCalendarFragmentBinding((ScrollView) rootView,
					egaAnamnesisDate);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
