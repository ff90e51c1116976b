/*
 * Binds a notification layout merged into a parent supplied by the caller, exposing an image
 * button and a text view. inflate attaches the views to the parent and binds the parent as root.
 * bind looks up the button and then the text, and throws an exception naming whichever is missing
 * first.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentTlNotificationBinding implements ViewBinding {
  /**
   * For bindings built through inflate this is the parent argument, since the layout's views are
   * merged into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton egaComponentTlNotificationButton;

  @NonNull
  public final TextView egaComponentTlNotificationText;

  private EgaCommonComponentTlNotificationBinding(@NonNull View rootView,
      @NonNull ImageButton egaComponentTlNotificationButton,
      @NonNull TextView egaComponentTlNotificationText) {
    this.rootView = rootView;
    this.egaComponentTlNotificationButton = egaComponentTlNotificationButton;
    this.egaComponentTlNotificationText = egaComponentTlNotificationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentTlNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not enforce anything at run time, so a null parent is rejected
    // here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; the return value is unused because bind is handed parent.
    inflater.inflate(R.layout.ega_common_component_tl_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentTlNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched before the text, so if both are missing the error names the button
    // id.
    missingId: {
      id = R.id.ega_component_tl_notification_button;
      ImageButton egaComponentTlNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentTlNotificationButton == null) {
        break missingId;
      }

      id = R.id.ega_component_tl_notification_text;
      TextView egaComponentTlNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentTlNotificationText == null) {
        break missingId;
      }

      return new EgaCommonComponentTlNotificationBinding(rootView,
          egaComponentTlNotificationButton, egaComponentTlNotificationText);
    }
    // Turns the id left by the failed lookup into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
