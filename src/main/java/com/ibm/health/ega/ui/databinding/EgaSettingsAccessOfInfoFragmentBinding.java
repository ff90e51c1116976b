/*
 * Binds the ega_settings_access_of_info_fragment layout to final fields, one per child view, with
 * the root typed as HuiActionHeaderViewFrame. The two inflate overloads differ only in whether a
 * parent is given, and both pass the new tree to bind. bind fills its locals in a fixed order by
 * searching below the root, and builds the instance only when every required child exists. The
 * header field is not looked up at all: it is the root view itself, so getRoot and
 * egaAccessInfoHeader return the same object. The first missing child aborts with a
 * NullPointerException naming its resource.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiSectionNavigationView;

public final class EgaSettingsAccessOfInfoFragmentBinding implements ViewBinding {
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

  private EgaSettingsAccessOfInfoFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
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
    return rootView;
  }

  @NonNull
  public static EgaSettingsAccessOfInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSettingsAccessOfInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the new root instead of the parent, and bind must
    // receive the root. The parent still shapes the layout params, and when attachToParent is true
    // it must not be null because addView is then called on it.
    View root = inflater.inflate(R.layout.ega_settings_access_of_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaSettingsAccessOfInfoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ega_access_info_data_export_title;
      // Each lookup sets id before it searches, so a break at any point leaves id naming exactly
      // that child.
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

      // Casts the root instead of searching for it, because findChildViewById looks only at
      // descendants and would never return the root. No id is assigned first, so this step cannot
      // end in the missing-view path, and a wrong root type throws ClassCastException here.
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
      // Both containers are LinearLayouts found inside the root; a view with the matching id but
      // of another type would fail at this assignment rather than being reported as missing.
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

      // The root is cast again for the rootView field, and it is the same object already held in
      // egaAccessInfoHeader.
      return new EgaSettingsAccessOfInfoFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaAccessInfoDataExportTitle, egaAccessInfoDataSectionDescriptionParagraph,
          egaAccessInfoFaqTitle, egaAccessInfoGeneralParagraph, egaAccessInfoHeader,
          egaAccessInfoPrivacyParagraph, egaAccessInfoPrivacyTitle,
          egaAccessInfoProfileAgreementContainer, egaAccessInfoProfileAgreementParagraph,
          egaAccessInfoProfileContainer, egaAccessInfoProfileDescriptionParagraph);
    }
    // The name has the form package:id/entry. For example, if the five earlier lookups succeed but
    // the privacy title is absent, it ends in id/ega_access_info_privacy_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
