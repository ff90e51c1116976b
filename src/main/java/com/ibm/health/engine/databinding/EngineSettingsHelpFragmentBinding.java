/*
 * Binds the views of the engine_settings_help_fragment layout to typed fields: seven children
 * looked up by id, plus the root, which must be a HuiActionHeaderViewFrame and also fills
 * egaHelpHeader. Both inflate methods end in bind. bind checks each id in a fixed order and either
 * returns a fully filled holder or throws, naming the first id it could not find.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiSectionNavigationView;

public final class EngineSettingsHelpFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final TextView egaHelpFaqDescription;

  @NonNull
  public final HuiSectionNavigationView egaHelpFaqLink;

  /**
   * Refers to the same object as rootView; bind fills it from the root and not by an id lookup.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaHelpHeader;

  @NonNull
  public final LinearLayout egaHelpHintsContainer;

  @NonNull
  public final AppCompatButton egaHelpHintsLink;

  @NonNull
  public final TextView egaHelpHintsText;

  @NonNull
  public final AppCompatButton egaHelpPhoneNumber;

  @NonNull
  public final TextView egaHelpPhoneNumberDescription;

  /**
   * Private, so a holder exists only after bind has found all seven children.
   */
  private EngineSettingsHelpFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull TextView egaHelpFaqDescription,
      @NonNull HuiSectionNavigationView egaHelpFaqLink,
      @NonNull HuiActionHeaderViewFrame egaHelpHeader,
      @NonNull LinearLayout egaHelpHintsContainer,
      @NonNull AppCompatButton egaHelpHintsLink,
      @NonNull TextView egaHelpHintsText,
      @NonNull AppCompatButton egaHelpPhoneNumber,
      @NonNull TextView egaHelpPhoneNumberDescription) {
    this.rootView = rootView;
    this.egaHelpFaqDescription = egaHelpFaqDescription;
    this.egaHelpFaqLink = egaHelpFaqLink;
    this.egaHelpHeader = egaHelpHeader;
    this.egaHelpHintsContainer = egaHelpHintsContainer;
    this.egaHelpHintsLink = egaHelpHintsLink;
    this.egaHelpHintsText = egaHelpHintsText;
    this.egaHelpPhoneNumber = egaHelpPhoneNumber;
    this.egaHelpPhoneNumberDescription = egaHelpPhoneNumberDescription;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineSettingsHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineSettingsHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent still shapes the layout
    // parameters, and attaching happens once below.
    View root = inflater.inflate(R.layout.engine_settings_help_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineSettingsHelpFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it names the view that failed.
    int id;
    // A break from this labeled block skips the return and reaches the throw; falling off the
    // block's end never happens without a break.
    missingId: {
      id = R.id.ega_help_faq_description;
      TextView egaHelpFaqDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpFaqDescription == null) {
        break missingId;
      }

      id = R.id.ega_help_faq_link;
      HuiSectionNavigationView egaHelpFaqLink = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpFaqLink == null) {
        break missingId;
      }

      // The root is used directly as the header; the cast throws ClassCastException for any other
      // root type, after the first two lookups have already run.
      HuiActionHeaderViewFrame egaHelpHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_help_hints_container;
      LinearLayout egaHelpHintsContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpHintsContainer == null) {
        break missingId;
      }

      id = R.id.ega_help_hints_link;
      // The result type is inferred from the variable, so if the view under this id is not an
      // AppCompatButton, assignment fails with ClassCastException instead of returning null.
      AppCompatButton egaHelpHintsLink = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpHintsLink == null) {
        break missingId;
      }

      id = R.id.ega_help_hints_text;
      TextView egaHelpHintsText = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpHintsText == null) {
        break missingId;
      }

      id = R.id.ega_help_phone_number;
      AppCompatButton egaHelpPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ega_help_phone_number_description;
      TextView egaHelpPhoneNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaHelpPhoneNumberDescription == null) {
        break missingId;
      }

      // Order must match the constructor; the two AppCompatButtons and three TextViews share
      // types, so a swap would compile but mix up views.
      return new EngineSettingsHelpFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaHelpFaqDescription, egaHelpFaqLink, egaHelpHeader, egaHelpHintsContainer,
          egaHelpHintsLink, egaHelpHintsText, egaHelpPhoneNumber, egaHelpPhoneNumberDescription);
    }
    // Looks up the resource name of the failing id, which is the first missing view in lookup
    // order, and reports it through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
