/*
 * Binds the app-to-app consent fragment layout. inflate builds
 * R.layout.ega_app2app_consent_fragment, then bind resolves four children (a bullet container, a
 * third-party icon, and body and header paragraphs) and wraps them with the LinearLayout root.
 * Lookups run in a fixed order and stop at the first absent id, so the thrown NullPointerException
 * names a single resource even when several are missing. A returned binding therefore has all four
 * references set, and getRoot returns the view that was bound.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsParagraph;

public final class EgaApp2appConsentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This LinearLayout child is separate from the private root; both share a type, but only this
   * one is found by id.
   */
  @NonNull
  public final LinearLayout egaApp2appConsentBulletContainer;

  @NonNull
  public final ImageView egaApp2appConsentIconThirdParty;

  @NonNull
  public final HuiFsParagraph egaApp2appConsentParagraphBody;

  @NonNull
  public final HuiFsParagraph egaApp2appConsentParagraphHeader;

  private EgaApp2appConsentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout egaApp2appConsentBulletContainer,
      @NonNull ImageView egaApp2appConsentIconThirdParty,
      @NonNull HuiFsParagraph egaApp2appConsentParagraphBody,
      @NonNull HuiFsParagraph egaApp2appConsentParagraphHeader) {
    this.rootView = rootView;
    this.egaApp2appConsentBulletContainer = egaApp2appConsentBulletContainer;
    this.egaApp2appConsentIconThirdParty = egaApp2appConsentIconThirdParty;
    this.egaApp2appConsentParagraphBody = egaApp2appConsentParagraphBody;
    this.egaApp2appConsentParagraphHeader = egaApp2appConsentParagraphHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaApp2appConsentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaApp2appConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only; attaching happens via addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_app2app_consent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaApp2appConsentFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ega_app2app_consent_bullet_container;
      LinearLayout egaApp2appConsentBulletContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaApp2appConsentBulletContainer == null) {
        break missingId;
      }

      id = R.id.ega_app2app_consent_icon_third_party;
      ImageView egaApp2appConsentIconThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (egaApp2appConsentIconThirdParty == null) {
        break missingId;
      }

      id = R.id.ega_app2app_consent_paragraph_body;
      HuiFsParagraph egaApp2appConsentParagraphBody = ViewBindings.findChildViewById(rootView, id);
      if (egaApp2appConsentParagraphBody == null) {
        break missingId;
      }

      // For example, with both the icon and the header missing, the icon check runs first and
      // breaks out, so the message names ega_app2app_consent_icon_third_party and the header is
      // never checked.
      id = R.id.ega_app2app_consent_paragraph_header;
      HuiFsParagraph egaApp2appConsentParagraphHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaApp2appConsentParagraphHeader == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new EgaApp2appConsentFragmentBinding((LinearLayout) rootView,
          egaApp2appConsentBulletContainer, egaApp2appConsentIconThirdParty,
          egaApp2appConsentParagraphBody, egaApp2appConsentParagraphHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
