/*
 * Inflates the settings pane fragment layout and binds its pane, background, icon and list to
 * typed fields. The root is a SettingsPaneLayout and is exposed through getRoot. Both inflate
 * overloads reach the three-argument form, which inflates detached, attaches on request and calls
 * bind. bind looks up the four children in a fixed order and returns an instance only when all are
 * present. Otherwise it throws, naming the first absent ID.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.R;
import com.ibm.health.ui.settings.SettingsPaneLayout;

public final class EgaCommonSettingsPaneFragmentBinding implements ViewBinding {
  @NonNull
  private final SettingsPaneLayout rootView;

  @NonNull
  public final ConstraintLayout egaSettingsPane;

  @NonNull
  public final FrameLayout egaSettingsPaneBg;

  @NonNull
  public final ImageView egaSettingsPaneIcon;

  @NonNull
  public final HuiRecyclerView egaSettingsPaneList;

  /**
   * Reached only from bind, after all four children have been found.
   */
  private EgaCommonSettingsPaneFragmentBinding(@NonNull SettingsPaneLayout rootView,
      @NonNull ConstraintLayout egaSettingsPane, @NonNull FrameLayout egaSettingsPaneBg,
      @NonNull ImageView egaSettingsPaneIcon, @NonNull HuiRecyclerView egaSettingsPaneList) {
    this.rootView = rootView;
    this.egaSettingsPane = egaSettingsPane;
    this.egaSettingsPaneBg = egaSettingsPaneBg;
    this.egaSettingsPaneIcon = egaSettingsPaneIcon;
    this.egaSettingsPaneList = egaSettingsPaneList;
  }

  @Override
  @NonNull
  public SettingsPaneLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonSettingsPaneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonSettingsPaneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the pane layout itself, so the cast to
    // SettingsPaneLayout in bind applies to the right view. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.ega_common_settings_pane_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonSettingsPaneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order pane, background, icon, list decides the report: if the icon and the list are both
    // absent, the message names the icon, because the block is left at the first null.
    missingId: {
      id = R.id.ega_settings_pane;
      ConstraintLayout egaSettingsPane = ViewBindings.findChildViewById(rootView, id);
      if (egaSettingsPane == null) {
        break missingId;
      }

      id = R.id.ega_settings_pane_bg;
      FrameLayout egaSettingsPaneBg = ViewBindings.findChildViewById(rootView, id);
      if (egaSettingsPaneBg == null) {
        break missingId;
      }

      id = R.id.ega_settings_pane_icon;
      ImageView egaSettingsPaneIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaSettingsPaneIcon == null) {
        break missingId;
      }

      id = R.id.ega_settings_pane_list;
      HuiRecyclerView egaSettingsPaneList = ViewBindings.findChildViewById(rootView, id);
      if (egaSettingsPaneList == null) {
        break missingId;
      }

      // The root must be a SettingsPaneLayout. Another root type fails this cast with
      // ClassCastException after all the child lookups have succeeded.
      return new EgaCommonSettingsPaneFragmentBinding((SettingsPaneLayout) rootView,
          egaSettingsPane, egaSettingsPaneBg, egaSettingsPaneIcon, egaSettingsPaneList);
    }
    // Only a break reaches here, so id is the ID whose lookup returned null, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
