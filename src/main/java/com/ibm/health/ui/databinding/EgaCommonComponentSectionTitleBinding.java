/*
 * Binds a section-title layout merged into a parent supplied by the caller, exposing its single
 * title text view. inflate attaches the layout to the parent and binds the parent as root. bind
 * throws an exception naming the title id if that view is absent.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Wrapper for Section Title custom element.
 */
public final class EgaCommonComponentSectionTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaComponentSectionTitle;

  private EgaCommonComponentSectionTitleBinding(@NonNull View rootView,
      @NonNull TextView egaComponentSectionTitle) {
    this.rootView = rootView;
    this.egaComponentSectionTitle = egaComponentSectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the views are attached to it and then looked up
    // under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_common_component_section_title, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports the section title id.
    missingId: {
      id = R.id.ega_component_section_title;
      TextView egaComponentSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentSectionTitle == null) {
        break missingId;
      }

      return new EgaCommonComponentSectionTitleBinding(rootView, egaComponentSectionTitle);
    }
    // Builds the error from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
