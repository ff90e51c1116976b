/*
 * Holds the views of the registration welcome layout: a LinearLayout root with two HuiFsCheckbox
 * controls, a Lottie logo, an accept button, a ScrollView and two sub-layouts wrapped in their own
 * binding classes. inflate creates the hierarchy and passes its root to bind. bind resolves every
 * view by ID in a fixed order and binds the two sub-layouts through their own bind methods. All
 * fields are final and set once in the private constructor, so bind either returns an instance
 * holding every view or throws.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.databinding.EgaCommonLinksContainerBinding;

public final class EgaAuthenticationRegistrationWelcomeFragmentBinding
		implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Binding object for the links container view rather than the raw view; its own child views
	 * are reached through it.
	 */
	@NonNull
	public final EgaCommonLinksContainerBinding commonLinks;

	@NonNull
	public final HuiFsCheckbox egaFsCheckboxDataPrivacy;

	@NonNull
	public final HuiFsCheckbox egaFsCheckboxTerms;

	@NonNull
	public final LottieAnimationView egaLogo;

	@NonNull
	public final AppCompatButton egaRegistrationAccept;

	@NonNull
	public final ScrollView egaRegistrationWelcomeScroll;

	@NonNull
	public final EgaToolbarCenteredBinding toolbar;

	private EgaAuthenticationRegistrationWelcomeFragmentBinding(
			@NonNull LinearLayout rootView,
			@NonNull EgaCommonLinksContainerBinding commonLinks,
			@NonNull HuiFsCheckbox egaFsCheckboxDataPrivacy,
			@NonNull HuiFsCheckbox egaFsCheckboxTerms,
			@NonNull LottieAnimationView egaLogo,
			@NonNull AppCompatButton egaRegistrationAccept,
			@NonNull ScrollView egaRegistrationWelcomeScroll,
			@NonNull EgaToolbarCenteredBinding toolbar) {
		this.rootView = rootView;
		this.commonLinks = commonLinks;
		this.egaFsCheckboxDataPrivacy = egaFsCheckboxDataPrivacy;
		this.egaFsCheckboxTerms = egaFsCheckboxTerms;
		this.egaLogo = egaLogo;
		this.egaRegistrationAccept = egaRegistrationAccept;
		this.egaRegistrationWelcomeScroll = egaRegistrationWelcomeScroll;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaAuthenticationRegistrationWelcomeFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaAuthenticationRegistrationWelcomeFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent while not attaching lets the inflater build the root's layout
		// parameters from that parent. Attaching is done by hand below, so attachToParent true
		// requires a non-null parent.
		View root = inflater.inflate(
				R.layout.ega_authentication_registration_welcome_fragment,
				parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaAuthenticationRegistrationWelcomeFragmentBinding bind(
			@NonNull View rootView) {
		int id;
		// Lookups run in this order and stop at the first miss. For example, when both ega_logo
		// and ega_registration_accept are absent, the error names ega_logo.
		missingId: {
			id = R.id.commonLinks;
			View commonLinks = ViewBindings.findChildViewById(rootView, id);
			if (commonLinks == null) {
				break missingId;
			}
			// The view is bound by its own bind, which checks that layout's required children and
			// may throw before the remaining lookups here run.
			EgaCommonLinksContainerBinding binding_commonLinks = EgaCommonLinksContainerBinding
					.bind(commonLinks);

			id = R.id.ega_fs_checkbox_data_privacy;
			HuiFsCheckbox egaFsCheckboxDataPrivacy = ViewBindings
					.findChildViewById(rootView, id);
			if (egaFsCheckboxDataPrivacy == null) {
				break missingId;
			}

			id = R.id.ega_fs_checkbox_terms;
			HuiFsCheckbox egaFsCheckboxTerms = ViewBindings.findChildViewById(
					rootView, id);
			if (egaFsCheckboxTerms == null) {
				break missingId;
			}

			id = R.id.ega_logo;
			LottieAnimationView egaLogo = ViewBindings.findChildViewById(
					rootView, id);
			if (egaLogo == null) {
				break missingId;
			}

			id = R.id.ega_registration_accept;
			AppCompatButton egaRegistrationAccept = ViewBindings
					.findChildViewById(rootView, id);
			if (egaRegistrationAccept == null) {
				break missingId;
			}

			id = R.id.ega_registration_welcome_scroll;
			ScrollView egaRegistrationWelcomeScroll = ViewBindings
					.findChildViewById(rootView, id);
			if (egaRegistrationWelcomeScroll == null) {
				break missingId;
			}

			id = R.id.toolbar;
			View toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			EgaToolbarCenteredBinding binding_toolbar = EgaToolbarCenteredBinding
					.bind(toolbar);

			// The cast requires the layout's root to be a LinearLayout; any other root type fails
			// here with ClassCastException.
			return new EgaAuthenticationRegistrationWelcomeFragmentBinding(
					(LinearLayout) rootView, binding_commonLinks,
					egaFsCheckboxDataPrivacy, egaFsCheckboxTerms, egaLogo,
					egaRegistrationAccept, egaRegistrationWelcomeScroll,
					binding_toolbar);
		}
		// getResourceName turns the stored numeric ID into its full package:type/entry name, so
		// the message shows a readable ID.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
