package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.R;

/**
 * Binding whose root is the caller's ViewGroup, with a heading and a HuiRecyclerView inside it.
 */
public final class EgaCommonComponentFsOptionBinding implements ViewBinding {
  private final View rootView;

  public final TextView egaFsOptionHeading;

  public final HuiRecyclerView egaFsOptionList;

  private EgaCommonComponentFsOptionBinding(View rootView, TextView egaFsOptionHeading,
      HuiRecyclerView egaFsOptionList) {
    this.rootView = rootView;
    this.egaFsOptionHeading = egaFsOptionHeading;
    this.egaFsOptionList = egaFsOptionList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The view the layout is inflated into; must not be {@code null}.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentFsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are added to parent, which is then bound as the root, so it cannot be
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent. The inflater's return value is dropped and parent is bound instead.
    inflater.inflate(R.layout.ega_common_component_fs_option, parent);
    return bind(parent);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentFsOptionBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentFsOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Heading first, then list. Only the first id not found is reported.
    missingId: {
      id = R.id.ega_fs_option_heading;
      TextView egaFsOptionHeading = ViewBindings.findChildViewById(rootView, id);
      if (egaFsOptionHeading == null) {
        break missingId;
      }

      id = R.id.ega_fs_option_list;
      // ClassCastException if the view with this id is not a HuiRecyclerView.
      HuiRecyclerView egaFsOptionList = ViewBindings.findChildViewById(rootView, id);
      if (egaFsOptionList == null) {
        break missingId;
      }

      return new EgaCommonComponentFsOptionBinding(rootView, egaFsOptionHeading, egaFsOptionList);
    }
    // id still holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
