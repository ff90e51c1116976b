/*
 * Binds the content container and title of the expandable layout, whose views are inflated
 * straight into a parent supplied by the caller. inflate adds the layout's views to that parent
 * and then binds against it, so getRoot returns the parent and not a view from this layout. bind
 * also works on any view that already holds both ids as descendants, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_expandable_layout.xml.*/
public final class EgaHuiExpandableLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout egaExpandableContent;

  @NonNull
  public final TextView egaTitle;

  private EgaHuiExpandableLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout egaExpandableContent, @NonNull TextView egaTitle) {
    this.rootView = rootView;
    this.egaExpandableContent = egaExpandableContent;
    this.egaTitle = egaTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiExpandableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation, despite the NonNull
    // annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.ega_hui_expandable_layout, parent);
    // Binding searches from parent, so both ids must end up somewhere beneath it.
    return bind(parent);
  }

  @NonNull
  public static EgaHuiExpandableLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ega_expandable_content;
      LinearLayout egaExpandableContent = ViewBindings.findChildViewById(rootView, id);
      if (egaExpandableContent == null) {
        break missingId;
      }

      id = R.id.ega_title;
      TextView egaTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaTitle == null) {
        break missingId;
      }

      return new EgaHuiExpandableLayoutBinding(rootView, egaExpandableContent, egaTitle);
    }
    // The id still set from the failed lookup names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
