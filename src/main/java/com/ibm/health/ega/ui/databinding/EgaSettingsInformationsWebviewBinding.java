/*
 * Binds the settings web-view layout, whose LinearLayout root holds a SafeWebView and an
 * EgaDetailViewHeader. inflate builds the tree and passes the root to bind, which looks up both
 * views by id, web view first. bind throws a NullPointerException naming the first view that is
 * missing. Only a successful bind creates an instance, so both public fields are non-null.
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

import com.ibm.health.common.security.android.webview.SafeWebView;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader;

public final class EgaSettingsInformationsWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeWebView egaInformationsWebview;

  @NonNull
  public final EgaDetailViewHeader egaInformationsWebviewHeader;

  private EgaSettingsInformationsWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull SafeWebView egaInformationsWebview,
      @NonNull EgaDetailViewHeader egaInformationsWebviewHeader) {
    this.rootView = rootView;
    this.egaInformationsWebview = egaInformationsWebview;
    this.egaInformationsWebviewHeader = egaInformationsWebviewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaSettingsInformationsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSettingsInformationsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens below, so bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.ega_settings_informations_webview, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaSettingsInformationsWebviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the failed lookup.
    int id;
    // If the web view is missing, the header is never looked up and the message names
    // ega_informations_webview.
    missingId: {
      id = R.id.ega_informations_webview;
      SafeWebView egaInformationsWebview = ViewBindings.findChildViewById(rootView, id);
      if (egaInformationsWebview == null) {
        break missingId;
      }

      id = R.id.ega_informations_webview_header;
      EgaDetailViewHeader egaInformationsWebviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaInformationsWebviewHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new EgaSettingsInformationsWebviewBinding((LinearLayout) rootView,
          egaInformationsWebview, egaInformationsWebviewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
