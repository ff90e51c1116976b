/*
 * Binds the profile screen layout: a LinearLayout root and nineteen required child views, among
 * them section headlines, label containers, a QR image and a save-key button. Both inflate
 * overloads inflate the layout unattached and hand it to bind. bind looks up each child in a fixed
 * order and stops at the first one absent. A successful bind yields an immutable holder whose
 * public fields cover the whole screen, so callers never search the tree themselves.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiInfoBlock;
import com.ibm.health.ui.HuiLabelContainer;
import com.ibm.health.ui.HuiSectionHeadline;

public final class EgaProfileFragmentBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, since the field is private.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id below the root, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout egaProfileContainer;

  @NonNull
  public final MaterialTextView egaProfileEgadataTitle;

  @NonNull
  public final TextView egaProfileFingerprintText;

  @NonNull
  public final HuiActionHeaderViewFrame egaProfileHeader;

  @NonNull
  public final HuiAppCompatButtonLink egaProfileLearnMoreBtn;

  @NonNull
  public final HuiLabelContainer egaProfilePersonalDataAgeGender;

  @NonNull
  public final LinearLayout egaProfilePersonalDataContainer;

  @NonNull
  public final HuiSectionHeadline egaProfilePersonalDataTitle;

  @NonNull
  public final ImageView egaProfileQrImage;

  @NonNull
  public final AppCompatButton egaProfileSaveKeyBtn;

  @NonNull
  public final HuiInfoBlock egaProfileSecurityKeyDescription;

  @NonNull
  public final TextView egaProfileSecurityKeyTitle;

  @NonNull
  public final HuiLabelContainer egaProfileSignindataClientNumber;

  @NonNull
  public final LinearLayout egaProfileSignindataContainer;

  @NonNull
  public final HuiFsParagraph egaProfileSignindataDescription;

  @NonNull
  public final HuiFsParagraph egaProfileSignindataHintDescription;

  @NonNull
  public final HuiLabelContainer egaProfileSignindataInsuranceNumber;

  @NonNull
  public final HuiLabelContainer egaProfileSignindataName;

  @NonNull
  public final HuiSectionHeadline egaProfileSignindataTitle;

  /**
   * Arguments are positional and several share a type: four HuiLabelContainer, two HuiFsParagraph,
   * two HuiSectionHeadline, two TextView and four LinearLayout counting the root. Swapping two of
   * the same type still compiles but wires the wrong view to a field, so keep the argument order
   * matching the fields.
   */
  private EgaProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaProfileContainer, @NonNull MaterialTextView egaProfileEgadataTitle,
      @NonNull TextView egaProfileFingerprintText,
      @NonNull HuiActionHeaderViewFrame egaProfileHeader,
      @NonNull HuiAppCompatButtonLink egaProfileLearnMoreBtn,
      @NonNull HuiLabelContainer egaProfilePersonalDataAgeGender,
      @NonNull LinearLayout egaProfilePersonalDataContainer,
      @NonNull HuiSectionHeadline egaProfilePersonalDataTitle,
      @NonNull ImageView egaProfileQrImage, @NonNull AppCompatButton egaProfileSaveKeyBtn,
      @NonNull HuiInfoBlock egaProfileSecurityKeyDescription,
      @NonNull TextView egaProfileSecurityKeyTitle,
      @NonNull HuiLabelContainer egaProfileSignindataClientNumber,
      @NonNull LinearLayout egaProfileSignindataContainer,
      @NonNull HuiFsParagraph egaProfileSignindataDescription,
      @NonNull HuiFsParagraph egaProfileSignindataHintDescription,
      @NonNull HuiLabelContainer egaProfileSignindataInsuranceNumber,
      @NonNull HuiLabelContainer egaProfileSignindataName,
      @NonNull HuiSectionHeadline egaProfileSignindataTitle) {
    this.rootView = rootView;
    this.egaProfileContainer = egaProfileContainer;
    this.egaProfileEgadataTitle = egaProfileEgadataTitle;
    this.egaProfileFingerprintText = egaProfileFingerprintText;
    this.egaProfileHeader = egaProfileHeader;
    this.egaProfileLearnMoreBtn = egaProfileLearnMoreBtn;
    this.egaProfilePersonalDataAgeGender = egaProfilePersonalDataAgeGender;
    this.egaProfilePersonalDataContainer = egaProfilePersonalDataContainer;
    this.egaProfilePersonalDataTitle = egaProfilePersonalDataTitle;
    this.egaProfileQrImage = egaProfileQrImage;
    this.egaProfileSaveKeyBtn = egaProfileSaveKeyBtn;
    this.egaProfileSecurityKeyDescription = egaProfileSecurityKeyDescription;
    this.egaProfileSecurityKeyTitle = egaProfileSecurityKeyTitle;
    this.egaProfileSignindataClientNumber = egaProfileSignindataClientNumber;
    this.egaProfileSignindataContainer = egaProfileSignindataContainer;
    this.egaProfileSignindataDescription = egaProfileSignindataDescription;
    this.egaProfileSignindataHintDescription = egaProfileSignindataHintDescription;
    this.egaProfileSignindataInsuranceNumber = egaProfileSignindataInsuranceNumber;
    this.egaProfileSignindataName = egaProfileSignindataName;
    this.egaProfileSignindataTitle = egaProfileSignindataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not applied against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false so root is the inflated LinearLayout rather than the
    // parent. Attaching happens afterwards and only works with a non-null parent.
    View root = inflater.inflate(R.layout.ega_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaProfileFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it naming the absent view.
      // Lookups run in alphabetical order of their ids, which decides which id the error names
      // when several are missing.
      id = R.id.ega_profile_container;
      LinearLayout egaProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileContainer == null) {
        break missingId;
      }

      id = R.id.ega_profile_egadata_title;
      // Typed as MaterialTextView, so a plain TextView under this id throws ClassCastException at
      // assignment rather than giving a missing-view error.
      MaterialTextView egaProfileEgadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileEgadataTitle == null) {
        break missingId;
      }

      id = R.id.ega_profile_fingerprint_text;
      TextView egaProfileFingerprintText = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileFingerprintText == null) {
        break missingId;
      }

      id = R.id.ega_profile_header;
      // The header is a child of the root LinearLayout, so it is found by search; in bindings
      // whose root is such a frame, the root is cast instead.
      HuiActionHeaderViewFrame egaProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileHeader == null) {
        break missingId;
      }

      id = R.id.ega_profile_learn_more_btn;
      HuiAppCompatButtonLink egaProfileLearnMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileLearnMoreBtn == null) {
        break missingId;
      }

      id = R.id.ega_profile_personal_data_age_gender;
      // A null result means no descendant below rootView carries this id; visibility does not
      // matter, so a GONE view is still found.
      HuiLabelContainer egaProfilePersonalDataAgeGender = ViewBindings.findChildViewById(rootView, id);
      if (egaProfilePersonalDataAgeGender == null) {
        break missingId;
      }

      id = R.id.ega_profile_personal_data_container;
      LinearLayout egaProfilePersonalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaProfilePersonalDataContainer == null) {
        break missingId;
      }

      id = R.id.ega_profile_personal_data_title;
      HuiSectionHeadline egaProfilePersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProfilePersonalDataTitle == null) {
        break missingId;
      }

      id = R.id.ega_profile_qr_image;
      // Example: if both ega_profile_qr_image and ega_profile_signindata_name are absent, the
      // break here wins and the message names the QR image id.
      ImageView egaProfileQrImage = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileQrImage == null) {
        break missingId;
      }

      id = R.id.ega_profile_save_key_btn;
      // Typed as AppCompatButton; any subclass under this id also passes, since the assignment
      // cast accepts subclasses.
      AppCompatButton egaProfileSaveKeyBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSaveKeyBtn == null) {
        break missingId;
      }

      id = R.id.ega_profile_security_key_description;
      HuiInfoBlock egaProfileSecurityKeyDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSecurityKeyDescription == null) {
        break missingId;
      }

      id = R.id.ega_profile_security_key_title;
      TextView egaProfileSecurityKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSecurityKeyTitle == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_client_number;
      HuiLabelContainer egaProfileSignindataClientNumber = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSignindataClientNumber == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_container;
      LinearLayout egaProfileSignindataContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSignindataContainer == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_description;
      HuiFsParagraph egaProfileSignindataDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSignindataDescription == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_hint_description;
      // Shares the HuiFsParagraph type with the previous lookup, so only the id tells the two
      // apart.
      HuiFsParagraph egaProfileSignindataHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSignindataHintDescription == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_insurance_number;
      HuiLabelContainer egaProfileSignindataInsuranceNumber = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSignindataInsuranceNumber == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_name;
      HuiLabelContainer egaProfileSignindataName = ViewBindings.findChildViewById(rootView, id);
      if (egaProfileSignindataName == null) {
        break missingId;
      }

      id = R.id.ega_profile_signindata_title;
      HuiSectionHeadline egaProfileSignindataTitle = ViewBindings.findChildViewById(rootView, id);
      // Last check; getting past it means all nineteen required views exist with the expected
      // types.
      if (egaProfileSignindataTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, and
      // it runs only after all nineteen children were found.
      return new EgaProfileFragmentBinding((LinearLayout) rootView, egaProfileContainer,
          egaProfileEgadataTitle, egaProfileFingerprintText, egaProfileHeader,
          egaProfileLearnMoreBtn, egaProfilePersonalDataAgeGender, egaProfilePersonalDataContainer,
          egaProfilePersonalDataTitle, egaProfileQrImage, egaProfileSaveKeyBtn,
          egaProfileSecurityKeyDescription, egaProfileSecurityKeyTitle,
          egaProfileSignindataClientNumber, egaProfileSignindataContainer,
          egaProfileSignindataDescription, egaProfileSignindataHintDescription,
          egaProfileSignindataInsuranceNumber, egaProfileSignindataName, egaProfileSignindataTitle);
    }
    // id is the last one assigned before the break, the first missing id in lookup order.
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers handling a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
