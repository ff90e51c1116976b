/*
 * Binds a search-field layout merged into a parent supplied by the caller, giving direct access to
 * its action area, clear icon, search icon and editable value field. inflate attaches the layout's
 * views to the parent and binds that parent as the root. bind looks up the four children in a
 * fixed order and throws an exception naming the first id it cannot find. Once a binding exists,
 * callers can rely on every public field being non-null.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Wrapper for search field custom element.
 */
public final class EgaCommonComponentSearchFieldBinding implements ViewBinding {
  /**
   * When built through inflate this holds the parent the views were merged into, so getRoot
   * returns that parent rather than a separate search-field view.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View egaSearchFieldActionArea;

  @NonNull
  public final ImageView egaSearchFieldClear;

  @NonNull
  public final ImageView egaSearchFieldSearchIcon;

  @NonNull
  public final EditText egaSearchFieldValue;

  private EgaCommonComponentSearchFieldBinding(@NonNull View rootView,
      @NonNull View egaSearchFieldActionArea, @NonNull ImageView egaSearchFieldClear,
      @NonNull ImageView egaSearchFieldSearchIcon, @NonNull EditText egaSearchFieldValue) {
    this.rootView = rootView;
    this.egaSearchFieldActionArea = egaSearchFieldActionArea;
    this.egaSearchFieldClear = egaSearchFieldClear;
    this.egaSearchFieldSearchIcon = egaSearchFieldSearchIcon;
    this.egaSearchFieldValue = egaSearchFieldValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check: without a parent there is nowhere to attach the views and nothing to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land in parent; the returned view is not kept because bind takes parent itself.
    inflater.inflate(R.layout.ega_common_component_search_field, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentSearchFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it identifies the view that
    // failed. For example, a layout missing both icons reports the clear icon, because it is
    // searched first.
    missingId: {
      id = R.id.ega_search_field_action_area;
      View egaSearchFieldActionArea = ViewBindings.findChildViewById(rootView, id);
      if (egaSearchFieldActionArea == null) {
        break missingId;
      }

      id = R.id.ega_search_field_clear;
      ImageView egaSearchFieldClear = ViewBindings.findChildViewById(rootView, id);
      if (egaSearchFieldClear == null) {
        break missingId;
      }

      id = R.id.ega_search_field_search_icon;
      ImageView egaSearchFieldSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaSearchFieldSearchIcon == null) {
        break missingId;
      }

      id = R.id.ega_search_field_value;
      EditText egaSearchFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (egaSearchFieldValue == null) {
        break missingId;
      }

      return new EgaCommonComponentSearchFieldBinding(rootView, egaSearchFieldActionArea,
          egaSearchFieldClear, egaSearchFieldSearchIcon, egaSearchFieldValue);
    }
    // Only reached via a break; the resource name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
