/*
 * Binds the position-in-time layout: a LinearLayout root holding one TextView found by id. inflate
 * builds the tree from R.layout.ega_timeline_item_position_in_time and passes its root to bind.
 * bind looks up the single child and either returns the binding or throws an error naming the
 * missing id.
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

public final class EgaTimelineItemPositionInTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaTvItemPositionInTime;

  private EgaTimelineItemPositionInTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView egaTvItemPositionInTime) {
    this.rootView = rootView;
    this.egaTvItemPositionInTime = egaTvItemPositionInTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineItemPositionInTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineItemPositionInTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own LinearLayout root comes back; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.ega_timeline_item_position_in_time, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineItemPositionInTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The id is stored before the lookup so that, when the break is taken, the message below can
      // name it.
      id = R.id.ega_tvItemPositionInTime;
      TextView egaTvItemPositionInTime = ViewBindings.findChildViewById(rootView, id);
      if (egaTvItemPositionInTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EgaTimelineItemPositionInTimeBinding((LinearLayout) rootView,
          egaTvItemPositionInTime);
    }
    // Reached only through the break; getResourceName gives the full package:type/entry name of
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
