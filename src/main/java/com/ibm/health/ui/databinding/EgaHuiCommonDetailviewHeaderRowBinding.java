/*
 * Binds a header row layout whose root is a single TextView. inflate creates the view, optionally
 * attaches it and passes it to bind. bind casts the root and stores it twice, once as the root and
 * once as the title field.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ui.R;

public final class EgaHuiCommonDetailviewHeaderRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView egaDetailTitle;

  private EgaHuiCommonDetailviewHeaderRowBinding(@NonNull TextView rootView,
      @NonNull TextView egaDetailTitle) {
    this.rootView = rootView;
    this.egaDetailTitle = egaDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static EgaHuiCommonDetailviewHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiCommonDetailviewHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the TextView itself is returned, not the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_hui_common_detailview_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiCommonDetailviewHeaderRowBinding bind(@NonNull View rootView) {
    // There are no child lookups and so no missing-id path, which makes this null check the only
    // validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself; a root that is not a TextView throws a ClassCastException.
    TextView egaDetailTitle = (TextView) rootView;

    return new EgaHuiCommonDetailviewHeaderRowBinding((TextView) rootView, egaDetailTitle);
  }
}
