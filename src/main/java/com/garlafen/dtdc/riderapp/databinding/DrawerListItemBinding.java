/*
 * Maps the drawer_list_item layout to typed fields: an icon, a title, a language title, and a
 * count text inside a count holder, plus a parent LinearLayout, all under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind resolves six ids in order and either
 * returns a complete instance or throws a NullPointerException naming the first id not found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawerIcon;

  @NonNull
  public final LinearLayout llDrawerCountHolder;

  @NonNull
  public final LinearLayout llNavDrawerItemParent;

  @NonNull
  public final TextView tvDrawerCounts;

  @NonNull
  public final TextView tvDrawerLanguageTitle;

  @NonNull
  public final TextView tvDrawerTitle;

  private DrawerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrawerIcon,
      @NonNull LinearLayout llDrawerCountHolder, @NonNull LinearLayout llNavDrawerItemParent,
      @NonNull TextView tvDrawerCounts, @NonNull TextView tvDrawerLanguageTitle,
      @NonNull TextView tvDrawerTitle) {
    this.rootView = rootView;
    this.ivDrawerIcon = ivDrawerIcon;
    this.llDrawerCountHolder = llDrawerCountHolder;
    this.llNavDrawerItemParent = llNavDrawerItemParent;
    this.tvDrawerCounts = tvDrawerCounts;
    this.tvDrawerLanguageTitle = tvDrawerLanguageTitle;
    this.tvDrawerTitle = tvDrawerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which is what bind expects.
    // addView then attaches it when asked, and a null parent fails there.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup searches the whole tree under rootView, including rootView itself, so an id
    // placed on the root would also match.
    missingId: {
      id = R.id.iv_drawer_icon;
      ImageView ivDrawerIcon = rootView.findViewById(id);
      if (ivDrawerIcon == null) {
        break missingId;
      }

      id = R.id.ll_drawer_count_holder;
      LinearLayout llDrawerCountHolder = rootView.findViewById(id);
      if (llDrawerCountHolder == null) {
        break missingId;
      }

      id = R.id.ll_nav_drawer_item_parent;
      LinearLayout llNavDrawerItemParent = rootView.findViewById(id);
      if (llNavDrawerItemParent == null) {
        break missingId;
      }

      id = R.id.tv_drawer_counts;
      TextView tvDrawerCounts = rootView.findViewById(id);
      if (tvDrawerCounts == null) {
        break missingId;
      }

      id = R.id.tv_drawer_language_title;
      TextView tvDrawerLanguageTitle = rootView.findViewById(id);
      if (tvDrawerLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_drawer_title;
      TextView tvDrawerTitle = rootView.findViewById(id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      // Constructed only after all six lookups return views, which keeps every public field
      // non-null.
      return new DrawerListItemBinding((LinearLayout) rootView, ivDrawerIcon, llDrawerCountHolder,
          llNavDrawerItemParent, tvDrawerCounts, tvDrawerLanguageTitle, tvDrawerTitle);
    }
    // getResourceName turns the failing id back into its package:type/name string for the message,
    // for example ending in id/tv_drawer_counts when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
