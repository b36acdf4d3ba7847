/*
 * Gives the intro screen typed access to its views: two buttons, an image, a header, description
 * and footer layouts, three TextViews and the FrameLayout root. inflate builds the tree from
 * R.layout.fragment_intro and passes the root to bind. bind finds each child in a fixed order and
 * builds one holder whose fields never change. The first missing child ends binding with a
 * NullPointerException naming its ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * The private constructor means holders come only from bind, so every field refers to a view that
 * was found.
 */
public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btIntroAction;

  @NonNull
  public final Button btIntroActionSecondary;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout frameIntroMain;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final LinearLayout llIntroHeader;

  /**
   * Bound from rl_intro_description. Its two TextViews are held as separate fields, not reached
   * through this layout.
   */
  @NonNull
  public final RelativeLayout rlIntroDescription;

  @NonNull
  public final RelativeLayout rlIntroFooter;

  @NonNull
  public final TextView tvIntroDescriptionLabel;

  @NonNull
  public final TextView tvIntroDescriptionText;

  @NonNull
  public final TextView tvIntroTitle;

  private FragmentIntroBinding(@NonNull FrameLayout rootView, @NonNull Button btIntroAction,
      @NonNull Button btIntroActionSecondary, @NonNull FrameLayout frameIntroMain,
      @NonNull ImageView ivIntro, @NonNull LinearLayout llIntroHeader,
      @NonNull RelativeLayout rlIntroDescription, @NonNull RelativeLayout rlIntroFooter,
      @NonNull TextView tvIntroDescriptionLabel, @NonNull TextView tvIntroDescriptionText,
      @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.btIntroAction = btIntroAction;
    this.btIntroActionSecondary = btIntroActionSecondary;
    this.frameIntroMain = frameIntroMain;
    this.ivIntro = ivIntro;
    this.llIntroHeader = llIntroHeader;
    this.rlIntroDescription = rlIntroDescription;
    this.rlIntroFooter = rlIntroFooter;
    this.tvIntroDescriptionLabel = tvIntroDescriptionLabel;
    this.tvIntroDescriptionText = tvIntroDescriptionText;
    this.tvIntroTitle = tvIntroTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from the XML's layout_ attributes, and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents the inflater from attaching. The check below does that, and throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup so the throw can report which one failed.
    int id;
    // The first null from findViewById breaks out. With both iv_intro and tv_intro_title missing,
    // only iv_intro is reported, because it is checked earlier.
    missingId: {
      id = R.id.bt_intro_action;
      Button btIntroAction = rootView.findViewById(id);
      if (btIntroAction == null) {
        break missingId;
      }

      id = R.id.bt_intro_action_secondary;
      Button btIntroActionSecondary = rootView.findViewById(id);
      if (btIntroActionSecondary == null) {
        break missingId;
      }

      // Cast after the two button lookups. A root that is not a FrameLayout fails here with a
      // ClassCastException once those succeed.
      FrameLayout frameIntroMain = (FrameLayout) rootView;

      id = R.id.iv_intro;
      ImageView ivIntro = rootView.findViewById(id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.ll_intro_header;
      LinearLayout llIntroHeader = rootView.findViewById(id);
      if (llIntroHeader == null) {
        break missingId;
      }

      id = R.id.rl_intro_description;
      RelativeLayout rlIntroDescription = rootView.findViewById(id);
      if (rlIntroDescription == null) {
        break missingId;
      }

      id = R.id.rl_intro_footer;
      RelativeLayout rlIntroFooter = rootView.findViewById(id);
      if (rlIntroFooter == null) {
        break missingId;
      }

      id = R.id.tv_intro_description_label;
      TextView tvIntroDescriptionLabel = rootView.findViewById(id);
      if (tvIntroDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_intro_description_text;
      TextView tvIntroDescriptionText = rootView.findViewById(id);
      if (tvIntroDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_intro_title;
      TextView tvIntroTitle = rootView.findViewById(id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. The three TextViews and two
      // RelativeLayouts share types, so swapping them would compile and bind the wrong view.
      return new FragmentIntroBinding((FrameLayout) rootView, btIntroAction, btIntroActionSecondary,
          frameIntroMain, ivIntro, llIntroHeader, rlIntroDescription, rlIntroFooter,
          tvIntroDescriptionLabel, tvIntroDescriptionText, tvIntroTitle);
    }
    // getResourceName gives the package:type/entry name of the failing ID, and it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
