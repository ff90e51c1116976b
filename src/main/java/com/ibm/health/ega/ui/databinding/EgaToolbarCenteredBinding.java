/*
 * Binds the centred toolbar layout, whose root is an AppCompat Toolbar holding a title TextView.
 * inflate builds the tree from R.layout.ega_toolbar_centered and passes the root to bind. bind
 * stores the root as egaToolbar and looks up the title by id, throwing an error that names the id
 * when it is missing.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaToolbarCenteredBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The root itself, stored by bind without an id lookup; it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final Toolbar egaToolbar;

  @NonNull
  public final TextView egaToolbarTitle;

  private EgaToolbarCenteredBinding(@NonNull Toolbar rootView, @NonNull Toolbar egaToolbar,
      @NonNull TextView egaToolbarTitle) {
    this.rootView = rootView;
    this.egaToolbar = egaToolbar;
    this.egaToolbarTitle = egaToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaToolbarCenteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaToolbarCenteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view returned is the Toolbar root rather than the parent.
    View root = inflater.inflate(R.layout.ega_toolbar_centered, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaToolbarCenteredBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Cast before the title lookup, so a root that is not a Toolbar throws ClassCastException
      // before any missing-view check.
      Toolbar egaToolbar = (Toolbar) rootView;

      // The id is assigned before the lookup so the failure path can name the title view.
      id = R.id.ega_toolbar_title;
      TextView egaToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaToolbarTitle == null) {
        break missingId;
      }

      return new EgaToolbarCenteredBinding((Toolbar) rootView, egaToolbar, egaToolbarTitle);
    }
    // Only the break leads here; the id becomes its package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
