/*
 * Binds the intro screen layout, whose root view is itself a ViewPager, so there are no child
 * lookups: inflate hands the inflated root to bind, which only null-checks and casts it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager vpIntro;

  private ActivityIntroBinding(@NonNull ViewPager rootView, @NonNull ViewPager vpIntro) {
    this.rootView = rootView;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no findViewById call runs here that would otherwise
    // surface a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vpIntro and the root are the same object; a root that is not a ViewPager fails here with a
    // ClassCastException.
    ViewPager vpIntro = (ViewPager) rootView;

    return new ActivityIntroBinding((ViewPager) rootView, vpIntro);
  }
}
