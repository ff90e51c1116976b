/*
 * Binds the practitioners header-refresh layout: a ConstraintLayout root holding one required
 * TextView. inflate builds the view from the layout resource and hands it to bind, which finds the
 * text view by ID. bind either returns the holder with both views or throws a NullPointerException
 * naming the missing resource.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaPractitionerPractitionersHeaderRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView egaPractitionersHeaderRefreshText;

  private EgaPractitionerPractitionersHeaderRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView egaPractitionersHeaderRefreshText) {
    this.rootView = rootView;
    this.egaPractitionersHeaderRefreshText = egaPractitionersHeaderRefreshText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerPractitionersHeaderRefreshBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerPractitionersHeaderRefreshBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching, when asked for, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_practitioner_practitioners_header_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerPractitionersHeaderRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a layout without it always ends in the exception
      // below.
      id = R.id.ega_practitioners_header_refresh_text;
      TextView egaPractitionersHeaderRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionersHeaderRefreshText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown even though the child was found.
      return new EgaPractitionerPractitionersHeaderRefreshBinding((ConstraintLayout) rootView,
          egaPractitionersHeaderRefreshText);
    }
    // Reached only by the break above, so id always holds the text view's ID when the message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
