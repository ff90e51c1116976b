/*
 * Gives typed access to the care provider consent layout: a LinearLayout root holding a bullet
 * list element, a consent paragraph and a link text view. Both inflate overloads lead into bind,
 * which resolves the three views in turn. bind either returns a fully populated holder or throws,
 * naming the first ID that was not found. bind can also be used on its own with a view inflated
 * elsewhere.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiLinkTextView;
import com.ibm.health.ui.HuiListElementBullet;

public final class EgaCareProviderConsentFragmentBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final HuiListElementBullet egaCareProviderConsentBullet;

	@NonNull
	public final HuiFsParagraph egaCareProviderConsentConsent;

	@NonNull
	public final HuiLinkTextView egaCareProviderConsentDataPrivacyText;

	private EgaCareProviderConsentFragmentBinding(
			@NonNull LinearLayout rootView,
			@NonNull HuiListElementBullet egaCareProviderConsentBullet,
			@NonNull HuiFsParagraph egaCareProviderConsentConsent,
			@NonNull HuiLinkTextView egaCareProviderConsentDataPrivacyText) {
		this.rootView = rootView;
		this.egaCareProviderConsentBullet = egaCareProviderConsentBullet;
		this.egaCareProviderConsentConsent = egaCareProviderConsentConsent;
		this.egaCareProviderConsentDataPrivacyText = egaCareProviderConsentDataPrivacyText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaCareProviderConsentFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaCareProviderConsentFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot stays false even when attaching, so bind always receives the layout's own
		// root. When LayoutInflater attaches a view itself, it returns the parent instead.
		View root = inflater.inflate(R.layout.ega_care_provider_consent_fragment, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaCareProviderConsentFragmentBinding bind(
			@NonNull View rootView) {
		int id;
		// Each step stores the ID before the lookup, so after a break the variable names exactly
		// the view that was missing. For example, a missing data privacy text leaves id at
		// ega_care_provider_consent_data_privacy_text.
		missingId: {
			id = R.id.ega_care_provider_consent_bullet;
			HuiListElementBullet egaCareProviderConsentBullet = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderConsentBullet == null) {
				break missingId;
			}

			id = R.id.ega_care_provider_consent_consent;
			HuiFsParagraph egaCareProviderConsentConsent = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderConsentConsent == null) {
				break missingId;
			}

			id = R.id.ega_care_provider_consent_data_privacy_text;
			HuiLinkTextView egaCareProviderConsentDataPrivacyText = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderConsentDataPrivacyText == null) {
				break missingId;
			}

			return new EgaCareProviderConsentFragmentBinding((LinearLayout) rootView,
					egaCareProviderConsentBullet, egaCareProviderConsentConsent,
					egaCareProviderConsentDataPrivacyText);
		}
		// A missing view is reported as an exception, never as a partial binding, which keeps
		// every public field non-null as declared.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
