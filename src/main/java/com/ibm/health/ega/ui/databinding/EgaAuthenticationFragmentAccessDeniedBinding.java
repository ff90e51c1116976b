/*
 * Binds the access-denied fragment layout, whose root is a ScrollView, to its title and content
 * text views. inflate inflates the layout and passes the root to bind, and callers may also call
 * bind on a view they already hold. bind checks both text views in turn and throws a
 * NullPointerException naming the first missing one, so both fields are non-null once the binding
 * exists.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaAuthenticationFragmentAccessDeniedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView egaTextContent;

  @NonNull
  public final TextView egaTextTitle;

  private EgaAuthenticationFragmentAccessDeniedBinding(@NonNull ScrollView rootView,
      @NonNull TextView egaTextContent, @NonNull TextView egaTextTitle) {
    this.rootView = rootView;
    this.egaTextContent = egaTextContent;
    this.egaTextTitle = egaTextTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAuthenticationFragmentAccessDeniedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAuthenticationFragmentAccessDeniedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true, addView attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_authentication_fragment_access_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAuthenticationFragmentAccessDeniedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // egaTextContent is checked before egaTextTitle, so if both are missing the error names
    // egaTextContent.
    missingId: {
      id = R.id.egaTextContent;
      TextView egaTextContent = ViewBindings.findChildViewById(rootView, id);
      if (egaTextContent == null) {
        break missingId;
      }

      id = R.id.egaTextTitle;
      TextView egaTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaTextTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise a ClassCastException is
      // thrown.
      return new EgaAuthenticationFragmentAccessDeniedBinding((ScrollView) rootView, egaTextContent,
          egaTextTitle);
    }
    // Reached only through a break, with id still holding the missing view's id, which is turned
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
