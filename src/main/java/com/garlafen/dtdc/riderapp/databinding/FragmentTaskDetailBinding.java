/*
 * Binds the views of the fragment_task_detail layout to typed final fields, giving callers direct
 * references to the toolbar, the checkbox, the detail sections, the footer texts and the dividers.
 * Both inflate overloads inflate the layout unattached, optionally add it to a parent, and hand
 * the root to bind; bind may also be called alone on a view already inflated from this layout.
 * bind checks every required id in sequence and builds the toolbar's nested binding from its view.
 * It calls the private constructor only after all lookups succeed; otherwise it throws with the
 * name of the first missing id. Nothing is changed after construction, and getRoot simply returns
 * the stored root.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * Layout root. bind requires it to be a RelativeLayout and stores the same object here and in
   * taskDetailParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding created from the view under app_toolbar rather than a view itself; the
   * toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final AppCompatCheckBox cbIsCodDetails;

  /**
   * Typed as a plain View, like the three v_ divider fields, so any view class under that id
   * satisfies the lookup; only its presence is checked.
   */
  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final LinearLayout llCodCheckboxLayout;

  @NonNull
  public final LinearLayout llTaskDetailConsignmentAmount;

  @NonNull
  public final LinearLayout llTaskDetailConsignmentDetail;

  @NonNull
  public final LinearLayout llTaskDetailConsignmentStatus;

  @NonNull
  public final LinearLayout llTaskDetailConsumerPersonalDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final LinearLayout rlTaskDetailScrollviewChild;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Not looked up by id: it is the root itself, cast in bind, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout taskDetailParent;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvFooterUndeliveredRetained;

  @NonNull
  public final TextView tvIsCodCheckboxText;

  @NonNull
  public final TextView tvTaskDetailConsignmentAmount;

  @NonNull
  public final TextView tvTaskDetailConsignmentAmountType;

  @NonNull
  public final TextView tvTaskDetailConsignmentNumber;

  @NonNull
  public final TextView tvTaskDetailConsignmentStatusDateTime;

  @NonNull
  public final TextView tvTaskDetailConsignmentStatusDynamicText;

  @NonNull
  public final TextView tvTaskDetailConsignmentStatusStaticText;

  @NonNull
  public final TextView tvTaskDetailConsignmentType;

  @NonNull
  public final TextView tvTaskDetailConsumerAddress;

  @NonNull
  public final TextView tvTaskDetailConsumerName;

  @NonNull
  public final View vTaskDetailConsignmentAmountDivider;

  @NonNull
  public final View vTaskDetailConsignmentDetailDivider;

  @NonNull
  public final View vTaskDetailConsumerPersonalDetailDivider;

  /**
   * Private, so bind is the only caller. bind passes each argument only after checking it for
   * null, so the constructor performs no checks of its own.
   */
  private FragmentTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull AppCompatCheckBox cbIsCodDetails,
      @NonNull View dividerTaskDetailFooter, @NonNull LinearLayout llCodCheckboxLayout,
      @NonNull LinearLayout llTaskDetailConsignmentAmount,
      @NonNull LinearLayout llTaskDetailConsignmentDetail,
      @NonNull LinearLayout llTaskDetailConsignmentStatus,
      @NonNull LinearLayout llTaskDetailConsumerPersonalDetail,
      @NonNull LinearLayout llTaskDetailFooter, @NonNull RelativeLayout rlTaskDetailFooter,
      @NonNull LinearLayout rlTaskDetailScrollviewChild,
      @NonNull ScrollView svTaskDetailScrollview, @NonNull RelativeLayout taskDetailParent,
      @NonNull TextView tvFooterDelivered, @NonNull TextView tvFooterUndelivered,
      @NonNull TextView tvFooterUndeliveredRetained, @NonNull TextView tvIsCodCheckboxText,
      @NonNull TextView tvTaskDetailConsignmentAmount,
      @NonNull TextView tvTaskDetailConsignmentAmountType,
      @NonNull TextView tvTaskDetailConsignmentNumber,
      @NonNull TextView tvTaskDetailConsignmentStatusDateTime,
      @NonNull TextView tvTaskDetailConsignmentStatusDynamicText,
      @NonNull TextView tvTaskDetailConsignmentStatusStaticText,
      @NonNull TextView tvTaskDetailConsignmentType,
      @NonNull TextView tvTaskDetailConsumerAddress, @NonNull TextView tvTaskDetailConsumerName,
      @NonNull View vTaskDetailConsignmentAmountDivider,
      @NonNull View vTaskDetailConsignmentDetailDivider,
      @NonNull View vTaskDetailConsumerPersonalDetailDivider) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.cbIsCodDetails = cbIsCodDetails;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.llCodCheckboxLayout = llCodCheckboxLayout;
    this.llTaskDetailConsignmentAmount = llTaskDetailConsignmentAmount;
    this.llTaskDetailConsignmentDetail = llTaskDetailConsignmentDetail;
    this.llTaskDetailConsignmentStatus = llTaskDetailConsignmentStatus;
    this.llTaskDetailConsumerPersonalDetail = llTaskDetailConsumerPersonalDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rlTaskDetailScrollviewChild = rlTaskDetailScrollviewChild;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvFooterUndeliveredRetained = tvFooterUndeliveredRetained;
    this.tvIsCodCheckboxText = tvIsCodCheckboxText;
    this.tvTaskDetailConsignmentAmount = tvTaskDetailConsignmentAmount;
    this.tvTaskDetailConsignmentAmountType = tvTaskDetailConsignmentAmountType;
    this.tvTaskDetailConsignmentNumber = tvTaskDetailConsignmentNumber;
    this.tvTaskDetailConsignmentStatusDateTime = tvTaskDetailConsignmentStatusDateTime;
    this.tvTaskDetailConsignmentStatusDynamicText = tvTaskDetailConsignmentStatusDynamicText;
    this.tvTaskDetailConsignmentStatusStaticText = tvTaskDetailConsignmentStatusStaticText;
    this.tvTaskDetailConsignmentType = tvTaskDetailConsignmentType;
    this.tvTaskDetailConsumerAddress = tvTaskDetailConsumerAddress;
    this.tvTaskDetailConsumerName = tvTaskDetailConsumerName;
    this.vTaskDetailConsignmentAmountDivider = vTaskDetailConsignmentAmountDivider;
    this.vTaskDetailConsignmentDetailDivider = vTaskDetailConsignmentDetailDivider;
    this.vTaskDetailConsumerPersonalDetailDivider = vTaskDetailConsumerPersonalDetailDivider;
  }

  /**
   * Overrides the ViewBinding method with a narrower RelativeLayout return type, handing back the
   * root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout parameters from a
   * container until something adds it to one.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined here so that inflate returns the layout root itself; with
    // attachToRoot true the inflater would return the parent instead, and bind would be handed the
    // wrong view. The parent is still passed so the root gets layout parameters generated by it.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so it is already a child of parent when bind runs,
      // though bind searches only downward from the root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView, in the order of the field names. It returns the
   * populated binding, or throws NullPointerException with the first missing id's resource name.
   */
  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every break leaves this labeled block with id holding the id that just failed. The success
    // path returns from within the block, so the code after it runs only when a view is missing.
    missingId: {
      View appToolbar;
      id = R.id.app_toolbar;
      // findViewById searches rootView and its descendants, so an id placed anywhere in the
      // inflated hierarchy satisfies the lookup.
      appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Called only after the null check, so this call never receives the null that a missing
      // app_toolbar would give.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.cb_is_cod_details;
      // The result is assigned to a typed local, so a view of a different class under this id
      // throws ClassCastException here instead of being reported as missing.
      AppCompatCheckBox cbIsCodDetails = rootView.findViewById(id);
      if (cbIsCodDetails == null) {
        break missingId;
      }

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = rootView.findViewById(id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_cod_checkbox_layout;
      LinearLayout llCodCheckboxLayout = rootView.findViewById(id);
      if (llCodCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consignment_amount;
      LinearLayout llTaskDetailConsignmentAmount = rootView.findViewById(id);
      if (llTaskDetailConsignmentAmount == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consignment_detail;
      LinearLayout llTaskDetailConsignmentDetail = rootView.findViewById(id);
      if (llTaskDetailConsignmentDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consignment_status;
      LinearLayout llTaskDetailConsignmentStatus = rootView.findViewById(id);
      if (llTaskDetailConsignmentStatus == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_consumer_personal_detail;
      LinearLayout llTaskDetailConsumerPersonalDetail = rootView.findViewById(id);
      if (llTaskDetailConsumerPersonalDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = rootView.findViewById(id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = rootView.findViewById(id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      // Stored as a LinearLayout: the view under rl_task_detail_scrollview_child must be a
      // LinearLayout or a subclass, or this assignment throws ClassCastException.
      id = R.id.rl_task_detail_scrollview_child;
      LinearLayout rlTaskDetailScrollviewChild = rootView.findViewById(id);
      if (rlTaskDetailScrollviewChild == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = rootView.findViewById(id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // The root needs no lookup and leaves id unchanged. If it is not a RelativeLayout, this cast
      // throws ClassCastException, and that can only happen after the twelve lookups above have
      // passed. For example, a layout missing tv_footer_delivered whose root is a FrameLayout
      // reports the ClassCastException, since this cast runs before that lookup.
      RelativeLayout taskDetailParent = (RelativeLayout) rootView;

      // The three footer texts are checked in the order delivered, undelivered,
      // undelivered_retained. If several are missing, only the first of them in this order is
      // named.
      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = rootView.findViewById(id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = rootView.findViewById(id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered_retained;
      TextView tvFooterUndeliveredRetained = rootView.findViewById(id);
      if (tvFooterUndeliveredRetained == null) {
        break missingId;
      }

      id = R.id.tv_is_cod_checkbox_text;
      TextView tvIsCodCheckboxText = rootView.findViewById(id);
      if (tvIsCodCheckboxText == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_amount;
      TextView tvTaskDetailConsignmentAmount = rootView.findViewById(id);
      if (tvTaskDetailConsignmentAmount == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_amount_type;
      TextView tvTaskDetailConsignmentAmountType = rootView.findViewById(id);
      if (tvTaskDetailConsignmentAmountType == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_number;
      TextView tvTaskDetailConsignmentNumber = rootView.findViewById(id);
      if (tvTaskDetailConsignmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_status_date_time;
      TextView tvTaskDetailConsignmentStatusDateTime = rootView.findViewById(id);
      if (tvTaskDetailConsignmentStatusDateTime == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_status_dynamic_text;
      TextView tvTaskDetailConsignmentStatusDynamicText = rootView.findViewById(id);
      if (tvTaskDetailConsignmentStatusDynamicText == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_status_static_text;
      TextView tvTaskDetailConsignmentStatusStaticText = rootView.findViewById(id);
      if (tvTaskDetailConsignmentStatusStaticText == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consignment_type;
      TextView tvTaskDetailConsignmentType = rootView.findViewById(id);
      if (tvTaskDetailConsignmentType == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consumer_address;
      TextView tvTaskDetailConsumerAddress = rootView.findViewById(id);
      if (tvTaskDetailConsumerAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_detail_consumer_name;
      TextView tvTaskDetailConsumerName = rootView.findViewById(id);
      if (tvTaskDetailConsumerName == null) {
        break missingId;
      }

      // The divider lookups come last, so a missing divider is reported only when every text view
      // above was found.
      id = R.id.v_task_detail_consignment_amount_divider;
      View vTaskDetailConsignmentAmountDivider = rootView.findViewById(id);
      if (vTaskDetailConsignmentAmountDivider == null) {
        break missingId;
      }

      id = R.id.v_task_detail_consignment_detail_divider;
      View vTaskDetailConsignmentDetailDivider = rootView.findViewById(id);
      if (vTaskDetailConsignmentDetailDivider == null) {
        break missingId;
      }

      id = R.id.v_task_detail_consumer_personal_detail_divider;
      View vTaskDetailConsumerPersonalDetailDivider = rootView.findViewById(id);
      if (vTaskDetailConsumerPersonalDetailDivider == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again and passed as the root,
      // and taskDetailParent passes the same object a second time.
      return new FragmentTaskDetailBinding((RelativeLayout) rootView, binding_appToolbar,
          cbIsCodDetails, dividerTaskDetailFooter, llCodCheckboxLayout,
          llTaskDetailConsignmentAmount, llTaskDetailConsignmentDetail,
          llTaskDetailConsignmentStatus, llTaskDetailConsumerPersonalDetail, llTaskDetailFooter,
          rlTaskDetailFooter, rlTaskDetailScrollviewChild, svTaskDetailScrollview,
          taskDetailParent, tvFooterDelivered, tvFooterUndelivered, tvFooterUndeliveredRetained,
          tvIsCodCheckboxText, tvTaskDetailConsignmentAmount, tvTaskDetailConsignmentAmountType,
          tvTaskDetailConsignmentNumber, tvTaskDetailConsignmentStatusDateTime,
          tvTaskDetailConsignmentStatusDynamicText, tvTaskDetailConsignmentStatusStaticText,
          tvTaskDetailConsignmentType, tvTaskDetailConsumerAddress, tvTaskDetailConsumerName,
          vTaskDetailConsignmentAmountDivider, vTaskDetailConsignmentDetailDivider,
          vTaskDetailConsumerPersonalDetailDivider);
    }
    // Converts the failing numeric id into its resource name, in the package:type/entry form, so
    // the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that every field of a constructed binding
    // is non-null, as the @NonNull annotations on the fields declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
