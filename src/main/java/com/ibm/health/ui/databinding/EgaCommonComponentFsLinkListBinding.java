package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Binding for a ConstraintLayout row with an icon, a title and a subtitle, all required.
 */
public final class EgaCommonComponentFsLinkListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The component's icon.
   */
  public final ImageView egaComponentFsLinkListIcon;

  /**
   * The component's subtitle.
   */
  public final TextView egaComponentFsLinkListSubtitle;

  /**
   * The component's title.
   */
  public final TextView egaComponentFsLinkListTitle;

  private EgaCommonComponentFsLinkListBinding(ConstraintLayout rootView,
      ImageView egaComponentFsLinkListIcon, TextView egaComponentFsLinkListSubtitle,
      TextView egaComponentFsLinkListTitle) {
    this.rootView = rootView;
    this.egaComponentFsLinkListIcon = egaComponentFsLinkListIcon;
    this.egaComponentFsLinkListSubtitle = egaComponentFsLinkListSubtitle;
    this.egaComponentFsLinkListTitle = egaComponentFsLinkListTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentFsLinkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is <code>true</code>), or else simply an object that provides a set of layout params values for root of the returned hierarchy (if <code>attachToParent</code> is <code>false</code>.)
   * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> parameter.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentFsLinkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the ConstraintLayout itself. Parent only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.ega_common_component_fs_link_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentFsLinkListBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentFsLinkListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is no explicit null check on rootView here; a null root still ends in
    // NullPointerException. Lookups search descendants only, in field order.
    missingId: {
      id = R.id.ega_component_fs_link_list_icon;
      // A view of the wrong type under this id throws ClassCastException instead of being reported
      // as missing.
      ImageView egaComponentFsLinkListIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsLinkListIcon == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_link_list_subtitle;
      TextView egaComponentFsLinkListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsLinkListSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_link_list_title;
      TextView egaComponentFsLinkListTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsLinkListTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, and only when no child is
      // missing.
      return new EgaCommonComponentFsLinkListBinding((ConstraintLayout) rootView,
          egaComponentFsLinkListIcon, egaComponentFsLinkListSubtitle, egaComponentFsLinkListTitle);
    }
    // id names the first lookup that returned null; later ids were not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
