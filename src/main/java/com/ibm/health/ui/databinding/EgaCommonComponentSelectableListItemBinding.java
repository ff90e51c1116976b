/*
 * Binds a selectable list item whose layout has a ConstraintLayout root, exposing its checkmark,
 * description, subtitle and title texts, icon, badge and two barriers. Unlike the merged bindings,
 * inflate creates a standalone root view, optionally attaches it to a parent, and then binds that
 * new root. bind finds the eight children in a fixed order and throws an exception naming the
 * first missing id. On success, every field is non-null.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiBadge;
import com.ibm.health.ui.R;

public final class EgaCommonComponentSelectableListItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind enforces this type
   * with its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView description;

  @NonNull
  public final Barrier egaLabelBarrier;

  @NonNull
  public final Barrier egaLabelBarrierVertical;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final HuiBadge label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EgaCommonComponentSelectableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkmark, @NonNull TextView description,
      @NonNull Barrier egaLabelBarrier, @NonNull Barrier egaLabelBarrierVertical,
      @NonNull ImageView icon, @NonNull HuiBadge label, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.description = description;
    this.egaLabelBarrier = egaLabelBarrier;
    this.egaLabelBarrierVertical = egaLabelBarrierVertical;
    this.icon = icon;
    this.label = label;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentSelectableListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonComponentSelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for the root's
    // layout params while leaving attachment to the code below.
    View root = inflater.inflate(R.layout.ega_common_component_selectable_list_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the newly inflated root, not the parent, so getRoot returns the list item itself.
    return bind(root);
  }

  @NonNull
  public static EgaCommonComponentSelectableListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id pointing at the first missing view.
    // For example, with both barriers missing, ega_label_barrier is reported because it is checked
    // first.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ega_label_barrier;
      Barrier egaLabelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaLabelBarrier == null) {
        break missingId;
      }

      id = R.id.ega_label_barrier_vertical;
      Barrier egaLabelBarrierVertical = ViewBindings.findChildViewById(rootView, id);
      if (egaLabelBarrierVertical == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      HuiBadge label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Passing any other view type to bind
      // fails here with a ClassCastException, after all eight lookups have succeeded.
      return new EgaCommonComponentSelectableListItemBinding((ConstraintLayout) rootView, checkmark,
          description, egaLabelBarrier, egaLabelBarrierVertical, icon, label, subtitle, title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
