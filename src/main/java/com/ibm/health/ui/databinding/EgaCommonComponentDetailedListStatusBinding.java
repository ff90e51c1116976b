package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

/**
 * Binding for a layout whose only view is its root ImageView, so no child lookups are done.
 */
public final class EgaCommonComponentDetailedListStatusBinding implements ViewBinding {
  private final ImageView rootView;

  /**
   * Same object as the root: both this field and getRoot() return the one ImageView.
   */
  public final ImageView egaComponentDetailedListStatusIcon;

  private EgaCommonComponentDetailedListStatusBinding(ImageView rootView,
      ImageView egaComponentDetailedListStatusIcon) {
    this.rootView = rootView;
    this.egaComponentDetailedListStatusIcon = egaComponentDetailedListStatusIcon;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentDetailedListStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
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
  public static EgaCommonComponentDetailedListStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because with true the inflater would
    // return parent rather than the new view. Parent here only supplies layout params.
    View root = inflater.inflate(R.layout.ega_common_component_detailed_list_status, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentDetailedListStatusBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentDetailedListStatusBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageView.
    ImageView egaComponentDetailedListStatusIcon = (ImageView) rootView;

    return new EgaCommonComponentDetailedListStatusBinding((ImageView) rootView,
        egaComponentDetailedListStatusIcon);
  }
}
