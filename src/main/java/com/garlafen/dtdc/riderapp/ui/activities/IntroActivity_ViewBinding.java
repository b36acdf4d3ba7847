/*
 * Links IntroActivity's vpIntro field to the vp_intro view and can undo that link once;
 * ButterKnife.bind(this) in the activity creates it with the window's decor view as the search
 * root.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpIntro'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // target is cleared before the field is nulled, so a second unbind hits this null check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpIntro = null;
  }
}
