/*
 * Turns the inflated activity_login view tree into one object holding a final field for each
 * required view, so that callers look views up once instead of calling findViewById repeatedly.
 * Both inflate overloads build the tree, may add it to a parent, and then pass it to bind. bind
 * looks up every id in a fixed order and either builds the object through the private constructor
 * or throws, naming the first id it could not find. A returned binding therefore has every field
 * non-null and a NestedScrollView root. Fields are final, so a new view tree needs a new binding
 * from bind or inflate.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * The only way to get an instance is through bind or the inflate overloads, because the
 * constructor is private. That keeps the rule that no public view field is ever null.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * This is the layout's top-level view, handed out by getRoot. bind casts it to
     * NestedScrollView, so the layout's root element must be that class or a subclass.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each field's declared type must match the class of the element with that id in the layout.
     * findChildViewById returns a generic type, so a mismatch fails in bind with a
     * ClassCastException at the assignment, not with the missing-view exception.
     */
    @NonNull
    public final AppCompatImageView arrowIv;

    @NonNull
    public final LinearLayout btLogin;

    @NonNull
    public final LinearLayout btLoginOtp;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final CheckBox checkPass;

    @NonNull
    public final TextView currentVersion;

    /**
     * etMobile, etMobileFwp and etPass are all typed AutoCompleteTextView, so the elements behind
     * those ids must be that class or a subclass of it.
     */
    @NonNull
    public final AutoCompleteTextView etMobile;

    @NonNull
    public final AutoCompleteTextView etMobileFwp;

    @NonNull
    public final AutoCompleteTextView etPass;

    @NonNull
    public final RelativeLayout forgetLogin;

    @NonNull
    public final LinearLayout iconView;

    @NonNull
    public final LinearLayout llFwdPass;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final AppCompatTextView loginWithOtpText;

    @NonNull
    public final AppCompatImageView mobFwpIcon;

    @NonNull
    public final AppCompatImageView mobIcon;

    /**
     * This field is typed plain View, so any view class with this id satisfies bind, but callers
     * must cast it themselves to reach anything more specific.
     */
    @NonNull
    public final View myview;

    @NonNull
    public final LinearLayout okButton;

    @NonNull
    public final LinearLayout passwordView;

    @NonNull
    public final TextView privacyPolicyView;

    @NonNull
    public final LinearLayout privacyView;

    @NonNull
    public final LinearLayout rightFwpView;

    @NonNull
    public final LinearLayout rightView;

    @NonNull
    public final LinearLayout signupView;

    @NonNull
    public final TextView termConditionView;

    @NonNull
    public final TextView tilFrgtMobileNum;

    @NonNull
    public final TextView tilMobileNum;

    @NonNull
    public final TextView tilPassword;

    @NonNull
    public final TextView tvForgotpass;

    @NonNull
    public final TextView tvSignup;

    @NonNull
    public final AppCompatTextView userTypeFwpTv;

    @NonNull
    public final AppCompatTextView userTypeTv;

    /**
     * Like myview, this field is declared as plain View, so bind accepts any view class carrying
     * this id.
     */
    @NonNull
    public final View view3;

    /**
     * Parameters run in the same order as the fields and as the lookups in bind. Adding or
     * removing a view means changing the field, this signature, the assignment and the lookup plus
     * the constructor call in bind together.
     */
    private ActivityLoginBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageView arrowIv, @NonNull LinearLayout btLogin,
            @NonNull LinearLayout btLoginOtp, @NonNull TextView cancelButton,
            @NonNull CheckBox checkPass, @NonNull TextView currentVersion,
            @NonNull AutoCompleteTextView etMobile, @NonNull AutoCompleteTextView etMobileFwp,
            @NonNull AutoCompleteTextView etPass, @NonNull RelativeLayout forgetLogin,
            @NonNull LinearLayout iconView, @NonNull LinearLayout llFwdPass,
            @NonNull LinearLayout llLogin, @NonNull AppCompatTextView loginWithOtpText,
            @NonNull AppCompatImageView mobFwpIcon, @NonNull AppCompatImageView mobIcon,
            @NonNull View myview, @NonNull LinearLayout okButton,
            @NonNull LinearLayout passwordView, @NonNull TextView privacyPolicyView,
            @NonNull LinearLayout privacyView, @NonNull LinearLayout rightFwpView,
            @NonNull LinearLayout rightView, @NonNull LinearLayout signupView,
            @NonNull TextView termConditionView, @NonNull TextView tilFrgtMobileNum,
            @NonNull TextView tilMobileNum, @NonNull TextView tilPassword,
            @NonNull TextView tvForgotpass, @NonNull TextView tvSignup,
            @NonNull AppCompatTextView userTypeFwpTv, @NonNull AppCompatTextView userTypeTv,
            @NonNull View view3) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.btLogin = btLogin;
        this.btLoginOtp = btLoginOtp;
        this.cancelButton = cancelButton;
        this.checkPass = checkPass;
        this.currentVersion = currentVersion;
        this.etMobile = etMobile;
        this.etMobileFwp = etMobileFwp;
        this.etPass = etPass;
        this.forgetLogin = forgetLogin;
        this.iconView = iconView;
        this.llFwdPass = llFwdPass;
        this.llLogin = llLogin;
        this.loginWithOtpText = loginWithOtpText;
        this.mobFwpIcon = mobFwpIcon;
        this.mobIcon = mobIcon;
        this.myview = myview;
        this.okButton = okButton;
        this.passwordView = passwordView;
        this.privacyPolicyView = privacyPolicyView;
        this.privacyView = privacyView;
        this.rightFwpView = rightFwpView;
        this.rightView = rightView;
        this.signupView = signupView;
        this.termConditionView = termConditionView;
        this.tilFrgtMobileNum = tilFrgtMobileNum;
        this.tilMobileNum = tilMobileNum;
        this.tilPassword = tilPassword;
        this.tvForgotpass = tvForgotpass;
        this.tvSignup = tvSignup;
        this.userTypeFwpTv = userTypeFwpTv;
        this.userTypeTv = userTypeTv;
        this.view3 = view3;
    }

    /**
     * This returns the same object that was passed to bind, narrowed to NestedScrollView, so it is
     * the view to give to setContentView or to add to a container.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater has no container to build LayoutParams from, and the
     * layout_ attributes on the root element are not applied until the root is added somewhere.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that the inflater can create
        // LayoutParams suited to that parent without adding the view. Attaching is done separately
        // just below, so that both paths reach bind the same way.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly. A null parent here throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been attached. If a required id is missing, the exception
        // is thrown while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first absent view. Views found before that point
     * are discarded along with the partly built state.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id left in "id".
        int id;
        // All the found views are locals scoped to this labelled block, so the constructor call
        // has to sit inside it. Code after the block runs only on the failure path.
        missingId: {
            // id is assigned before each lookup, not after. That way, if the lookup returns null,
            // the break leaves the exact id that failed for the error message.
            id = R.id.arrowIv;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, not rootView itself. A root that is not a ViewGroup makes every lookup
            // return null, so the first id, arrowIv, would be reported missing. If an id appears
            // twice, the first match in child order wins.
            AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.bt_login;
            LinearLayout btLogin = ViewBindings.findChildViewById(rootView, id);
            if (btLogin == null) {
                break missingId;
            }

            id = R.id.bt_login_otp;
            LinearLayout btLoginOtp = ViewBindings.findChildViewById(rootView, id);
            if (btLoginOtp == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.check_pass;
            CheckBox checkPass = ViewBindings.findChildViewById(rootView, id);
            if (checkPass == null) {
                break missingId;
            }

            id = R.id.currentVersion;
            TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
            if (currentVersion == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            AutoCompleteTextView etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.et_mobile_fwp;
            AutoCompleteTextView etMobileFwp = ViewBindings.findChildViewById(rootView, id);
            if (etMobileFwp == null) {
                break missingId;
            }

            id = R.id.et_pass;
            AutoCompleteTextView etPass = ViewBindings.findChildViewById(rootView, id);
            if (etPass == null) {
                break missingId;
            }

            id = R.id.forgetLogin;
            RelativeLayout forgetLogin = ViewBindings.findChildViewById(rootView, id);
            if (forgetLogin == null) {
                break missingId;
            }

            id = R.id.iconView;
            LinearLayout iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.ll_fwd_pass;
            LinearLayout llFwdPass = ViewBindings.findChildViewById(rootView, id);
            if (llFwdPass == null) {
                break missingId;
            }

            id = R.id.ll_login;
            LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.loginWithOtpText;
            AppCompatTextView loginWithOtpText = ViewBindings.findChildViewById(rootView, id);
            if (loginWithOtpText == null) {
                break missingId;
            }

            id = R.id.mobFwpIcon;
            AppCompatImageView mobFwpIcon = ViewBindings.findChildViewById(rootView, id);
            if (mobFwpIcon == null) {
                break missingId;
            }

            id = R.id.mobIcon;
            AppCompatImageView mobIcon = ViewBindings.findChildViewById(rootView, id);
            if (mobIcon == null) {
                break missingId;
            }

            id = R.id.myview;
            View myview = ViewBindings.findChildViewById(rootView, id);
            if (myview == null) {
                break missingId;
            }

            id = R.id.okButton;
            LinearLayout okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.passwordView;
            LinearLayout passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) {
                break missingId;
            }

            id = R.id.privacyPolicyView;
            TextView privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyView == null) {
                break missingId;
            }

            id = R.id.privacyView;
            LinearLayout privacyView = ViewBindings.findChildViewById(rootView, id);
            if (privacyView == null) {
                break missingId;
            }

            id = R.id.rightFwpView;
            LinearLayout rightFwpView = ViewBindings.findChildViewById(rootView, id);
            if (rightFwpView == null) {
                break missingId;
            }

            id = R.id.rightView;
            LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.signupView;
            LinearLayout signupView = ViewBindings.findChildViewById(rootView, id);
            if (signupView == null) {
                break missingId;
            }

            id = R.id.termConditionView;
            TextView termConditionView = ViewBindings.findChildViewById(rootView, id);
            if (termConditionView == null) {
                break missingId;
            }

            id = R.id.til_frgt_mobile_num;
            TextView tilFrgtMobileNum = ViewBindings.findChildViewById(rootView, id);
            if (tilFrgtMobileNum == null) {
                break missingId;
            }

            id = R.id.til_mobile_num;
            TextView tilMobileNum = ViewBindings.findChildViewById(rootView, id);
            if (tilMobileNum == null) {
                break missingId;
            }

            id = R.id.til_password;
            TextView tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.tv_forgotpass;
            TextView tvForgotpass = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotpass == null) {
                break missingId;
            }

            id = R.id.tv_signup;
            TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
            if (tvSignup == null) {
                break missingId;
            }

            id = R.id.userTypeFwpTv;
            AppCompatTextView userTypeFwpTv = ViewBindings.findChildViewById(rootView, id);
            if (userTypeFwpTv == null) {
                break missingId;
            }

            id = R.id.userTypeTv;
            AppCompatTextView userTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (userTypeTv == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // The root is cast only after all lookups have succeeded. A wrong root type with every
            // id present gives a ClassCastException here, while a root missing an id gives the
            // missing-view exception first.
            return new ActivityLoginBinding((NestedScrollView) rootView, arrowIv, btLogin,
                    btLoginOtp, cancelButton, checkPass, currentVersion, etMobile, etMobileFwp,
                    etPass, forgetLogin, iconView, llFwdPass, llLogin, loginWithOtpText, mobFwpIcon,
                    mobIcon, myview, okButton, passwordView, privacyPolicyView, privacyView,
                    rightFwpView, rightView, signupView, termConditionView, tilFrgtMobileNum,
                    tilMobileNum, tilPassword, tvForgotpass, tvSignup, userTypeFwpTv, userTypeTv,
                    view3);
        }
        // Reached only through a break, so id names the first view not found in field order.
        // getResourceName gives "package:type/entry", e.g. "com.melvevia.murpayapp:id/bt_login"
        // when bt_login is absent and arrowIv was found.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException carries the failure even though no null was dereferenced. Callers
        // therefore see the same exception type whether a view is absent or a null rootView
        // reaches the lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
