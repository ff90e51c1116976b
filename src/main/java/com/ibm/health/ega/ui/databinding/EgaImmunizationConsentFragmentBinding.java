/*
 * Binds the consent screen layout to a typed holder. inflate builds the view tree from the layout
 * resource, then bind looks up seven required child views by ID and stores them next to the
 * LinearLayout root. Callers can use either inflate overload, or they can pass an already inflated
 * tree straight to bind. Every field is set once in the private constructor, so a holder only ever
 * reflects the tree it was built from. If a child is missing, construction stops with an exception
 * that names the absent ID.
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
import com.ibm.health.ui.HuiListElementBullet;

/**
 * Instances come only from bind, because the constructor is private, so any holder that exists has
 * passed all seven lookups.
 */
public final class EgaImmunizationConsentFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, which narrows the
   * plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiListElementBullet egaImmunizationConsentBirthdate;

  @NonNull
  public final HuiListElementBullet egaImmunizationConsentGender;

  @NonNull
  public final HuiFsParagraph egaImmunizationConsentHint;

  @NonNull
  public final HuiFsParagraph egaImmunizationConsentParagraphBody;

  @NonNull
  public final HuiFsParagraph egaImmunizationConsentParagraphHeader;

  @NonNull
  public final HuiFsParagraph egaImmunizationConsentServiceAgreementCancellationClause;

  @NonNull
  public final HuiListElementBullet egaImmunizationConsentVaccinations;

  /**
   * Only bind calls this, after every lookup has returned non-null, so none of the arguments
   * arrives as null.
   */
  private EgaImmunizationConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiListElementBullet egaImmunizationConsentBirthdate,
      @NonNull HuiListElementBullet egaImmunizationConsentGender,
      @NonNull HuiFsParagraph egaImmunizationConsentHint,
      @NonNull HuiFsParagraph egaImmunizationConsentParagraphBody,
      @NonNull HuiFsParagraph egaImmunizationConsentParagraphHeader,
      @NonNull HuiFsParagraph egaImmunizationConsentServiceAgreementCancellationClause,
      @NonNull HuiListElementBullet egaImmunizationConsentVaccinations) {
    this.rootView = rootView;
    this.egaImmunizationConsentBirthdate = egaImmunizationConsentBirthdate;
    this.egaImmunizationConsentGender = egaImmunizationConsentGender;
    this.egaImmunizationConsentHint = egaImmunizationConsentHint;
    this.egaImmunizationConsentParagraphBody = egaImmunizationConsentParagraphBody;
    this.egaImmunizationConsentParagraphHeader = egaImmunizationConsentParagraphHeader;
    this.egaImmunizationConsentServiceAgreementCancellationClause = egaImmunizationConsentServiceAgreementCancellationClause;
    this.egaImmunizationConsentVaccinations = egaImmunizationConsentVaccinations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller has to add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static EgaImmunizationConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always turned off here and done manually below instead.
    View root = inflater.inflate(R.layout.ega_immunization_consent_fragment, parent, false);
    // When attachToParent is true, parent is dereferenced, so that case needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationConsentFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step sets it before searching, so after a break
    // it names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, falling through to
    // the error path. Lookups run in a fixed order, so when several views are missing only the
    // first in that order is reported.
    missingId: {
      id = R.id.ega_immunization_consent_birthdate;
      HuiListElementBullet egaImmunizationConsentBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentBirthdate == null) {
        break missingId;
      }

      id = R.id.ega_immunization_consent_gender;
      HuiListElementBullet egaImmunizationConsentGender = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentGender == null) {
        break missingId;
      }

      id = R.id.ega_immunization_consent_hint;
      HuiFsParagraph egaImmunizationConsentHint = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentHint == null) {
        break missingId;
      }

      id = R.id.ega_immunization_consent_paragraph_body;
      HuiFsParagraph egaImmunizationConsentParagraphBody = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentParagraphBody == null) {
        break missingId;
      }

      id = R.id.ega_immunization_consent_paragraph_header;
      HuiFsParagraph egaImmunizationConsentParagraphHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentParagraphHeader == null) {
        break missingId;
      }

      id = R.id.ega_immunization_consent_service_agreement_cancellation_clause;
      HuiFsParagraph egaImmunizationConsentServiceAgreementCancellationClause = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentServiceAgreementCancellationClause == null) {
        break missingId;
      }

      id = R.id.ega_immunization_consent_vaccinations;
      HuiListElementBullet egaImmunizationConsentVaccinations = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationConsentVaccinations == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // a ClassCastException rather than the missing-view error.
      return new EgaImmunizationConsentFragmentBinding((LinearLayout) rootView,
          egaImmunizationConsentBirthdate, egaImmunizationConsentGender,
          egaImmunizationConsentHint, egaImmunizationConsentParagraphBody,
          egaImmunizationConsentParagraphHeader,
          egaImmunizationConsentServiceAgreementCancellationClause,
          egaImmunizationConsentVaccinations);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // gender row produces a message ending in id/ega_immunization_consent_gender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
