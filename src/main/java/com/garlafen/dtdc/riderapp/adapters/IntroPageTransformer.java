/*
 * Animates intro pages while they are dragged. For a page that is partly on screen, it fades the
 * title, label, description and footer, and slides the last three vertically in proportion to the
 * page's offset. On the page tagged 0 it also fades the image and moves it sideways faster than
 * the page. A page that is fully off screen or exactly centred is returned early, so nothing is
 * set for it.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.garlafen.dtdc.riderapp.R;

public class IntroPageTransformer  implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View page, float position) {

        // The tag must hold the page index as an Integer, which is unboxed here; any other tag
        // makes this cast throw.
        int pagePosition = (int) page.getTag();

        float pageWidth = page.getWidth();
        // Example: a 1000-pixel-wide page at position 0.5 gives 500. The views below then move up
        // 250 pixels and get alpha 0.5, and page 0's image shifts 750 pixels left.
        float pageWidthTimesPosition = pageWidth * position;
        float absPosition = Math.abs(position);

        if (position <= -1.0f || position >= 1.0f) {
            return;
        } else if( position == 0.0f ) {
            return;
        } else {

            page.findViewById(R.id.tv_intro_title).setAlpha(1.0f - absPosition);

            // position is between -1.0F & 1.0F
            page.findViewById(R.id.tv_intro_description_label).setTranslationY(-pageWidthTimesPosition / 2f);
            page.findViewById(R.id.tv_intro_description_label).setAlpha(1.0f - absPosition);

            page.findViewById(R.id.tv_intro_description_text).setTranslationY(-pageWidthTimesPosition / 2f);
            page.findViewById(R.id.tv_intro_description_text).setAlpha(1.0f - absPosition);

            page.findViewById(R.id.rl_intro_footer).setTranslationY(-pageWidthTimesPosition / 2f);
            page.findViewById(R.id.rl_intro_footer).setAlpha(1.0f - absPosition);

            ImageView img = page.findViewById(R.id.iv_intro);

            // Only the page tagged 0 moves its image; img may be absent from a layout, hence the
            // null check.
            if( pagePosition == 0 )
            {
                if (img != null) {
                    img.setAlpha(1.0f - absPosition);
                    img.setTranslationX(-pageWidthTimesPosition * 1.5f);
                }
            }
        }
    }
}
