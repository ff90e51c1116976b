/*
 * Binds a detail-view header layout merged into a parent supplied by the caller. It exposes the
 * back and icon images, a popup menu, the title, two subtitles, and a container and icon tied to
 * the second subtitle. inflate attaches the layout's views to the parent and binds the parent as
 * root. bind looks up all eight children in a fixed order and throws on the first absent id, so a
 * constructed binding always has every field set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;
import com.ibm.health.ui.popupmenu.EgaPopupMenu;

/**
 * Custom element to display the header of a detailview.
 */
public final class EgaCommonDetailviewHeaderBinding implements ViewBinding {
  /**
   * Refers to the parent passed to inflate when the binding is built that way, rather than to a
   * separate header view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView egaDvhBack;

  @NonNull
  public final ImageView egaDvhIcon;

  /**
   * A custom view class from this library; it is found by id like the standard widgets.
   */
  @NonNull
  public final EgaPopupMenu egaDvhPopup;

  @NonNull
  public final TextView egaDvhSubtitle1;

  @NonNull
  public final TextView egaDvhSubtitle2;

  @NonNull
  public final LinearLayout egaDvhSubtitle2Container;

  @NonNull
  public final ImageView egaDvhSubtitle2Icon;

  @NonNull
  public final TextView egaDvhTitle;

  private EgaCommonDetailviewHeaderBinding(@NonNull View rootView, @NonNull ImageView egaDvhBack,
      @NonNull ImageView egaDvhIcon, @NonNull EgaPopupMenu egaDvhPopup,
      @NonNull TextView egaDvhSubtitle1, @NonNull TextView egaDvhSubtitle2,
      @NonNull LinearLayout egaDvhSubtitle2Container, @NonNull ImageView egaDvhSubtitle2Icon,
      @NonNull TextView egaDvhTitle) {
    this.rootView = rootView;
    this.egaDvhBack = egaDvhBack;
    this.egaDvhIcon = egaDvhIcon;
    this.egaDvhPopup = egaDvhPopup;
    this.egaDvhSubtitle1 = egaDvhSubtitle1;
    this.egaDvhSubtitle2 = egaDvhSubtitle2;
    this.egaDvhSubtitle2Container = egaDvhSubtitle2Container;
    this.egaDvhSubtitle2Icon = egaDvhSubtitle2Icon;
    this.egaDvhTitle = egaDvhTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the annotation is not enforced. The header needs a
    // parent both to attach to and to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is dropped since bind searches the parent directly.
    inflater.inflate(R.layout.ega_common_detailview_header, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonDetailviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the missing view. For
    // example, for a layout lacking both subtitles, ega_dvh_subtitle_1 is reported since it is
    // searched first.
    missingId: {
      id = R.id.ega_dvh_back;
      ImageView egaDvhBack = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhBack == null) {
        break missingId;
      }

      id = R.id.ega_dvh_icon;
      ImageView egaDvhIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhIcon == null) {
        break missingId;
      }

      id = R.id.ega_dvh_popup;
      EgaPopupMenu egaDvhPopup = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhPopup == null) {
        break missingId;
      }

      id = R.id.ega_dvh_subtitle_1;
      TextView egaDvhSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_dvh_subtitle_2;
      TextView egaDvhSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ega_dvh_subtitle_2_container;
      LinearLayout egaDvhSubtitle2Container = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhSubtitle2Container == null) {
        break missingId;
      }

      id = R.id.ega_dvh_subtitle_2_icon;
      ImageView egaDvhSubtitle2Icon = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhSubtitle2Icon == null) {
        break missingId;
      }

      id = R.id.ega_dvh_title;
      TextView egaDvhTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDvhTitle == null) {
        break missingId;
      }

      return new EgaCommonDetailviewHeaderBinding(rootView, egaDvhBack, egaDvhIcon, egaDvhPopup,
          egaDvhSubtitle1, egaDvhSubtitle2, egaDvhSubtitle2Container, egaDvhSubtitle2Icon,
          egaDvhTitle);
    }
    // Reached only through a break; converts the remaining id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
