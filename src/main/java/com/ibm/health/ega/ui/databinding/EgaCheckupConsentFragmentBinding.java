/*
 * Binds the consent screen, a LinearLayout with four paragraph views and three bullet views, so
 * callers can set text on each without id lookups. inflate builds the tree and hands it to bind.
 * bind searches the seven ids one by one and stops at the first miss. On success it passes all
 * seven views plus the root to the private constructor; on a miss it throws NullPointerException
 * carrying that id's resource name. Every one of the seven views must exist in the layout for
 * binding to succeed.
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

public final class EgaCheckupConsentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsParagraph egaCheckupConsentParagraphBody;

  @NonNull
  public final HuiFsParagraph egaCheckupServiceAgreementCancellationClause;

  @NonNull
  public final HuiListElementBullet egaProcedureConsentBirthdate;

  @NonNull
  public final HuiListElementBullet egaProcedureConsentGender;

  @NonNull
  public final HuiFsParagraph egaProcedureConsentHint;

  @NonNull
  public final HuiFsParagraph egaProcedureConsentParagraphHeader;

  @NonNull
  public final HuiListElementBullet egaProcedureConsentPreventions;

  /**
   * Several parameters share a type, four HuiFsParagraph and three HuiListElementBullet, so two
   * same-typed arguments swapped at the call in bind would still compile but wire the wrong view
   * to a field; keep the argument order matching this list.
   */
  private EgaCheckupConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsParagraph egaCheckupConsentParagraphBody,
      @NonNull HuiFsParagraph egaCheckupServiceAgreementCancellationClause,
      @NonNull HuiListElementBullet egaProcedureConsentBirthdate,
      @NonNull HuiListElementBullet egaProcedureConsentGender,
      @NonNull HuiFsParagraph egaProcedureConsentHint,
      @NonNull HuiFsParagraph egaProcedureConsentParagraphHeader,
      @NonNull HuiListElementBullet egaProcedureConsentPreventions) {
    this.rootView = rootView;
    this.egaCheckupConsentParagraphBody = egaCheckupConsentParagraphBody;
    this.egaCheckupServiceAgreementCancellationClause = egaCheckupServiceAgreementCancellationClause;
    this.egaProcedureConsentBirthdate = egaProcedureConsentBirthdate;
    this.egaProcedureConsentGender = egaProcedureConsentGender;
    this.egaProcedureConsentHint = egaProcedureConsentHint;
    this.egaProcedureConsentParagraphHeader = egaProcedureConsentParagraphHeader;
    this.egaProcedureConsentPreventions = egaProcedureConsentPreventions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.ega_checkup_consent_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupConsentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so on break id identifies the failed view. For
    // example, if the body, clause and birthdate views are found but the gender view is not, the
    // exception names ega_procedure_consent_gender, and no later id is checked.
    missingId: {
      id = R.id.ega_checkup_consent_paragraph_body;
      HuiFsParagraph egaCheckupConsentParagraphBody = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupConsentParagraphBody == null) {
        break missingId;
      }

      id = R.id.ega_checkup_service_agreement_cancellation_clause;
      HuiFsParagraph egaCheckupServiceAgreementCancellationClause = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupServiceAgreementCancellationClause == null) {
        break missingId;
      }

      id = R.id.ega_procedure_consent_birthdate;
      HuiListElementBullet egaProcedureConsentBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (egaProcedureConsentBirthdate == null) {
        break missingId;
      }

      id = R.id.ega_procedure_consent_gender;
      HuiListElementBullet egaProcedureConsentGender = ViewBindings.findChildViewById(rootView, id);
      if (egaProcedureConsentGender == null) {
        break missingId;
      }

      id = R.id.ega_procedure_consent_hint;
      HuiFsParagraph egaProcedureConsentHint = ViewBindings.findChildViewById(rootView, id);
      if (egaProcedureConsentHint == null) {
        break missingId;
      }

      id = R.id.ega_procedure_consent_paragraph_header;
      HuiFsParagraph egaProcedureConsentParagraphHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaProcedureConsentParagraphHeader == null) {
        break missingId;
      }

      id = R.id.ega_procedure_consent_preventions;
      HuiListElementBullet egaProcedureConsentPreventions = ViewBindings.findChildViewById(rootView, id);
      if (egaProcedureConsentPreventions == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes a LinearLayout root and
      // throws ClassCastException otherwise.
      return new EgaCheckupConsentFragmentBinding((LinearLayout) rootView,
          egaCheckupConsentParagraphBody, egaCheckupServiceAgreementCancellationClause,
          egaProcedureConsentBirthdate, egaProcedureConsentGender, egaProcedureConsentHint,
          egaProcedureConsentParagraphHeader, egaProcedureConsentPreventions);
    }
    // Resolves the int id held at the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
