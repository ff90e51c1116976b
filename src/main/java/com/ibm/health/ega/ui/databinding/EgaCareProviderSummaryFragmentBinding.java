/*
 * Collects the views of the care provider summary layout, rooted in a
 * HuiRecyclerAwareNestedScrollView, into final public fields: two LinearLayout containers, two
 * paragraphs and a header. Callers create it through inflate, which builds the hierarchy and
 * delegates to bind, or call bind directly on an existing root. bind checks the five IDs one after
 * another and constructs the holder only when all of them are present.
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
import com.ibm.health.ui.HuiFsHeader;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiRecyclerAwareNestedScrollView;

public final class EgaCareProviderSummaryFragmentBinding implements ViewBinding {
	/**
	 * Exposed only through getRoot, whose return type is the concrete scroll view, so callers need
	 * no cast.
	 */
	@NonNull
	private final HuiRecyclerAwareNestedScrollView rootView;

	@NonNull
	public final LinearLayout egaCareProviderSummaryContainer;

	@NonNull
	public final HuiFsParagraph egaCareProviderSummaryDocuments;

	/**
	 * Required like every other field: bind fails if the layout has no view with this ID.
	 */
	@NonNull
	public final LinearLayout egaCareProviderSummaryEmpty;

	@NonNull
	public final HuiFsParagraph egaCareProviderSummaryParagraph;

	@NonNull
	public final HuiFsHeader egaCareProviderSummaryTitle;

	private EgaCareProviderSummaryFragmentBinding(
			@NonNull HuiRecyclerAwareNestedScrollView rootView,
			@NonNull LinearLayout egaCareProviderSummaryContainer,
			@NonNull HuiFsParagraph egaCareProviderSummaryDocuments,
			@NonNull LinearLayout egaCareProviderSummaryEmpty,
			@NonNull HuiFsParagraph egaCareProviderSummaryParagraph,
			@NonNull HuiFsHeader egaCareProviderSummaryTitle) {
		this.rootView = rootView;
		this.egaCareProviderSummaryContainer = egaCareProviderSummaryContainer;
		this.egaCareProviderSummaryDocuments = egaCareProviderSummaryDocuments;
		this.egaCareProviderSummaryEmpty = egaCareProviderSummaryEmpty;
		this.egaCareProviderSummaryParagraph = egaCareProviderSummaryParagraph;
		this.egaCareProviderSummaryTitle = egaCareProviderSummaryTitle;
	}

	@Override
	@NonNull
	public HuiRecyclerAwareNestedScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static EgaCareProviderSummaryFragmentBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EgaCareProviderSummaryFragmentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating without attaching returns the layout's own root, which bind needs. With
		// attachToParent true, the parent must be non-null for the addView below.
		View root = inflater.inflate(R.layout.ega_care_provider_summary_fragment, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EgaCareProviderSummaryFragmentBinding bind(
			@NonNull View rootView) {
		int id;
		// Five lookups run in alphabetical ID order. The first absent ID ends the block and
		// becomes the exception message; for example, ega_care_provider_summary_empty is named
		// when only that view is missing.
		missingId: {
			id = R.id.ega_care_provider_summary_container;
			LinearLayout egaCareProviderSummaryContainer = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderSummaryContainer == null) {
				break missingId;
			}

			id = R.id.ega_care_provider_summary_documents;
			HuiFsParagraph egaCareProviderSummaryDocuments = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderSummaryDocuments == null) {
				break missingId;
			}

			id = R.id.ega_care_provider_summary_empty;
			LinearLayout egaCareProviderSummaryEmpty = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderSummaryEmpty == null) {
				break missingId;
			}

			id = R.id.ega_care_provider_summary_paragraph;
			HuiFsParagraph egaCareProviderSummaryParagraph = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderSummaryParagraph == null) {
				break missingId;
			}

			id = R.id.ega_care_provider_summary_title;
			HuiFsHeader egaCareProviderSummaryTitle = ViewBindings
					.findChildViewById(rootView, id);
			if (egaCareProviderSummaryTitle == null) {
				break missingId;
			}

			// The cast to the custom scroll view fails with ClassCastException if the layout's
			// root is another view type.
			return new EgaCareProviderSummaryFragmentBinding(
					(HuiRecyclerAwareNestedScrollView) rootView,
					egaCareProviderSummaryContainer,
					egaCareProviderSummaryDocuments, egaCareProviderSummaryEmpty,
					egaCareProviderSummaryParagraph, egaCareProviderSummaryTitle);
		}
		// Reached only through a break, so id holds the ID of the view that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
