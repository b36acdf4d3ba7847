/*
 * Collects the recipient's signature for the current bulk delivery in landscape, then saves it as
 * an image and hands control to the next delivery step. When the view is created, it reads the
 * shared BulkArray from RiderApplication and the activity's delivery-process settings. These
 * decide whether the pad is shown and whether a signature is required, which in turn gates the
 * done button. Tapping done scales the drawn bitmap through Glide, saves it, and writes its path
 * into the BulkArray and each consignment; loadNextScreen then asks StateMachine which screen
 * follows. The instance is retained across configuration changes, so its fields outlive the
 * activity and onAttach refreshes the activity reference.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.enums.Status;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.Const;
import com.garlafen.dtdc.riderapp.utils.DeliveryProcessUtility;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;
import com.garlafen.dtdc.riderapp.utils.StateMachine;
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility;
import com.garlafen.dtdc.riderapp.utils.locale.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SignatureFragment extends RiderFragment {
    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;
    @BindView(R.id.iv_toolbar_refresh)
    ImageView imgSignatureRefresh;
    @BindView(R.id.btn_signature_done)
    Button btnSignatureDone;
    /**
     * Taken from RiderApplication in onViewCreated; the toolbar title reads its first consignment
     * and loadNextScreen reads its status.
     */
    private BulkArray fragmentBulkArray;
    private ArrayList<String> serviceTypeList;
    @BindView(R.id.fragment_signature_parent_layout)
    LinearLayout mainLinear;
    @BindView(R.id.rl_signature_relative)
    RelativeLayout signatureRelative;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignatureMain;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Both flags come from activity.mDeliveryProcessValues for the success_recipient_signature
     * step. They decide whether the pad is shown, whether done starts disabled and whether an
     * empty pad is refused.
     */
    private boolean isSignatureVisible;
    private boolean isSignatureMandate;
    private RiderApplication application;
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request code matched in onRequestPermissionsResult for the storage request.
     */
    private final int REQUEST_STORAGE = 101;

    public SignatureFragment() {
    }

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    /**
     * Takes the hosting RiderActivity and its application on every attach, so the retained
     * instance uses the current activity after a rotation. Any other host leaves both unchanged.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) activity.getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // Storage is checked on every attach, including the reattach of the retained instance
        // after rotation.
        checkForStoragePermission();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across rotation, so the flags, BulkArray reference and application
        // survive. A retained fragment skips onCreate on recreation, and onAttach supplies the new
        // activity.
        setRetainInstance(true);
    }


    /**
     * Asks for write access to external storage only before Android 10, and only when it is not
     * yet granted.
     */
    private void checkForStoragePermission() {
        try {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Relies on activity set in onAttach; this also runs again after a signature fails to
            // save.
            int permissionCheck = ContextCompat.checkSelfPermission(activity,
                    permissions[0]);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !(permissionCheck == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(permissions, REQUEST_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Landscape is requested before inflation. Any failure is reported and null is
            // returned, leaving the fragment without a view.
            switchToLandscape(activity);
            return inflater.inflate(R.layout.activity_signature, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Covers an attach by a host that is not a RiderActivity, where onAttach left
            // application unset.
            if (application == null) {
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }

            fragmentBulkArray = application.getBulkArray();
            // Collects every consignment's service type id in list order; an empty list leaves
            // serviceTypeList empty.
            ArrayList<Consignment> consignmentList = application.getBulkArray().getConsignments();
            serviceTypeList = new ArrayList<>();
            for (Consignment con : consignmentList) {
                serviceTypeList.add(con.getService_type_id());
            }
            // Binding must come before initializeToolbar and every view access below, because the
            // @BindView fields are null until then.
            unbinder = ButterKnife.bind(SignatureFragment.this, view);
            initializeToolbar();

            RiderApplication.getDbHelper();

            // Both flags read the same delivery-process key. For example, visible and mandatory
            // disables done until the first stroke is finished, while visible and optional leaves
            // done in its layout state.
            isSignatureVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_signature");
            isSignatureMandate = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_signature");

            boolean isPhotoPocVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_photo_poc");
            // When photo POC is visible, the button is labelled as leading to attempt proof;
            // otherwise it gets the plain done label.
            if (!isPhotoPocVisible) {
                btnSignatureDone.setText(getString(R.string.settings_base_url_done));
            } else {
                btnSignatureDone.setText(getString(R.string.add_attempt_proof));
            }

            if (isSignatureVisible) {
                if (isSignatureMandate) {
                    btnSignatureDone.setEnabled(false);
                    btnSignatureDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
                }
                // onStartSigning makes the clear icon unclickable while a stroke is drawn;
                // onSigned restores it and enables done.
                signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                    @Override
                    public void onStartSigning() {
                        imgSignatureRefresh.setClickable(false);
                    }

                    @Override
                    public void onSigned() {
                        imgSignatureRefresh.setClickable(true);
                        btnSignatureDone.setEnabled(true);
                        btnSignatureDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                    }

                    @Override
                    public void onClear() {

                    }
                });
            } else {
                // With the pad hidden, done is always enabled and the signature area is removed
                // from the layout.
                btnSignatureDone.setEnabled(true);
                btnSignatureDone.setBackground(getResources().getDrawable(R.drawable.ripple));
                rlSignatureMain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sets the title from the first consignment. A reverse-type consignment with retail options on
     * gets the signature settings label and hides tvSignature; all other cases get the standard
     * title. An empty consignment list makes get(0) throw; the exception is caught, so the label
     * and the back handler stay unset.
     */
    private void initializeToolbar() {
        try {
            TextView textView = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout linearLayout = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            ImageView imageView = toolbar.findViewById(R.id.iv_toolbar_refresh);
            imageView.setVisibility(View.VISIBLE);
            Consignment con = fragmentBulkArray.getConsignments().get(0);
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_retail_options", false)) {
                if (con.getConsignment_type() != null && con.getConsignment_type().equalsIgnoreCase(getString(R.string.reverse_type))) {
                    textView.setText(R.string.settings_signature_label);
                    tvSignature.setVisibility(View.GONE);
                } else
                    textView.setText(R.string.signature_fragment_title);
            } else
                textView.setText(R.string.signature_fragment_title);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_STORAGE is handled here; other codes go to the superclass. An empty grant
        // array, as when the request is interrupted, counts as denied.
        switch (requestCode) {
            case REQUEST_STORAGE:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial is not asked again here; opening the screen again asks again.
                        RiderUtils.showSnackbar(mainLinear, "Storage permission denied", Snackbar.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String onBackPressed() {
        // Acts only while visible: removes this fragment, returns the activity to portrait and
        // returns this fragment's tag to the caller. Otherwise the superclass decides.
        if (this.isVisible()) {
            this.removeSelf((RiderActivity) this.getLifecycleActivity(), this);
            ((RiderActivity) this.getLifecycleActivity()).switchToPortrait(((RiderActivity) this.getLifecycleActivity()));
            return getString(R.string.fragment_signature_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Guarded because onViewCreated may fail before binding, leaving unbinder null. Unbinding
        // clears the view fields, so the retained instance holds no destroyed views.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_signature_done)
    public void onSignatureBtnClick() {
        try {
            // Refused only when the pad is both shown and required and is still empty.
            if (isSignatureVisible && isSignatureMandate && signaturePad.isEmpty()) {
                RiderUtils.showSnackbar(mainLinear, getString(R.string.signature_not_found_error), Snackbar.LENGTH_LONG);
            } else {
                // A drawn signature (or the blank pad of a mandatory one that is hidden) is stored
                // and the next screen loads once it is saved; with none to store (optional and
                // hidden or left empty) the next screen loads at once.
                if ((isSignatureVisible && !signaturePad.isEmpty()) || isSignatureMandate) {
                    // Sizes and quality come from shared preferences, defaulting to 600, 600 and
                    // 85, and a stored zero also falls back to those defaults. The height setting
                    // goes in as maxHeight and the width as maxWidth.
                    int picSize1 = RiderUtils.getSharedPrefs(activity).getInt("signature_image_height", 600);
                    int picSize2 = RiderUtils.getSharedPrefs(activity).getInt("signature_image_width", 600);
                    int imgQuality = RiderUtils.getSharedPrefs(activity).getInt("signature_image_quality", 85);

                    picSize1 = picSize1 == 0 ? 600 : picSize1;
                    picSize2 = picSize2 == 0 ? 600 : picSize2;
                    imgQuality = imgQuality == 0 ? 85 : imgQuality;

                    scaleCompressAndStoreImage(signaturePad.getSignatureBitmap(), picSize1, picSize2, imgQuality);
                } else {
                    loadNextScreen();
                }
            }

            // The analytics event is logged whichever branch ran, including a refusal for an empty
            // pad.
            if (getLifecycleActivity() != null) {
                Bundle params = new Bundle();
                String eventName = "signature_done";
                params.putString("signature_done", "signature done");
                ((RiderActivity) getLifecycleActivity()).eventLog(eventName, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Fits the bitmap inside maxWidth x maxHeight, keeping its aspect ratio and never upscaling.
     * For a 1200x400 signature with 600x600 limits, imgRatio 3 exceeds maxRatio 1, so maxHeight
     * becomes 600/1200*400 = 200 and the target is 600x200. A 300x200 signature already fits and
     * keeps its size, and equal ratios leave both limits as given.
     */
    private void scaleCompressAndStoreImage(final Bitmap bitmap, int maxHeight, int maxWidth, int quality) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float imgRatio = (float) width / (float) height;
        float maxRatio = (float) maxWidth / (float) maxHeight;

        if (height <= maxHeight && width <= maxWidth) {
            maxWidth = width;
            maxHeight = height;
        } else if (imgRatio < maxRatio) {
            // adjust width according to maxHeight
            maxWidth = (int) (maxHeight / (float) height * width);
        } else if (imgRatio > maxRatio) {
            // adjust height according to maxWidth
            maxHeight = (int) (maxWidth / (float) width * height);
        }

        // The bitmap is encoded as PNG bytes for Glide to decode and resize. The result arrives in
        // onResourceReady after this method has returned, so saving and navigation happen there.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Glide.with(activity)
                .asBitmap()
                .load(stream.toByteArray())
                .override(maxWidth, maxHeight)
                .fitCenter().into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap passed in is recycled once the scaled copy exists and is not used
                // afterwards.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                Uri localUri = ImageUtility.savePicture(getLifecycleActivity(), resource);
                // A file storage refused (its permission denied before Android 10) keeps the rider
                // here; storage is asked for again and done can be tapped again.
                if (localUri == null) {
                    RiderUtils.showSnackbar(mainLinear, "Signature could not be saved", Snackbar.LENGTH_LONG);
                    checkForStoragePermission();
                    return;
                }
                // The same local path goes to the BulkArray and to every consignment, each marked
                // as having a signature, before moving on.
                application.getBulkArray().setSignaturePath(localUri.getPath());
                for (Consignment consignNow :
                        application.getBulkArray().getConsignments()) {
                    consignNow.setSignaturePhotoPath(localUri.getPath());
                    consignNow.setSignature_not_taken(false);
                }
                loadNextScreen();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void loadNextScreen() {
        // nextScreen stays null unless the BulkArray status is delivered or pickup_completed,
        // compared case-insensitively. Both of these go to StateMachine as DELIVERED from the
        // signature screen.
        Screens nextScreen = null;
        if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || (fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed"))) {
            nextScreen = StateMachine.nextScreenToLoad(Screens.SIGNATURE_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, null);
        }


        if (nextScreen == Screens.ATTEMPT_PROOF_SCREEN) {
            // Stores the OTP fragment's simple name under TWO_FACTOR_CURRENT_SCREEN_TAG before the
            // attempt-proof screen loads. FROM_SIGNATURE marks the signature screen as the origin.
            RiderUtils.getSharedPrefs(activity).edit().putString("TWO_FACTOR_CURRENT_SCREEN_TAG", ContactLessOtpFragment.class.getSimpleName()).apply();

            Bundle bundle = new Bundle();
            bundle.putBoolean(Const.FROM_SIGNATURE, true);
            ScreenLoader.loadNextScreen(activity, Screens.ATTEMPT_PROOF_SCREEN, bundle);

        } else if (nextScreen == Screens.KYC_SCREEN) {
            // The KYC screen is added through the activity's switchFragment with ADD and carries
            // the same FROM_SIGNATURE flag.
            KycDocumentFragment kycDocumentFragment = KycDocumentFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean(Const.FROM_SIGNATURE, true);
            kycDocumentFragment.setArguments(bundle);
            activity.switchFragment(activity.getSupportFragmentManager(), kycDocumentFragment,
                    getResources().getString(R.string.fragment_kyc_document_tag), "ADD");
        } else {
            // Any other result, null included, goes to ScreenLoader after landscape is requested.
            switchToLandscape(activity);
            ScreenLoader.loadNextScreen(activity, nextScreen);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d("SignatureFragment", "ON CONFIG CHANGED!!!");
        Log.d("SignatureFragment", "LOCALE >> " + newConfig.locale);

        // Re-applies the stored language choice, which is read as a display name with English as
        // the default. Each listed name maps to its locale code, and an unmatched name changes
        // nothing.
        String currentLocal = RiderUtils.getSharedPrefs(activity).getString("current_locale", "English");
        Log.d("SignatureFragment", "OLD LOCALE >> " + currentLocal);
        switch (currentLocal) {
            case "English":
                LocaleHelper.setLocale(activity, "en");
                break;
            case "عربى":
                LocaleHelper.setLocale(activity, "ar");
                break;
            case "हिन्दी":
                LocaleHelper.setLocale(activity, "hi");
                break;
            case "עברית":
                LocaleHelper.setLocale(activity, "iw");
                break;
        }
    }

    @OnClick(R.id.iv_toolbar_refresh)
    public void onClearClick() {
        try {
            signaturePad.clear();
            // Clearing returns a mandatory pad to its disabled-done state; an optional pad leaves
            // done as it was.
            if (isSignatureMandate) {
                btnSignatureDone.setEnabled(false);
                btnSignatureDone.setBackgroundColor(getResources().getColor(R.color.Fossil));
            }
            if (getLifecycleActivity() != null) {
                Bundle params = new Bundle();
                String eventName = "signature_refresh";
                params.putString("signature_refresh", "signature image refreshed");
                ((RiderActivity) getLifecycleActivity()).eventLog(eventName, params);

            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registers this screen's name and class with the activity once the activity exists.
        if (getLifecycleActivity() != null) {
            ((RiderActivity) getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Receiver Signature Detail", "SignatureFragment");
        }
    }

}
