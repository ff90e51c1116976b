package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiAttachmentAddButton;

/**
 * View binding for the `ega_add_item_list_row` layout.
 * <p>
 * The generated method `inflate` is used to inflate the layout and must be
 * called using a LayoutInflater. This method will generate a view from the
 * required xml layouts.
 * <p>
 * The generated method `bind` is used to bind the generated layout view to the
 * generated binding class.
 */
public final class EgaAddItemListRowBinding implements ViewBinding {
  /**
   * The label is the layout root, so rootView and egaAddItemLabel always refer to the same button.
   */
  @NonNull
  private final HuiAttachmentAddButton rootView;

  @NonNull
  public final HuiAttachmentAddButton egaAddItemLabel;

  private EgaAddItemListRowBinding(@NonNull HuiAttachmentAddButton rootView,
      @NonNull HuiAttachmentAddButton egaAddItemLabel) {
    this.rootView = rootView;
    this.egaAddItemLabel = egaAddItemLabel;
  }

  @Override
  @NonNull
  public HuiAttachmentAddButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAddItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAddItemListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the row itself is
    // returned. The parent would be returned instead if the inflater attached.
    View root = inflater.inflate(R.layout.ega_add_item_list_row, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAddItemListRowBinding bind(@NonNull View rootView) {
    // The layout has no child lookups, so a null root is the only missing-view case checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a HuiAttachmentAddButton.
    HuiAttachmentAddButton egaAddItemLabel = (HuiAttachmentAddButton) rootView;

    return new EgaAddItemListRowBinding((HuiAttachmentAddButton) rootView, egaAddItemLabel);
  }
}
