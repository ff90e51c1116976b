/*
 * Holds typed references to the consent section of the anamnesis PDF layout: a HuiFsCheckbox, a
 * HuiLinkTextView and an inner LinearLayout, all under a LinearLayout root. inflate loads the
 * layout and defers to bind. bind looks up the three views by id in a fixed order and builds the
 * binding only when every one is found. The first absent view stops the lookup and its resource
 * name goes into a NullPointerException, so a returned binding never holds a null field.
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
import com.ibm.health.ui.HuiFsCheckbox;
import com.ibm.health.ui.HuiLinkTextView;

public final class EgaAnamnesisPdfConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiFsCheckbox egaAnamnesisConsentCheckbox;

  @NonNull
  public final HuiLinkTextView egaAnamnesisConsentDataPrivacyText;

  @NonNull
  public final LinearLayout egaAnamnesisPdfConsentContainer;

  private EgaAnamnesisPdfConsentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiFsCheckbox egaAnamnesisConsentCheckbox,
      @NonNull HuiLinkTextView egaAnamnesisConsentDataPrivacyText,
      @NonNull LinearLayout egaAnamnesisPdfConsentContainer) {
    this.rootView = rootView;
    this.egaAnamnesisConsentCheckbox = egaAnamnesisConsentCheckbox;
    this.egaAnamnesisConsentDataPrivacyText = egaAnamnesisConsentDataPrivacyText;
    this.egaAnamnesisPdfConsentContainer = egaAnamnesisPdfConsentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAnamnesisPdfConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAnamnesisPdfConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, so bind
    // always receives the inflated root itself rather than the parent, which inflating with attach
    // set to true would return.
    View root = inflater.inflate(R.layout.ega_anamnesis_pdf_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAnamnesisPdfConsentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ega_anamnesis_consent_checkbox;
      HuiFsCheckbox egaAnamnesisConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisConsentCheckbox == null) {
        break missingId;
      }

      // Each lookup overwrites id before its null check, so after a break id names exactly the
      // view that was missing. For example, a found checkbox but missing privacy text reports
      // ega_anamnesis_consent_data_privacy_text.
      id = R.id.ega_anamnesis_consent_data_privacy_text;
      HuiLinkTextView egaAnamnesisConsentDataPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisConsentDataPrivacyText == null) {
        break missingId;
      }

      id = R.id.ega_anamnesis_pdf_consent_container;
      LinearLayout egaAnamnesisPdfConsentContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAnamnesisPdfConsentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException rather than the missing-view error.
      return new EgaAnamnesisPdfConsentBinding((LinearLayout) rootView, egaAnamnesisConsentCheckbox,
          egaAnamnesisConsentDataPrivacyText, egaAnamnesisPdfConsentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
