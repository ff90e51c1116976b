/*
 * Binds a detailed-list layout made of one title text view and seven ViewStub placeholders:
 * status, text status, title information, subtitle information and three subtitles. inflate adds
 * the layout's children to a caller's parent and binds that parent. The stubs are bound before
 * they are expanded, and inflating a stub replaces it in the hierarchy with real content. bind
 * requires all eight views and throws on the first missing ID.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentDetailedListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * References the stub itself. Once ViewStub.inflate runs, the stub leaves the hierarchy and this
   * field no longer points at a displayed view, so the inflated view has to be taken from
   * inflate's return value.
   */
  @NonNull
  public final ViewStub egaComponentDetailedListStatus;

  @NonNull
  public final ViewStub egaComponentDetailedListSubtitle;

  @NonNull
  public final ViewStub egaComponentDetailedListSubtitle2;

  @NonNull
  public final ViewStub egaComponentDetailedListSubtitle3;

  @NonNull
  public final ViewStub egaComponentDetailedListSubtitleInformation;

  @NonNull
  public final ViewStub egaComponentDetailedListTextStatus;

  /**
   * The only view here that is not a stub, so it exists as soon as the layout is inflated.
   */
  @NonNull
  public final TextView egaComponentDetailedListTitle;

  @NonNull
  public final ViewStub egaComponentDetailedListTitleInformation;

  private EgaCommonComponentDetailedListBinding(@NonNull View rootView,
      @NonNull ViewStub egaComponentDetailedListStatus,
      @NonNull ViewStub egaComponentDetailedListSubtitle,
      @NonNull ViewStub egaComponentDetailedListSubtitle2,
      @NonNull ViewStub egaComponentDetailedListSubtitle3,
      @NonNull ViewStub egaComponentDetailedListSubtitleInformation,
      @NonNull ViewStub egaComponentDetailedListTextStatus,
      @NonNull TextView egaComponentDetailedListTitle,
      @NonNull ViewStub egaComponentDetailedListTitleInformation) {
    this.rootView = rootView;
    this.egaComponentDetailedListStatus = egaComponentDetailedListStatus;
    this.egaComponentDetailedListSubtitle = egaComponentDetailedListSubtitle;
    this.egaComponentDetailedListSubtitle2 = egaComponentDetailedListSubtitle2;
    this.egaComponentDetailedListSubtitle3 = egaComponentDetailedListSubtitle3;
    this.egaComponentDetailedListSubtitleInformation = egaComponentDetailedListSubtitleInformation;
    this.egaComponentDetailedListTextStatus = egaComponentDetailedListTextStatus;
    this.egaComponentDetailedListTitle = egaComponentDetailedListTitle;
    this.egaComponentDetailedListTitleInformation = egaComponentDetailedListTitleInformation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentDetailedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children are attached to parent here; bind then searches parent for the stubs and the title.
    inflater.inflate(R.layout.ega_common_component_detailed_list, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentDetailedListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so a null result breaks out with id
    // naming that view. After a stub has been inflated, nothing is found under the stub's ID
    // unless the inflated view reuses it, and binding would then throw here.
    missingId: {
      id = R.id.ega_component_detailed_list_status;
      ViewStub egaComponentDetailedListStatus = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListStatus == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_subtitle;
      ViewStub egaComponentDetailedListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_subtitle2;
      ViewStub egaComponentDetailedListSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_subtitle3;
      ViewStub egaComponentDetailedListSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListSubtitle3 == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_subtitle_information;
      ViewStub egaComponentDetailedListSubtitleInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListSubtitleInformation == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_text_status;
      ViewStub egaComponentDetailedListTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListTextStatus == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_title;
      TextView egaComponentDetailedListTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListTitle == null) {
        break missingId;
      }

      id = R.id.ega_component_detailed_list_title_information;
      ViewStub egaComponentDetailedListTitleInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedListTitleInformation == null) {
        break missingId;
      }

      // When called from inflate, every stub passed here is still unexpanded because the layout
      // was just created.
      return new EgaCommonComponentDetailedListBinding(rootView, egaComponentDetailedListStatus,
          egaComponentDetailedListSubtitle, egaComponentDetailedListSubtitle2,
          egaComponentDetailedListSubtitle3, egaComponentDetailedListSubtitleInformation,
          egaComponentDetailedListTextStatus, egaComponentDetailedListTitle,
          egaComponentDetailedListTitleInformation);
    }
    // Resolves the failing int ID to its resource name so the exception identifies which stub or
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
