/*
 * Binds the ega_datarequest_datapool_consent layout, a LinearLayout root holding two paragraphs
 * and a bullet container, to typed fields. inflate builds the layout and hands the root to bind,
 * or a caller binds an already inflated root. bind finds the agreement paragraph, the bullet
 * container and the cancellation-clause paragraph in that order. It returns only when all three
 * exist and otherwise throws naming the first one missing.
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

public final class EgaDatarequestDatapoolConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsParagraph egaDataRequestAgreement;

  @NonNull
  public final LinearLayout egaDatarequestConsentBulletContainer;

  @NonNull
  public final HuiFsParagraph egaDatarequestConsentServiceAgreementCancellationClause;

  private EgaDatarequestDatapoolConsentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsParagraph egaDataRequestAgreement,
      @NonNull LinearLayout egaDatarequestConsentBulletContainer,
      @NonNull HuiFsParagraph egaDatarequestConsentServiceAgreementCancellationClause) {
    this.rootView = rootView;
    this.egaDataRequestAgreement = egaDataRequestAgreement;
    this.egaDatarequestConsentBulletContainer = egaDatarequestConsentBulletContainer;
    this.egaDatarequestConsentServiceAgreementCancellationClause = egaDatarequestConsentServiceAgreementCancellationClause;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDatarequestDatapoolConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDatarequestDatapoolConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters, then adds the root by hand; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ega_datarequest_datapool_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDatarequestDatapoolConsentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing child;
    // falling through to the return means all three were found.
    missingId: {
      id = R.id.ega_data_request_agreement;
      HuiFsParagraph egaDataRequestAgreement = ViewBindings.findChildViewById(rootView, id);
      if (egaDataRequestAgreement == null) {
        break missingId;
      }

      id = R.id.ega_datarequest_consent_bullet_container;
      LinearLayout egaDatarequestConsentBulletContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaDatarequestConsentBulletContainer == null) {
        break missingId;
      }

      id = R.id.ega_datarequest_consent_service_agreement_cancellation_clause;
      HuiFsParagraph egaDatarequestConsentServiceAgreementCancellationClause = ViewBindings.findChildViewById(rootView, id);
      if (egaDatarequestConsentServiceAgreementCancellationClause == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new EgaDatarequestDatapoolConsentBinding((LinearLayout) rootView,
          egaDataRequestAgreement, egaDatarequestConsentBulletContainer,
          egaDatarequestConsentServiceAgreementCancellationClause);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
