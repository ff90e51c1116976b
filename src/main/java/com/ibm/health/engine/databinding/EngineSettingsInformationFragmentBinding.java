/*
 * Binds the views of the engine_settings_information_fragment layout, an information screen with
 * eight section navigation entries, to typed fields. Either inflate method inflates the layout
 * without attaching it, attaches it on request, and hands the root to bind. bind looks up eleven
 * children by id in a fixed order and returns a holder only if all are present. The root must be a
 * HuiActionHeaderViewFrame and is stored both as rootView and as the header field.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiSectionNavigationView;

/**
 * A holder is bound to one inflated tree; its final fields never change, so a tree inflated again
 * needs a new holder.
 */
public final class EngineSettingsInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final TextView egaEngineSettingsInfoDescription;

  @NonNull
  public final TextView egaEngineSettingsInfoTitle;

  /**
   * Unlike the header, the scroll view is a child found by id rather than the root itself.
   */
  @NonNull
  public final ScrollView egaInformationScroll;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationAccessOfInformation;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationConsents;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationDataPrivacy;

  /**
   * Same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaLegalInformationHeader;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationOpenSourceLicenses;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationProviderInfo;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationSecurityInformation;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationSnomed;

  @NonNull
  public final HuiSectionNavigationView egaLegalInformationTermsAndConditions;

  /**
   * Reached only from bind, after all eleven lookups have returned non-null views.
   */
  private EngineSettingsInformationFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull TextView egaEngineSettingsInfoDescription,
      @NonNull TextView egaEngineSettingsInfoTitle, @NonNull ScrollView egaInformationScroll,
      @NonNull HuiSectionNavigationView egaLegalInformationAccessOfInformation,
      @NonNull HuiSectionNavigationView egaLegalInformationConsents,
      @NonNull HuiSectionNavigationView egaLegalInformationDataPrivacy,
      @NonNull HuiActionHeaderViewFrame egaLegalInformationHeader,
      @NonNull HuiSectionNavigationView egaLegalInformationOpenSourceLicenses,
      @NonNull HuiSectionNavigationView egaLegalInformationProviderInfo,
      @NonNull HuiSectionNavigationView egaLegalInformationSecurityInformation,
      @NonNull HuiSectionNavigationView egaLegalInformationSnomed,
      @NonNull HuiSectionNavigationView egaLegalInformationTermsAndConditions) {
    this.rootView = rootView;
    this.egaEngineSettingsInfoDescription = egaEngineSettingsInfoDescription;
    this.egaEngineSettingsInfoTitle = egaEngineSettingsInfoTitle;
    this.egaInformationScroll = egaInformationScroll;
    this.egaLegalInformationAccessOfInformation = egaLegalInformationAccessOfInformation;
    this.egaLegalInformationConsents = egaLegalInformationConsents;
    this.egaLegalInformationDataPrivacy = egaLegalInformationDataPrivacy;
    this.egaLegalInformationHeader = egaLegalInformationHeader;
    this.egaLegalInformationOpenSourceLicenses = egaLegalInformationOpenSourceLicenses;
    this.egaLegalInformationProviderInfo = egaLegalInformationProviderInfo;
    this.egaLegalInformationSecurityInformation = egaLegalInformationSecurityInformation;
    this.egaLegalInformationSnomed = egaLegalInformationSnomed;
    this.egaLegalInformationTermsAndConditions = egaLegalInformationTermsAndConditions;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    // Returns the root typed as HuiActionHeaderViewFrame, so callers need no cast to use it.
    return rootView;
  }

  @NonNull
  public static EngineSettingsInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root carries no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineSettingsInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only provides layout parameters; the view is attached below at most
    // once.
    View root = inflater.inflate(R.layout.engine_settings_information_fragment, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineSettingsInformationFragmentBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so that after a break it identifies the missing view.
    int id;
    // Breaking out of this labeled block bypasses the return and leads to the exception; the
    // return is reached only when every lookup succeeded.
    missingId: {
      id = R.id.ega_engine_settings_info_description;
      // The generic result is cast to the declared variable type, so a view of another type under
      // this id throws ClassCastException rather than breaking out of the block.
      TextView egaEngineSettingsInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaEngineSettingsInfoDescription == null) {
        break missingId;
      }

      id = R.id.ega_engine_settings_info_title;
      TextView egaEngineSettingsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaEngineSettingsInfoTitle == null) {
        break missingId;
      }

      id = R.id.ega_information_scroll;
      ScrollView egaInformationScroll = ViewBindings.findChildViewById(rootView, id);
      if (egaInformationScroll == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_access_of_information;
      HuiSectionNavigationView egaLegalInformationAccessOfInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationAccessOfInformation == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_consents;
      HuiSectionNavigationView egaLegalInformationConsents = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationConsents == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_data_privacy;
      HuiSectionNavigationView egaLegalInformationDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationDataPrivacy == null) {
        break missingId;
      }

      // Taken from the root by cast and not by id; a root of another type throws
      // ClassCastException here, after six successful lookups.
      HuiActionHeaderViewFrame egaLegalInformationHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_legal_information_open_source_licenses;
      HuiSectionNavigationView egaLegalInformationOpenSourceLicenses = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationOpenSourceLicenses == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_provider_info;
      HuiSectionNavigationView egaLegalInformationProviderInfo = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationProviderInfo == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_security_information;
      HuiSectionNavigationView egaLegalInformationSecurityInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationSecurityInformation == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_snomed;
      HuiSectionNavigationView egaLegalInformationSnomed = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationSnomed == null) {
        break missingId;
      }

      id = R.id.ega_legal_information_terms_and_conditions;
      HuiSectionNavigationView egaLegalInformationTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (egaLegalInformationTermsAndConditions == null) {
        break missingId;
      }

      // The argument list must line up with the constructor; eight arguments share the
      // HuiSectionNavigationView type, so a swap would compile but bind the wrong entries.
      return new EngineSettingsInformationFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaEngineSettingsInfoDescription, egaEngineSettingsInfoTitle, egaInformationScroll,
          egaLegalInformationAccessOfInformation, egaLegalInformationConsents,
          egaLegalInformationDataPrivacy, egaLegalInformationHeader,
          egaLegalInformationOpenSourceLicenses, egaLegalInformationProviderInfo,
          egaLegalInformationSecurityInformation, egaLegalInformationSnomed,
          egaLegalInformationTermsAndConditions);
    }
    // Resolves the id last assigned, which is the first missing view in lookup order, to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException with that name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
