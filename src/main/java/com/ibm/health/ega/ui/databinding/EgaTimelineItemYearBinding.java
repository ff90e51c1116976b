/*
 * Binds the year item layout: a LinearLayout root with one TextView found by id. inflate builds
 * the tree from R.layout.ega_timeline_item_year, and bind either returns the binding with that
 * text view or throws an error naming the missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaTimelineItemYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaTvItemYear;

  private EgaTimelineItemYearBinding(@NonNull LinearLayout rootView, @NonNull TextView egaTvItemYear) {
    this.rootView = rootView;
    this.egaTvItemYear = egaTvItemYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineItemYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineItemYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the view returned is the layout's own root; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.ega_timeline_item_year, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineItemYearBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The id is kept in the outer variable so the failure path can name it after the break.
      id = R.id.ega_tvItemYear;
      TextView egaTvItemYear = ViewBindings.findChildViewById(rootView, id);
      if (egaTvItemYear == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new EgaTimelineItemYearBinding((LinearLayout) rootView, egaTvItemYear);
    }
    // Only the break reaches this line; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
