/*
 * Binds a headline row whose layout has a LinearLayout root holding a single AppCompatTextView.
 * inflate builds a new root, optionally attaches it to a parent, and binds that root, so getRoot
 * returns the row itself. bind throws an exception naming the text field id if that view is
 * absent.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Layout to display headline text of each detailview's Content.
 */
public final class EgaCommonDetailviewHeadlineRowBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; bind guarantees this type by
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView egaDetailHeadlineTextField;

  private EgaCommonDetailviewHeadlineRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView egaDetailHeadlineTextField) {
    this.rootView = rootView;
    this.egaDetailHeadlineTextField = egaDetailHeadlineTextField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewHeadlineRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonDetailviewHeadlineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachment happens below
    // when requested.
    View root = inflater.inflate(R.layout.ega_common_detailview_headline_row, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root, not the parent, so getRoot returns the row.
    return bind(root);
  }

  @NonNull
  public static EgaCommonDetailviewHeadlineRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ega_detail_headline_textField;
      AppCompatTextView egaDetailHeadlineTextField = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailHeadlineTextField == null) {
        break missingId;
      }

      // Fails with a ClassCastException if bind is given a view that is not a LinearLayout.
      return new EgaCommonDetailviewHeadlineRowBinding((LinearLayout) rootView,
          egaDetailHeadlineTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
