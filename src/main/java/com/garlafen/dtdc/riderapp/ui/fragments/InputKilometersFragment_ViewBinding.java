/*
 * Binds the kilometre input screen. It stores the required views in the fragment's fields and
 * forwards every text change in the reading box to the fragment's onTextChanged(). Taps on the add
 * button, the photo and the photo placeholder go through debounced listeners to three separate
 * handlers. These handlers take no arguments, so the fragment must read the reading box and its
 * other fields itself. unbind() nulls the fields, removes the watcher and the listeners, and fails
 * on a repeated call.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the kilometre input screen's views, its photo and add clicks and the reading field's text
 * watcher; unbind() clears them again.
 */
public class InputKilometersFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); that null is what makes a second unbind() throw.
     */
    private InputKilometersFragment target;

    /**
     * Both the reading box and its watcher are kept, because removing a watcher needs the same
     * instance that was added.
     */
    private View edInputKilometersBoxView;
    private TextWatcher edInputKilometersBoxTextWatcher;
    /**
     * Clickable views kept so their listeners can be cleared after the fragment's fields are
     * nulled.
     */
    private View btnInputKilometersView;
    private View imgKilometersPhotoView;
    private View placeholderKilometersPhotoView;

    public InputKilometersFragment_ViewBinding(final InputKilometersFragment target, View source) {
        this.target = target;

        View view;
        // Lookups throw with the quoted description if an id is missing or a view has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.ed_input_kilometers_box, "field 'edInputKilometersBox' and method 'onTextChanged'");
        target.edInputKilometersBox = Utils.castView(view, R.id.ed_input_kilometers_box, "field 'edInputKilometersBox'", AppCompatEditText.class);
        edInputKilometersBoxView = view;
        // Only onTextChanged forwards, and the before and after callbacks are empty, so the
        // fragment is called once per edit without being given the new text or the changed range.
        edInputKilometersBoxTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(edInputKilometersBoxTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_input_kilometers, "field 'btnInputKilometers' and method 'onAddKMClick'");
        target.btnInputKilometers = Utils.castView(view, R.id.btn_input_kilometers, "field 'btnInputKilometers'", Button.class);
        btnInputKilometersView = view;
        // Debouncing drops a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddKMClick();
            }
        });
        target.tvInputKilometersText = Utils.findRequiredViewAsType(source, R.id.tv_input_kilometers_text, "field 'tvInputKilometersText'", TextView.class);
        // The photo and the placeholder go to different handlers, onPhotoClick and
        // onPlaceholderClick.
        view = Utils.findRequiredView(source, R.id.img_kilometers_photo, "field 'imgKilometersPhoto' and method 'onPhotoClick'");
        target.imgKilometersPhoto = Utils.castView(view, R.id.img_kilometers_photo, "field 'imgKilometersPhoto'", ImageView.class);
        imgKilometersPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoClick();
            }
        });
        // The second photo view, imgKilometersPhotos, is bound without a click listener.
        target.imgKilometersPhotos = Utils.findRequiredViewAsType(source, R.id.img_kilometers_photos, "field 'imgKilometersPhotos'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.placeholder_kilometers_photo, "field 'placeholderKilometersPhoto' and method 'onPlaceholderClick'");
        // Stored as a plain View with no cast, so any view type is accepted at this id.
        target.placeholderKilometersPhoto = view;
        placeholderKilometersPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaceholderClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.prod.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputKMChild = Utils.findRequiredViewAsType(source, R.id.ll_input_km_child_layout, "field 'inputKMChild'", LinearLayout.class);
        target.fragmentInputKilometersHeader = Utils.findRequiredViewAsType(source, R.id.fragment_input_kilometers_header, "field 'fragmentInputKilometersHeader'", LinearLayout.class);
        target.inputKMParent = Utils.findRequiredViewAsType(source, R.id.input_km_parent_layout, "field 'inputKMParent'", RelativeLayout.class);
        // Bound as the Material TextInputLayout class.
        target.tilReadingInput = Utils.findRequiredViewAsType(source, R.id.til_reading_input, "field 'tilReadingInput'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        InputKilometersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edInputKilometersBox = null;
        target.btnInputKilometers = null;
        target.tvInputKilometersText = null;
        target.imgKilometersPhoto = null;
        target.imgKilometersPhotos = null;
        target.placeholderKilometersPhoto = null;
        target.toolbar = null;
        target.inputKMChild = null;
        target.fragmentInputKilometersHeader = null;
        target.inputKMParent = null;
        target.tilReadingInput = null;

        // Listeners are detached so the views stop holding handlers that reference the target.
        ((TextView) edInputKilometersBoxView).removeTextChangedListener(edInputKilometersBoxTextWatcher);
        edInputKilometersBoxTextWatcher = null;
        edInputKilometersBoxView = null;
        // Each click view loses its listener and then its reference, mirroring the order in the
        // constructor.
        btnInputKilometersView.setOnClickListener(null);
        btnInputKilometersView = null;
        imgKilometersPhotoView.setOnClickListener(null);
        imgKilometersPhotoView = null;
        placeholderKilometersPhotoView.setOnClickListener(null);
        placeholderKilometersPhotoView = null;
    }
}
