/*
 * Binds the master data consent layout, whose root is a ScrollView, to typed fields for a
 * checkbox, a text view, two link buttons and a confirm button. inflate builds the tree from the
 * layout resource and delegates to bind. bind checks each required child by id, throws naming the
 * first one missing, and otherwise passes all references to the private constructor. The root
 * appears twice, as rootView behind getRoot and as masterDataConsentHeaderFrame.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.HuiFsCheckbox;

/**
 * A view binding over engine_master_data_consent.xml
 */
public final class EngineMasterDataConsentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HuiFsCheckbox masterDataConsentCheckBox;

  @NonNull
  public final TextView masterDataConsentContent;

  /**
   * Filled from the root view itself rather than by an id lookup, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ScrollView masterDataConsentHeaderFrame;

  @NonNull
  public final HuiAppCompatButtonLink masterDataConsentLinkData;

  @NonNull
  public final HuiAppCompatButtonLink masterDataConsentLinkTerms;

  @NonNull
  public final AppCompatButton masterDataConsentSaveConfirm;

  private EngineMasterDataConsentBinding(@NonNull ScrollView rootView,
      @NonNull HuiFsCheckbox masterDataConsentCheckBox, @NonNull TextView masterDataConsentContent,
      @NonNull ScrollView masterDataConsentHeaderFrame,
      @NonNull HuiAppCompatButtonLink masterDataConsentLinkData,
      @NonNull HuiAppCompatButtonLink masterDataConsentLinkTerms,
      @NonNull AppCompatButton masterDataConsentSaveConfirm) {
    this.rootView = rootView;
    this.masterDataConsentCheckBox = masterDataConsentCheckBox;
    this.masterDataConsentContent = masterDataConsentContent;
    this.masterDataConsentHeaderFrame = masterDataConsentHeaderFrame;
    this.masterDataConsentLinkData = masterDataConsentLinkData;
    this.masterDataConsentLinkTerms = masterDataConsentLinkTerms;
    this.masterDataConsentSaveConfirm = masterDataConsentSaveConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineMasterDataConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineMasterDataConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the manual addView below keeps the return value the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.engine_master_data_consent, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineMasterDataConsentBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and stop at the first null; for example, if both link buttons are
    // absent, the error names master_data_consent_link_data.
    missingId: {
      id = R.id.master_data_consent_check_box;
      HuiFsCheckbox masterDataConsentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (masterDataConsentCheckBox == null) {
        break missingId;
      }

      id = R.id.master_data_consent_content;
      TextView masterDataConsentContent = ViewBindings.findChildViewById(rootView, id);
      if (masterDataConsentContent == null) {
        break missingId;
      }

      // A root of any other type throws a ClassCastException here, before the remaining lookups
      // run.
      ScrollView masterDataConsentHeaderFrame = (ScrollView) rootView;

      id = R.id.master_data_consent_link_data;
      HuiAppCompatButtonLink masterDataConsentLinkData = ViewBindings.findChildViewById(rootView, id);
      if (masterDataConsentLinkData == null) {
        break missingId;
      }

      id = R.id.master_data_consent_link_terms;
      HuiAppCompatButtonLink masterDataConsentLinkTerms = ViewBindings.findChildViewById(rootView, id);
      if (masterDataConsentLinkTerms == null) {
        break missingId;
      }

      id = R.id.master_data_consent_save_confirm;
      AppCompatButton masterDataConsentSaveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (masterDataConsentSaveConfirm == null) {
        break missingId;
      }

      return new EngineMasterDataConsentBinding((ScrollView) rootView, masterDataConsentCheckBox,
          masterDataConsentContent, masterDataConsentHeaderFrame, masterDataConsentLinkData,
          masterDataConsentLinkTerms, masterDataConsentSaveConfirm);
    }
    // The name comes from the id held when the block was left, and getResourceName throws if that
    // id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
