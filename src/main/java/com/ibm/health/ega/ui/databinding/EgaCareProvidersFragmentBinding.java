/*
 * Binds the care providers layout, a LinearLayout root with a single FrameLayout container, to
 * typed fields. inflate builds the views and passes the root to bind. bind finds the container by
 * ID and either returns the holder or throws, naming the missing ID.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaCareProvidersFragmentBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * A FrameLayout slot inside the root; this class only locates it and places nothing in it.
	 */
	@NonNull
	public final FrameLayout egaCareProviderListContainer;

	private EgaCareProvidersFragmentBinding(@NonNull LinearLayout rootView,
			@NonNull FrameLayout egaCareProviderListContainer) {
		this.rootView = rootView;
		this.egaCareProviderListContainer = egaCareProviderListContainer;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaCareProvidersFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaCareProvidersFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only shapes the root's layout parameters here. Attachment, if requested, is
		// the explicit addView call that follows.
		View root = inflater.inflate(R.layout.ega_care_providers_fragment, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaCareProvidersFragmentBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.ega_care_provider_list_container;
			FrameLayout egaCareProviderListContainer = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderListContainer == null) {
				break missingId;
			}

			return new EgaCareProvidersFragmentBinding((LinearLayout) rootView,
					egaCareProviderListContainer);
		}
		// Converts the numeric ID into its resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
