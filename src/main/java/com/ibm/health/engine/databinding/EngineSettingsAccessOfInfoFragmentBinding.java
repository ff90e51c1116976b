/*
 * Connects the views of the engine_settings_access_of_info_fragment layout to typed fields, so
 * callers reach each view without looking it up again. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required child by id and stops at the first one that is
 * absent. Only when every lookup succeeds does it build the holder through the private
 * constructor. The root must be a HuiActionHeaderViewFrame, and that same object also fills the
 * header field.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiSectionNavigationView;

/**
 * Each public field refers to a view inside the tree that was bound. All fields are final and set
 * once, so a holder stays tied to that tree and a fresh inflate needs a fresh holder.
 */
public final class EngineSettingsAccessOfInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiSectionNavigationView egaAccessInfoDataExportTitle;

  @NonNull
  public final TextView egaAccessInfoDataSectionDescriptionParagraph;

  @NonNull
  public final HuiSectionNavigationView egaAccessInfoFaqTitle;

  @NonNull
  public final TextView egaAccessInfoGeneralParagraph;

  /**
   * Refers to the same object as rootView rather than to a child, because bind assigns the root
   * itself to it.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaAccessInfoHeader;

  @NonNull
  public final TextView egaAccessInfoPrivacyParagraph;

  @NonNull
  public final HuiSectionNavigationView egaAccessInfoPrivacyTitle;

  @NonNull
  public final LinearLayout egaAccessInfoProfileAgreementContainer;

  @NonNull
  public final TextView egaAccessInfoProfileAgreementParagraph;

  @NonNull
  public final LinearLayout egaAccessInfoProfileContainer;

  @NonNull
  public final TextView egaAccessInfoProfileDescriptionParagraph;

  /**
   * Private, so instances arise only from bind, which has already found every argument before
   * calling this.
   */
  private EngineSettingsAccessOfInfoFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiSectionNavigationView egaAccessInfoDataExportTitle,
      @NonNull TextView egaAccessInfoDataSectionDescriptionParagraph,
      @NonNull HuiSectionNavigationView egaAccessInfoFaqTitle,
      @NonNull TextView egaAccessInfoGeneralParagraph,
      @NonNull HuiActionHeaderViewFrame egaAccessInfoHeader,
      @NonNull TextView egaAccessInfoPrivacyParagraph,
      @NonNull HuiSectionNavigationView egaAccessInfoPrivacyTitle,
      @NonNull LinearLayout egaAccessInfoProfileAgreementContainer,
      @NonNull TextView egaAccessInfoProfileAgreementParagraph,
      @NonNull LinearLayout egaAccessInfoProfileContainer,
      @NonNull TextView egaAccessInfoProfileDescriptionParagraph) {
    this.rootView = rootView;
    this.egaAccessInfoDataExportTitle = egaAccessInfoDataExportTitle;
    this.egaAccessInfoDataSectionDescriptionParagraph = egaAccessInfoDataSectionDescriptionParagraph;
    this.egaAccessInfoFaqTitle = egaAccessInfoFaqTitle;
    this.egaAccessInfoGeneralParagraph = egaAccessInfoGeneralParagraph;
    this.egaAccessInfoHeader = egaAccessInfoHeader;
    this.egaAccessInfoPrivacyParagraph = egaAccessInfoPrivacyParagraph;
    this.egaAccessInfoPrivacyTitle = egaAccessInfoPrivacyTitle;
    this.egaAccessInfoProfileAgreementContainer = egaAccessInfoProfileAgreementContainer;
    this.egaAccessInfoProfileAgreementParagraph = egaAccessInfoProfileAgreementParagraph;
    this.egaAccessInfoProfileContainer = egaAccessInfoProfileContainer;
    this.egaAccessInfoProfileDescriptionParagraph = egaAccessInfoProfileDescriptionParagraph;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    // Returns the root with its concrete type instead of the plain View of the ViewBinding
    // contract, so callers can use header-frame methods without a cast.
    return rootView;
  }

  @NonNull
  public static EngineSettingsAccessOfInfoFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; whoever
    // adds the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineSettingsAccessOfInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the inflater uses it only to build layout parameters
    // from the root's XML attributes and does not attach the view; any attaching happens below, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.engine_settings_access_of_info_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineSettingsAccessOfInfoFragmentBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress; each step assigns it before searching, so
    // after a break it still names the view that was missing.
    int id;
    // Any break leaves this labeled block, skips the return at its end and falls through to the
    // exception below; reaching the return means all ten children were found.
    missingId: {
      id = R.id.ega_access_info_data_export_title;
      // findChildViewById searches below the root, not the root itself; null means no view with
      // this id exists there. Its result type is inferred from the variable, so a view of another
      // type under this id fails with ClassCastException here.
      HuiSectionNavigationView egaAccessInfoDataExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoDataExportTitle == null) {
        break missingId;
      }

      id = R.id.ega_access_info_data_section_description_paragraph;
      TextView egaAccessInfoDataSectionDescriptionParagraph = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoDataSectionDescriptionParagraph == null) {
        break missingId;
      }

      id = R.id.ega_access_info_faq_title;
      HuiSectionNavigationView egaAccessInfoFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoFaqTitle == null) {
        break missingId;
      }

      id = R.id.ega_access_info_general_paragraph;
      TextView egaAccessInfoGeneralParagraph = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoGeneralParagraph == null) {
        break missingId;
      }

      // The header is the root itself, so there is no lookup; the cast throws ClassCastException
      // if the layout root has another type, and only after the four lookups above have passed.
      HuiActionHeaderViewFrame egaAccessInfoHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_access_info_privacy_paragraph;
      TextView egaAccessInfoPrivacyParagraph = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoPrivacyParagraph == null) {
        break missingId;
      }

      id = R.id.ega_access_info_privacy_title;
      HuiSectionNavigationView egaAccessInfoPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.ega_access_info_profile_agreement_container;
      LinearLayout egaAccessInfoProfileAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoProfileAgreementContainer == null) {
        break missingId;
      }

      id = R.id.ega_access_info_profile_agreement_paragraph;
      TextView egaAccessInfoProfileAgreementParagraph = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoProfileAgreementParagraph == null) {
        break missingId;
      }

      id = R.id.ega_access_info_profile_container;
      LinearLayout egaAccessInfoProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoProfileContainer == null) {
        break missingId;
      }

      id = R.id.ega_access_info_profile_description_paragraph;
      TextView egaAccessInfoProfileDescriptionParagraph = ViewBindings.findChildViewById(rootView, id);
      if (egaAccessInfoProfileDescriptionParagraph == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several of them share a type, so
      // swapping two would still compile but bind the wrong views.
      return new EngineSettingsAccessOfInfoFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaAccessInfoDataExportTitle, egaAccessInfoDataSectionDescriptionParagraph,
          egaAccessInfoFaqTitle, egaAccessInfoGeneralParagraph, egaAccessInfoHeader,
          egaAccessInfoPrivacyParagraph, egaAccessInfoPrivacyTitle,
          egaAccessInfoProfileAgreementContainer, egaAccessInfoProfileAgreementParagraph,
          egaAccessInfoProfileContainer, egaAccessInfoProfileDescriptionParagraph);
    }
    // Turns the failing id into its full resource name (package:type/entry) for the message;
    // because lookups run in a fixed order, only the first missing view in that order is reported
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The cause is a missing view, but the exception type is NullPointerException, so code that
    // catches it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
