/*
 * Holds typed references to the views of the empty-list layout, whose LinearLayout root also
 * serves as its container. Both inflate methods end in bind, and bind can also be given an already
 * inflated root. bind looks up the icon, subtitle and title by id, in that order, and builds the
 * binding only when all three are found. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_empty_list.xml. */
public final class EgaHuiEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final ImageView emptyListIcon;

  @NonNull
  public final TextView emptyListSubtitle;

  @NonNull
  public final TextView emptyListTitle;

  private EgaHuiEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyListContainer,
      @NonNull ImageView emptyListIcon, @NonNull TextView emptyListSubtitle,
      @NonNull TextView emptyListTitle) {
    this.rootView = rootView;
    this.emptyListContainer = emptyListContainer;
    this.emptyListIcon = emptyListIcon;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so it returns the layout's own root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ega_hui_empty_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is needed, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiEmptyListBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the code after the labeled block can report which view
    // was absent.
    int id;
    missingId: {
      // The root view itself is the list container.
      LinearLayout emptyListContainer = (LinearLayout) rootView;

      id = R.id.empty_list_icon;
      ImageView emptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIcon == null) {
        // The break leaves the block with id still holding the icon's id, which is what gets
        // reported.
        break missingId;
      }

      id = R.id.empty_list_subtitle;
      TextView emptyListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_list_title;
      TextView emptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTitle == null) {
        break missingId;
      }

      return new EgaHuiEmptyListBinding(emptyListContainer, emptyListContainer, emptyListIcon,
          emptyListSubtitle, emptyListTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
