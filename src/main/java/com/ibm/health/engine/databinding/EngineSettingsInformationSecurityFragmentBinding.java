/*
 * Binds the views of the engine_settings_information_security_fragment layout: two paragraph
 * sections, each with a section title, under a root that must be a HuiActionHeaderViewFrame and
 * also serves as the header field. Both inflate methods end in bind, which looks up the four
 * children by id in a fixed order. bind returns a holder only if all four are found, and otherwise
 * throws, naming the first missing id.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiSectionTitle;

public final class EngineSettingsInformationSecurityFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiFsParagraph egaSecurityDataSecuritySection;

  @NonNull
  public final HuiSectionTitle egaSecurityDataSecuritySectionTitle;

  /**
   * The same object as rootView, taken from the root by bind instead of by id.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaSecurityInformationHeader;

  @NonNull
  public final HuiFsParagraph egaSecurityMalwareSection;

  @NonNull
  public final HuiSectionTitle egaSecurityMalwareSectionTitle;

  private EngineSettingsInformationSecurityFragmentBinding(
      @NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiFsParagraph egaSecurityDataSecuritySection,
      @NonNull HuiSectionTitle egaSecurityDataSecuritySectionTitle,
      @NonNull HuiActionHeaderViewFrame egaSecurityInformationHeader,
      @NonNull HuiFsParagraph egaSecurityMalwareSection,
      @NonNull HuiSectionTitle egaSecurityMalwareSectionTitle) {
    this.rootView = rootView;
    this.egaSecurityDataSecuritySection = egaSecurityDataSecuritySection;
    this.egaSecurityDataSecuritySectionTitle = egaSecurityDataSecuritySectionTitle;
    this.egaSecurityInformationHeader = egaSecurityInformationHeader;
    this.egaSecurityMalwareSection = egaSecurityMalwareSection;
    this.egaSecurityMalwareSectionTitle = egaSecurityMalwareSectionTitle;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineSettingsInformationSecurityFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineSettingsInformationSecurityFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape layout parameters without attaching; a true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.engine_settings_information_security_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineSettingsInformationSecurityFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // A break skips the return and falls through to the throw; reaching the return means all four
    // children were present.
    missingId: {
      id = R.id.ega_security_data_security_section;
      HuiFsParagraph egaSecurityDataSecuritySection = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityDataSecuritySection == null) {
        break missingId;
      }

      id = R.id.ega_security_data_security_section_title;
      HuiSectionTitle egaSecurityDataSecuritySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityDataSecuritySectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root has another type, and does so only after
      // both data-security lookups have passed.
      HuiActionHeaderViewFrame egaSecurityInformationHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_security_malware_section;
      HuiFsParagraph egaSecurityMalwareSection = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityMalwareSection == null) {
        break missingId;
      }

      id = R.id.ega_security_malware_section_title;
      HuiSectionTitle egaSecurityMalwareSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaSecurityMalwareSectionTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor; the two HuiFsParagraph and two HuiSectionTitle
      // arguments share types, so swapping them would compile but bind the wrong views.
      return new EngineSettingsInformationSecurityFragmentBinding(
          (HuiActionHeaderViewFrame) rootView, egaSecurityDataSecuritySection,
          egaSecurityDataSecuritySectionTitle, egaSecurityInformationHeader,
          egaSecurityMalwareSection, egaSecurityMalwareSectionTitle);
    }
    // The message carries the full resource name of the first missing view in lookup order, even
    // when more than one view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
