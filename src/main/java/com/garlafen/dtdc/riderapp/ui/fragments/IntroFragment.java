/*
 * Shows one page of the intro pager from two ints passed as arguments: a background colour and a
 * page position. newInstance stores them in the argument bundle, onCreate copies them into fields,
 * and onViewCreated uses them to colour the frame and pick one of two fixed sets of texts.
 * Position 0 gives the welcome page and every other position the background page. The same
 * position tags the root view and decides which action string the main button posts on the event
 * bus, while the secondary button always posts the power settings action.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.IntroActionEvent;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of the first-run intro in IntroActivity. The first page welcomes the rider and moves
 * on; the last asks to keep the app running in the background and closes the intro, and on
 * Xiaomi phones also offers the vendor's power saving settings. The buttons post IntroActionEvent,
 * which IntroActivity handles.
 */
public class IntroFragment extends RiderFragment {

    /**
     * Keys for the argument bundle, written by newInstance and read back in onCreate, so the
     * values come back with the arguments when the framework recreates the fragment.
     */
    private static final String ARG_BACKGROUND_COLOR = "intro_background_color";
    private static final String ARG_PAGE_POSITION = "intro_page_position";

    @BindView(R.id.frame_intro_main)
    FrameLayout frameIntroMain;
    @BindView(R.id.tv_intro_title)
    TextView tvIntroTitle;
    @BindView(R.id.tv_intro_description_label)
    TextView tvIntroDescriptionLabel;
    @BindView(R.id.tv_intro_description_text)
    TextView tvIntroDescriptionText;
    @BindView(R.id.bt_intro_action)
    Button btIntroAction;
    @BindView(R.id.bt_intro_action_secondary)
    Button btIntroActionSecondary;

    /**
     * Stays null when binding threw, which is why onDestroyView checks it before unbinding.
     */
    private Unbinder unbinder;
    private int backgroundColor;
    private int position;

    /**
     * Use this instead of the constructor, because a fragment made without these arguments keeps
     * both ints at 0.
     */
    public static IntroFragment newInstance(int backgroundColor, int position) {
        IntroFragment fragment = new IntroFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_BACKGROUND_COLOR, backgroundColor);
        arguments.putInt(ARG_PAGE_POSITION, position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep 0, which gives a transparent background and the
        // welcome page.
        if (getArguments() != null) {
            backgroundColor = getArguments().getInt(ARG_BACKGROUND_COLOR);
            position = getArguments().getInt(ARG_PAGE_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro, container, false);
        // If binding fails, the view fields stay null, and the exception that follows in
        // onViewCreated is caught and reported there, so the page shows unfilled instead of
        // crashing.
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // IntroPageTransformer reads the page position from the root view's tag.
        view.setTag(position);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            frameIntroMain.setBackgroundColor(backgroundColor);
            // Only position 0 gets the welcome texts; positions 1, 2 and so on all get the
            // background page, so a third page would repeat it.
            if (position == 0) {
                tvIntroTitle.setText(R.string.intro_welcome_title);
                tvIntroDescriptionLabel.setText(R.string.intro_welcome_label);
                tvIntroDescriptionText.setText(R.string.intro_welcome_text);
                btIntroAction.setText(R.string.intro_button_next);
                btIntroActionSecondary.setVisibility(View.GONE);
            } else {
                tvIntroTitle.setText(R.string.intro_background_title);
                tvIntroDescriptionLabel.setText(R.string.intro_background_label);
                tvIntroDescriptionText.setText(R.string.intro_background_text);
                btIntroAction.setText(R.string.intro_button_done);
                // Only Xiaomi's power keeper screen is known to IntroActivity.
                String deviceName = RiderUtils.getDeviceName();
                // Lowercasing makes the match ignore case in the reported name, and a null name
                // counts as no match and hides the button.
                if (deviceName != null && deviceName.toLowerCase().contains("xiaomi")) {
                    btIntroActionSecondary.setText(R.string.intro_button_settings);
                    btIntroActionSecondary.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set in both branches so the button's state never depends on
                    // the layout's default.
                    btIntroActionSecondary.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @OnClick(R.id.bt_intro_action)
    public void onIntroActionClick() {
        // The first page moves the pager on; the last one closes the intro.
        if (position == 0) {
            // The event carries nothing but this string, so any subscriber comparing it needs
            // exactly the same text.
            EventBus.getDefault().post(new IntroActionEvent("intro_event_next"));
        } else {
            EventBus.getDefault().post(new IntroActionEvent("intro_event_done"));
        }
    }

    @OnClick(R.id.bt_intro_action_secondary)
    public void onIntroSecondaryActionClick() {
        // The button is made visible only on a non-welcome page on a matching device, so this
        // event comes only from there.
        EventBus.getDefault().post(new IntroActionEvent("intro_event_settings_power"));
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
