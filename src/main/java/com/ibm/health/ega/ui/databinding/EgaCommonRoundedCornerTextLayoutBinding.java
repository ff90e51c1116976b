/*
 * Gives typed access to a layout whose root is itself one TextView. Both inflate overloads build
 * the tree and pass it to bind. bind casts the root and stores it twice, so getRoot and
 * egaRoundedCornerLayoutText are always the same object.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;

public final class EgaCommonRoundedCornerTextLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView egaRoundedCornerLayoutText;

  private EgaCommonRoundedCornerTextLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView egaRoundedCornerLayoutText) {
    this.rootView = rootView;
    this.egaRoundedCornerLayoutText = egaRoundedCornerLayoutText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonRoundedCornerTextLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonRoundedCornerTextLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ega_common_rounded_corner_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonRoundedCornerTextLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    TextView egaRoundedCornerLayoutText = (TextView) rootView;

    return new EgaCommonRoundedCornerTextLayoutBinding((TextView) rootView,
        egaRoundedCornerLayoutText);
  }
}
