/*
 * Binds the consent layout, a LinearLayout with two paragraph views: a consent body and a
 * cancellation clause. inflate creates the tree and passes it to bind. bind finds both paragraphs
 * by id, in order, and returns a holder only if both exist. Otherwise it throws naming the first
 * one that is absent.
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

public final class EgaDocumentConsentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsParagraph egaCheckupConsentParagraphBody;

  @NonNull
  public final HuiFsParagraph egaDocumentServiceAgreementCancellationClause;

  private EgaDocumentConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsParagraph egaCheckupConsentParagraphBody,
      @NonNull HuiFsParagraph egaDocumentServiceAgreementCancellationClause) {
    this.rootView = rootView;
    this.egaCheckupConsentParagraphBody = egaCheckupConsentParagraphBody;
    this.egaDocumentServiceAgreementCancellationClause = egaDocumentServiceAgreementCancellationClause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is attached on the next line only when
    // asked.
    View root = inflater.inflate(R.layout.ega_document_consent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentConsentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump past the return, leaving id at the
    // missing view's resource id.
    missingId: {
      id = R.id.ega_checkup_consent_paragraph_body;
      HuiFsParagraph egaCheckupConsentParagraphBody = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupConsentParagraphBody == null) {
        break missingId;
      }

      id = R.id.ega_document_service_agreement_cancellation_clause;
      HuiFsParagraph egaDocumentServiceAgreementCancellationClause = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentServiceAgreementCancellationClause == null) {
        break missingId;
      }

      // Both paragraphs were found non-null by this point. The root is cast to LinearLayout, which
      // throws if the layout's root is another type.
      return new EgaDocumentConsentFragmentBinding((LinearLayout) rootView,
          egaCheckupConsentParagraphBody, egaDocumentServiceAgreementCancellationClause);
    }
    // If the body paragraph is missing, id is still R.id.ega_checkup_consent_paragraph_body, and
    // its resource name is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
