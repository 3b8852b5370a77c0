/*
 * Binds the activity_login layout, rooted at a RelativeLayout, to fifteen public final view
 * fields, including two EditTexts, a CheckBox, a RadioGroup with two RadioButtons and a plain
 * View. inflate builds the tree and passes it to bind, which looks up each id in a fixed order
 * under the root. The first null result jumps past the constructor to an exception naming that id.
 * As a result, every built binding holds non-null views, and getRoot returns the RelativeLayout.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RadioGroup rgLoginNav;

  @NonNull
  public final RadioButton tabEmail;

  @NonNull
  public final RadioButton tabPhone;

  @NonNull
  public final TextView tvAreaCodeOrEmail;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvLoginModeHint;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View vLoginModeHintMask;

  /**
   * Private; bind is the only caller and passes the root plus the fifteen views in field order.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText etAccount, @NonNull EditText etVcode, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llInput,
      @NonNull RadioGroup rgLoginNav, @NonNull RadioButton tabEmail, @NonNull RadioButton tabPhone,
      @NonNull TextView tvAreaCodeOrEmail, @NonNull TextView tvGetCode,
      @NonNull TextView tvLoginAgreement, @NonNull TextView tvLoginBtn,
      @NonNull TextView tvLoginModeHint, @NonNull View vLoginModeHintMask) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etAccount = etAccount;
    this.etVcode = etVcode;
    this.ivLogo = ivLogo;
    this.llAgreement = llAgreement;
    this.llInput = llInput;
    this.rgLoginNav = rgLoginNav;
    this.tabEmail = tabEmail;
    this.tabPhone = tabPhone;
    this.tvAreaCodeOrEmail = tvAreaCodeOrEmail;
    this.tvGetCode = tvGetCode;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginBtn = tvLoginBtn;
    this.tvLoginModeHint = tvLoginModeHint;
    this.vLoginModeHintMask = vLoginModeHintMask;
  }

  /**
   * Overrides ViewBinding.getRoot with a RelativeLayout return type, so callers can use
   * RelativeLayout methods on the result without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The addView below attaches it
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; its value when the block is left by break is the one reported
    // as missing.
    int id;
    missingId: {
      // Lookups follow field order, which decides which id is reported. If et_vcode and
      // tv_login_btn are both absent, et_vcode, the third id checked, is named and tv_login_btn is
      // never looked up.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rg_login_nav;
      RadioGroup rgLoginNav = ViewBindings.findChildViewById(rootView, id);
      if (rgLoginNav == null) {
        break missingId;
      }

      // Both RadioButtons are required children under the root in their own right, checked after
      // their group.
      id = R.id.tab_email;
      RadioButton tabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tab_phone;
      RadioButton tabPhone = ViewBindings.findChildViewById(rootView, id);
      if (tabPhone == null) {
        break missingId;
      }

      id = R.id.tvAreaCodeOrEmail;
      TextView tvAreaCodeOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeOrEmail == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      TextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_btn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_mode_hint;
      TextView tvLoginModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModeHint == null) {
        break missingId;
      }

      // Last lookup; passing it means all fifteen views were found.
      id = R.id.v_login_mode_hint_mask;
      View vLoginModeHintMask = ViewBindings.findChildViewById(rootView, id);
      if (vLoginModeHintMask == null) {
        break missingId;
      }

      // The root cast requires activity_login's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new ActivityLoginBinding((RelativeLayout) rootView, cbAgree, etAccount, etVcode, ivLogo,
          llAgreement, llInput, rgLoginNav, tabEmail, tabPhone, tvAreaCodeOrEmail, tvGetCode,
          tvLoginAgreement, tvLoginBtn, tvLoginModeHint, vLoginModeHintMask);
    }
    // getResourceName gives the id's full resource name for the message. A NullPointerException is
    // thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
