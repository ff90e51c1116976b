/*
 * Wraps the inflated ega_authentication_registration_view_text layout, a ConstraintLayout root
 * holding one AppCompatTextView, in typed fields. Either inflate overload creates the views and
 * hands the root to bind, which looks up the text view and builds the holder. bind can also be
 * called on a view that was inflated elsewhere.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaAuthenticationRegistrationViewTextBinding implements
		ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AppCompatTextView viewText;

	private EgaAuthenticationRegistrationViewTextBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull AppCompatTextView viewText) {
		this.rootView = rootView;
		this.viewText = viewText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaAuthenticationRegistrationViewTextBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaAuthenticationRegistrationViewTextBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates with attachToRoot false so the parent only supplies layout parameters.
		// Attaching happens below, and it needs a non-null parent whenever attachToParent is true.
		View root = inflater.inflate(
				R.layout.ega_authentication_registration_view_text, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaAuthenticationRegistrationViewTextBinding bind(
			@NonNull View rootView) {
		int id;
		// The labeled block lets each failed lookup jump to the shared error path with id still
		// holding the missing view's ID.
		missingId: {
			id = R.id.viewText;
			AppCompatTextView viewText = ViewBindings.findChildViewById(
					rootView, id);
			if (viewText == null) {
				break missingId;
			}

			return new EgaAuthenticationRegistrationViewTextBinding(
					(ConstraintLayout) rootView, viewText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
