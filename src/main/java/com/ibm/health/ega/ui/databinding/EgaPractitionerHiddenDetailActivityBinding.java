/*
 * Binds the hidden-practitioner detail layout, whose HuiActionHeaderViewFrame root holds an
 * empty-list view and a recycler. inflate builds the tree and passes its root to bind. bind casts
 * the root once for both rootView and detailViewFrame, then looks up the empty view and then the
 * list. The first of these that is absent ends the lookup with a NullPointerException naming its
 * ID.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiEmptyList;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaPractitionerHiddenDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Same object as rootView; bind hands in the single cast root for both.
   */
  @NonNull
  public final HuiActionHeaderViewFrame detailViewFrame;

  @NonNull
  public final HuiEmptyList egaHiddenPractitionerEmpty;

  @NonNull
  public final HuiRecyclerView egaHiddenPractitionerList;

  private EgaPractitionerHiddenDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame detailViewFrame,
      @NonNull HuiEmptyList egaHiddenPractitionerEmpty,
      @NonNull HuiRecyclerView egaHiddenPractitionerList) {
    this.rootView = rootView;
    this.detailViewFrame = detailViewFrame;
    this.egaHiddenPractitionerEmpty = egaHiddenPractitionerEmpty;
    this.egaHiddenPractitionerList = egaHiddenPractitionerList;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerHiddenDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerHiddenDetailActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params during inflation; attaching, when requested, is the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_practitioner_hidden_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerHiddenDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Needs no lookup because the root is the frame; a root of another type throws
      // ClassCastException before either child is searched.
      HuiActionHeaderViewFrame detailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // The empty view is checked before the list, so if both are absent the message names
      // ega_hidden_practitioner_empty.
      id = R.id.ega_hidden_practitioner_empty;
      HuiEmptyList egaHiddenPractitionerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (egaHiddenPractitionerEmpty == null) {
        break missingId;
      }

      id = R.id.ega_hidden_practitioner_list;
      HuiRecyclerView egaHiddenPractitionerList = ViewBindings.findChildViewById(rootView, id);
      if (egaHiddenPractitionerList == null) {
        break missingId;
      }

      // Reached only when both children were found, so every field of the result is non-null.
      return new EgaPractitionerHiddenDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          detailViewFrame, egaHiddenPractitionerEmpty, egaHiddenPractitionerList);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
