/*
 * Binds the core-data registration fragment's layout, a LinearLayout root with one bullet element
 * and two paragraphs, to typed fields. Inflate builds the tree and passes its root to bind. Bind
 * checks the three ids in order and either returns the binding or throws naming the first id it
 * could not find.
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
 * @noinspection ClassCanBeRecord
 */
public final class EgaAuthenticationRegistrationCoreDataFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiListElementBullet egaRegistrationCoreDataBullet;

  @NonNull
  public final HuiFsParagraph egaRegistrationCoreDataConsentParagraphHeader;

  @NonNull
  public final HuiFsParagraph egaRegistrationCoreDataDataPrivacyText;

  /**
   * Only bind calls this, after all three lookups succeeded, so no field is ever null.
   */
  private EgaAuthenticationRegistrationCoreDataFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiListElementBullet egaRegistrationCoreDataBullet,
      @NonNull HuiFsParagraph egaRegistrationCoreDataConsentParagraphHeader,
      @NonNull HuiFsParagraph egaRegistrationCoreDataDataPrivacyText) {
    this.rootView = rootView;
    this.egaRegistrationCoreDataBullet = egaRegistrationCoreDataBullet;
    this.egaRegistrationCoreDataConsentParagraphHeader = egaRegistrationCoreDataConsentParagraphHeader;
    this.egaRegistrationCoreDataDataPrivacyText = egaRegistrationCoreDataDataPrivacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationRegistrationCoreDataFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout parameters for that parent but
   * stays detached, as fragments usually need.
   */
  @NonNull
  public static EgaAuthenticationRegistrationCoreDataFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_authentication_registration_core_data_fragment, parent, false);
    // The parent is used directly here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationRegistrationCoreDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // A break inside this block skips the return and falls through to the throw, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.ega_registration_core_data_bullet;
      HuiListElementBullet egaRegistrationCoreDataBullet = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationCoreDataBullet == null) {
        break missingId;
      }

      id = R.id.ega_registration_core_data_consent_paragraph_header;
      HuiFsParagraph egaRegistrationCoreDataConsentParagraphHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationCoreDataConsentParagraphHeader == null) {
        break missingId;
      }

      id = R.id.ega_registration_core_data_data_privacy_text;
      HuiFsParagraph egaRegistrationCoreDataDataPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (egaRegistrationCoreDataDataPrivacyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new EgaAuthenticationRegistrationCoreDataFragmentBinding((LinearLayout) rootView,
          egaRegistrationCoreDataBullet, egaRegistrationCoreDataConsentParagraphHeader,
          egaRegistrationCoreDataDataPrivacyText);
    }
    // For example, a layout without the header paragraph yields a message ending in the full
    // resource name of ega_registration_core_data_consent_paragraph_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
