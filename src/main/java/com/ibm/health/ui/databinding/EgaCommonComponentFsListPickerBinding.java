package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Binding for a ConstraintLayout picker row. It has two ViewStubs that the caller may inflate
 * later.
 */
public final class EgaCommonComponentFsListPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The list picker count.
   */
  public final TextView egaComponentFsListPickerCount;

  /**
   * The list picker icon.
   */
  public final ImageView egaComponentFsListPickerIcon;

  /**
   * Same object as rootView, exposed a second time under this field name.
   */
  @NonNull
  public final ConstraintLayout egaComponentFsListPickerRoot;

  /**
   * The list picker subtitle.
   */
  public final ViewStub egaComponentFsListPickerSubtitle1;

  /**
   * The list picker secondary subtitle.
   */
  public final ViewStub egaComponentFsListPickerSubtitle2;

  /**
   * The list picker title.
   */
  public final TextView egaComponentFsListPickerTitle;

  private EgaCommonComponentFsListPickerBinding(ConstraintLayout rootView,
      TextView egaComponentFsListPickerCount, ImageView egaComponentFsListPickerIcon,
      ConstraintLayout egaComponentFsListPickerRoot,
      ViewStub egaComponentFsListPickerSubtitle1, ViewStub egaComponentFsListPickerSubtitle2,
      TextView egaComponentFsListPickerTitle) {
    this.rootView = rootView;
    this.egaComponentFsListPickerCount = egaComponentFsListPickerCount;
    this.egaComponentFsListPickerIcon = egaComponentFsListPickerIcon;
    this.egaComponentFsListPickerRoot = egaComponentFsListPickerRoot;
    this.egaComponentFsListPickerSubtitle1 = egaComponentFsListPickerSubtitle1;
    this.egaComponentFsListPickerSubtitle2 = egaComponentFsListPickerSubtitle2;
    this.egaComponentFsListPickerTitle = egaComponentFsListPickerTitle;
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
  public static EgaCommonComponentFsListPickerBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static EgaCommonComponentFsListPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root rather than parent. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.ega_common_component_fs_list_picker, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentFsListPickerBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentFsListPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups search below rootView in field order. The first null breaks out, and only that id is
    // reported.
    missingId: {
      id = R.id.ega_component_fs_list_picker_count;
      TextView egaComponentFsListPickerCount = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsListPickerCount == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_list_picker_icon;
      ImageView egaComponentFsListPickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsListPickerIcon == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type throws ClassCastException only
      // after count and icon are found, and a missing count or icon is reported first.
      ConstraintLayout egaComponentFsListPickerRoot = (ConstraintLayout) rootView;

      // A ViewStub leaves the hierarchy once inflated. These fields then point to detached stubs,
      // and binding the same root again fails at this lookup.
      id = R.id.ega_component_fs_list_picker_subtitle1;
      ViewStub egaComponentFsListPickerSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsListPickerSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_list_picker_subtitle2;
      ViewStub egaComponentFsListPickerSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsListPickerSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ega_component_fs_list_picker_title;
      TextView egaComponentFsListPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentFsListPickerTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and egaComponentFsListPickerRoot.
      return new EgaCommonComponentFsListPickerBinding((ConstraintLayout) rootView,
          egaComponentFsListPickerCount, egaComponentFsListPickerIcon, egaComponentFsListPickerRoot,
          egaComponentFsListPickerSubtitle1, egaComponentFsListPickerSubtitle2,
          egaComponentFsListPickerTitle);
    }
    // id holds the lookup that failed. Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
