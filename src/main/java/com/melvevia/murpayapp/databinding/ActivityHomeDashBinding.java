/*
 * Wraps the inflated dashboard layout as typed, final references to its root RelativeLayout and
 * sixty descendant views, so callers reach each view through a field instead of repeated id
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated tree straight to bind. bind looks up every required id
 * in a fixed order inside a labeled block. It stops at the first id that is absent and throws with
 * that id's resource name; otherwise it passes all found views to the private constructor. Once
 * built, the object holds no other state and none of its references change.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.melvevia.murpayapp.R;

/**
 * Implements ViewBinding, whose only method here is getRoot. Everything else is public view fields
 * and static factories, since the constructor is private.
 */
public final class ActivityHomeDashBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. bind fills it by casting the view it was given,
     * so it is the same object the caller inflated or supplied.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout addMoneyView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView badgesNotification;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final LinearLayout btnView;

    @NonNull
    public final AppCompatTextView commissionAmountTv;

    @NonNull
    public final AppCompatTextView commissionLabel;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout earningView;

    @NonNull
    public final AppCompatTextView emailTv;

    @NonNull
    public final AppCompatTextView failedAmountTv;

    @NonNull
    public final AppCompatTextView failedLabel;

    @NonNull
    public final LinearLayout failedView;

    @NonNull
    public final LinearLayout imageCount;

    @NonNull
    public final LinearLayout llContactus;

    @NonNull
    public final LinearLayout llFundrequest;

    @NonNull
    public final LinearLayout llLogout;

    @NonNull
    public final LinearLayout llProfile;

    @NonNull
    public final LinearLayout llReport;

    @NonNull
    public final LinearLayout llReportBg;

    @NonNull
    public final LinearLayout llSupport;

    @NonNull
    public final AppCompatTextView mobileNumTv;

    @NonNull
    public final TextView name;

    @NonNull
    public final RelativeLayout newsCard;

    @NonNull
    public final AppCompatTextView newsTitle;

    @NonNull
    public final TextView newsTv;

    @NonNull
    public final FrameLayout notificationView;

    /**
     * This is the ViewPager from the androidx.viewpager library, not ViewPager2, so it is driven
     * by a PagerAdapter rather than a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager pager;

    @NonNull
    public final RelativeLayout pagerContainer;

    @NonNull
    public final AppCompatTextView pendingAmountTv;

    @NonNull
    public final AppCompatTextView pendingLabel;

    @NonNull
    public final LinearLayout pendingView;

    @NonNull
    public final RecyclerView rechargeRecyclerView;

    @NonNull
    public final AppCompatImageView refresh;

    @NonNull
    public final AppCompatTextView remainTargetAmountTv;

    @NonNull
    public final AppCompatTextView remainTargetLabel;

    @NonNull
    public final LinearLayout remainViewView;

    @NonNull
    public final AppCompatTextView roleTv;

    @NonNull
    public final AppCompatTextView saleTargetAmountTv;

    @NonNull
    public final AppCompatTextView saleTargetLabel;

    @NonNull
    public final AppCompatTextView sendMoneyTv;

    @NonNull
    public final LinearLayout sendMoneyView;

    @NonNull
    public final AppCompatTextView successAmountTv;

    @NonNull
    public final AppCompatTextView successLabel;

    @NonNull
    public final LinearLayout successView;

    @NonNull
    public final LinearLayout summaryDashboard;

    @NonNull
    public final LinearLayout targetAchieveView;

    @NonNull
    public final LinearLayout targetView;

    @NonNull
    public final LinearLayout todaySaleView;

    @NonNull
    public final AppCompatTextView todaySalesAmountTv;

    @NonNull
    public final AppCompatTextView todaySalesLabel;

    /**
     * The AppCompat Toolbar class, not android.widget.Toolbar;
     * AppCompatActivity.setSupportActionBar accepts this type.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout userDetailView;

    @NonNull
    public final AppCompatImageView userImage;

    @NonNull
    public final AppCompatTextView userNameTv;

    @NonNull
    public final RecyclerView utilityRecyclerView;

    @NonNull
    public final AppCompatImageView vaIv;

    @NonNull
    public final RecyclerView walletRecyclerView;

    @NonNull
    public final LinearLayout walletToWalletView;

    /**
     * Private, so bind is the only way to create an instance, and every instance has passed bind's
     * checks. Many neighbouring parameters share a type, such as runs of LinearLayout and
     * AppCompatTextView. A swapped pair in the call from bind would still compile, so the argument
     * order there must match this parameter order exactly.
     */
    private ActivityHomeDashBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMoneyView,
            @NonNull TextView amount, @NonNull AppBarLayout appBarLayout, @NonNull TextView badgesNotification,
            @NonNull LinearLayout bottomView, @NonNull LinearLayout btnView,
            @NonNull AppCompatTextView commissionAmountTv, @NonNull AppCompatTextView commissionLabel,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout earningView,
            @NonNull AppCompatTextView emailTv, @NonNull AppCompatTextView failedAmountTv,
            @NonNull AppCompatTextView failedLabel, @NonNull LinearLayout failedView,
            @NonNull LinearLayout imageCount, @NonNull LinearLayout llContactus,
            @NonNull LinearLayout llFundrequest, @NonNull LinearLayout llLogout,
            @NonNull LinearLayout llProfile, @NonNull LinearLayout llReport,
            @NonNull LinearLayout llReportBg, @NonNull LinearLayout llSupport,
            @NonNull AppCompatTextView mobileNumTv, @NonNull TextView name,
            @NonNull RelativeLayout newsCard, @NonNull AppCompatTextView newsTitle,
            @NonNull TextView newsTv, @NonNull FrameLayout notificationView, @NonNull ViewPager pager,
            @NonNull RelativeLayout pagerContainer, @NonNull AppCompatTextView pendingAmountTv,
            @NonNull AppCompatTextView pendingLabel, @NonNull LinearLayout pendingView,
            @NonNull RecyclerView rechargeRecyclerView, @NonNull AppCompatImageView refresh,
            @NonNull AppCompatTextView remainTargetAmountTv,
            @NonNull AppCompatTextView remainTargetLabel, @NonNull LinearLayout remainViewView,
            @NonNull AppCompatTextView roleTv, @NonNull AppCompatTextView saleTargetAmountTv,
            @NonNull AppCompatTextView saleTargetLabel, @NonNull AppCompatTextView sendMoneyTv,
            @NonNull LinearLayout sendMoneyView, @NonNull AppCompatTextView successAmountTv,
            @NonNull AppCompatTextView successLabel, @NonNull LinearLayout successView,
            @NonNull LinearLayout summaryDashboard, @NonNull LinearLayout targetAchieveView,
            @NonNull LinearLayout targetView, @NonNull LinearLayout todaySaleView,
            @NonNull AppCompatTextView todaySalesAmountTv,
            @NonNull AppCompatTextView todaySalesLabel, @NonNull Toolbar toolbar,
            @NonNull LinearLayout userDetailView, @NonNull AppCompatImageView userImage,
            @NonNull AppCompatTextView userNameTv, @NonNull RecyclerView utilityRecyclerView,
            @NonNull AppCompatImageView vaIv, @NonNull RecyclerView walletRecyclerView,
            @NonNull LinearLayout walletToWalletView) {
        // Plain reference copies in parameter order; no view is configured, measured or
        // re-parented here.
        this.rootView = rootView;
        this.addMoneyView = addMoneyView;
        this.amount = amount;
        this.appBarLayout = appBarLayout;
        this.badgesNotification = badgesNotification;
        this.bottomView = bottomView;
        this.btnView = btnView;
        this.commissionAmountTv = commissionAmountTv;
        this.commissionLabel = commissionLabel;
        this.coordinatorLayout = coordinatorLayout;
        this.earningView = earningView;
        this.emailTv = emailTv;
        this.failedAmountTv = failedAmountTv;
        this.failedLabel = failedLabel;
        this.failedView = failedView;
        this.imageCount = imageCount;
        this.llContactus = llContactus;
        this.llFundrequest = llFundrequest;
        this.llLogout = llLogout;
        this.llProfile = llProfile;
        this.llReport = llReport;
        this.llReportBg = llReportBg;
        this.llSupport = llSupport;
        this.mobileNumTv = mobileNumTv;
        this.name = name;
        this.newsCard = newsCard;
        this.newsTitle = newsTitle;
        this.newsTv = newsTv;
        this.notificationView = notificationView;
        this.pager = pager;
        this.pagerContainer = pagerContainer;
        this.pendingAmountTv = pendingAmountTv;
        this.pendingLabel = pendingLabel;
        this.pendingView = pendingView;
        this.rechargeRecyclerView = rechargeRecyclerView;
        this.refresh = refresh;
        this.remainTargetAmountTv = remainTargetAmountTv;
        this.remainTargetLabel = remainTargetLabel;
        this.remainViewView = remainViewView;
        this.roleTv = roleTv;
        this.saleTargetAmountTv = saleTargetAmountTv;
        this.saleTargetLabel = saleTargetLabel;
        this.sendMoneyTv = sendMoneyTv;
        this.sendMoneyView = sendMoneyView;
        this.successAmountTv = successAmountTv;
        this.successLabel = successLabel;
        this.successView = successView;
        this.summaryDashboard = summaryDashboard;
        this.targetAchieveView = targetAchieveView;
        this.targetView = targetView;
        this.todaySaleView = todaySaleView;
        this.todaySalesAmountTv = todaySalesAmountTv;
        this.todaySalesLabel = todaySalesLabel;
        this.toolbar = toolbar;
        this.userDetailView = userDetailView;
        this.userImage = userImage;
        this.userNameTv = userNameTv;
        this.utilityRecyclerView = utilityRecyclerView;
        this.vaIv = vaIv;
        this.walletRecyclerView = walletRecyclerView;
        this.walletToWalletView = walletToWalletView;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout through a covariant override, so
     * callers get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the object stored at construction, the same one on every call; this is the view
        // an activity would pass to setContentView.
        return rootView;
    }

    /**
     * Delegates to the three-argument form with a null parent and no attaching. With no parent,
     * LayoutInflater cannot build layout params for the root, so layout_ attributes on the root
     * element are dropped. The container the view is later added to supplies its own params
     * instead.
     */
    @NonNull
    public static ActivityHomeDashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is called on it.
     */
    @NonNull
    public static ActivityHomeDashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching is requested. Giving parent
        // here lets the inflater build layout params of parent's type from the root's layout_
        // attributes. Passing false makes inflate return the layout's own root rather than parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.activity_home_dash, parent, false);
        if (attachToParent) {
            // Attaches by hand so the view keeps the params computed above. addView runs before
            // bind, so if bind then throws, the inflated tree is already inside parent.
            parent.addView(root);
        }
        // Both inflate paths end here, so a freshly inflated tree goes through the same checks as
        // a tree handed directly to bind.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a RelativeLayout and whose descendants carry all sixty
     * ids, whether it came from inflate or elsewhere. The lookups run in the fixed order below and
     * fail fast at the first absent id.
     */
    @NonNull
    public static ActivityHomeDashBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name below.
        int id;
        // The labeled block gives every failed lookup a single exit. A break jumps to the code
        // after the block, while a full pass returns from inside it, so the code after the block
        // runs only on failure.
        missingId: {
            id = R.id.addMoneyView;
            // findChildViewById returns null when no view under rootView has the id. Its result is
            // cast to the declared local type without a check. A view of another class under that
            // id therefore fails here with ClassCastException, not with the missing-view error.
            LinearLayout addMoneyView = ViewBindings.findChildViewById(rootView, id);
            // A null lookup is the only trigger of the missing-view path. If addMoneyView is
            // absent, id already holds R.id.addMoneyView, and none of the other fifty-nine lookups
            // run.
            if (addMoneyView == null) {
                break missingId;
            }

            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            // Example: if addMoneyView is found but amount is not, the break leaves id at
            // R.id.amount. The message then names amount, and views after it are not checked, even
            // if they are also absent.
            if (amount == null) {
                break missingId;
            }

            // The resource name is app_bar_layout while the field is appBarLayout. Lookups always
            // go by the resource id, so renaming the field alone changes nothing here, but
            // renaming the id in the layout breaks this line.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.badgesNotification;
            TextView badgesNotification = ViewBindings.findChildViewById(rootView, id);
            if (badgesNotification == null) {
                break missingId;
            }

            id = R.id.bottomView;
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.btnView;
            LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.commissionAmountTv;
            AppCompatTextView commissionAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (commissionAmountTv == null) {
                break missingId;
            }

            id = R.id.commissionLabel;
            AppCompatTextView commissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (commissionLabel == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.earningView;
            LinearLayout earningView = ViewBindings.findChildViewById(rootView, id);
            if (earningView == null) {
                break missingId;
            }

            id = R.id.emailTv;
            AppCompatTextView emailTv = ViewBindings.findChildViewById(rootView, id);
            if (emailTv == null) {
                break missingId;
            }

            id = R.id.failedAmountTv;
            AppCompatTextView failedAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (failedAmountTv == null) {
                break missingId;
            }

            id = R.id.failedLabel;
            AppCompatTextView failedLabel = ViewBindings.findChildViewById(rootView, id);
            if (failedLabel == null) {
                break missingId;
            }

            id = R.id.failedView;
            LinearLayout failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            // Same mapping as app_bar_layout: the image_count resource feeds the imageCount field
            // and local.
            id = R.id.image_count;
            LinearLayout imageCount = ViewBindings.findChildViewById(rootView, id);
            if (imageCount == null) {
                break missingId;
            }

            id = R.id.ll_contactus;
            LinearLayout llContactus = ViewBindings.findChildViewById(rootView, id);
            if (llContactus == null) {
                break missingId;
            }

            id = R.id.ll_fundrequest;
            LinearLayout llFundrequest = ViewBindings.findChildViewById(rootView, id);
            if (llFundrequest == null) {
                break missingId;
            }

            id = R.id.ll_logout;
            LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
            if (llLogout == null) {
                break missingId;
            }

            id = R.id.ll_profile;
            LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
            if (llProfile == null) {
                break missingId;
            }

            id = R.id.ll_report;
            LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            // Underscore ids keep their inner capitals in camelCase, so ll_reportBg becomes
            // llReportBg.
            id = R.id.ll_reportBg;
            LinearLayout llReportBg = ViewBindings.findChildViewById(rootView, id);
            if (llReportBg == null) {
                break missingId;
            }

            id = R.id.ll_support;
            LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
            if (llSupport == null) {
                break missingId;
            }

            id = R.id.mobileNumTv;
            AppCompatTextView mobileNumTv = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumTv == null) {
                break missingId;
            }

            // Most text fields here are AppCompatTextView, but name, amount, badgesNotification
            // and newsTv are declared as TextView. Each declared type must be the view's class or
            // a superclass, or the assignment above throws.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.newsCard;
            RelativeLayout newsCard = ViewBindings.findChildViewById(rootView, id);
            if (newsCard == null) {
                break missingId;
            }

            id = R.id.newsTitle;
            AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.newsTv;
            TextView newsTv = ViewBindings.findChildViewById(rootView, id);
            if (newsTv == null) {
                break missingId;
            }

            id = R.id.notificationView;
            FrameLayout notificationView = ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pagerContainer;
            RelativeLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            id = R.id.pendingAmountTv;
            AppCompatTextView pendingAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (pendingAmountTv == null) {
                break missingId;
            }

            id = R.id.pendingLabel;
            AppCompatTextView pendingLabel = ViewBindings.findChildViewById(rootView, id);
            if (pendingLabel == null) {
                break missingId;
            }

            id = R.id.pendingView;
            LinearLayout pendingView = ViewBindings.findChildViewById(rootView, id);
            if (pendingView == null) {
                break missingId;
            }

            id = R.id.rechargeRecyclerView;
            RecyclerView rechargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rechargeRecyclerView == null) {
                break missingId;
            }

            id = R.id.refresh;
            AppCompatImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.remainTargetAmountTv;
            AppCompatTextView remainTargetAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (remainTargetAmountTv == null) {
                break missingId;
            }

            id = R.id.remainTargetLabel;
            AppCompatTextView remainTargetLabel = ViewBindings.findChildViewById(rootView, id);
            if (remainTargetLabel == null) {
                break missingId;
            }

            id = R.id.remainViewView;
            LinearLayout remainViewView = ViewBindings.findChildViewById(rootView, id);
            if (remainViewView == null) {
                break missingId;
            }

            id = R.id.roleTv;
            AppCompatTextView roleTv = ViewBindings.findChildViewById(rootView, id);
            if (roleTv == null) {
                break missingId;
            }

            id = R.id.saleTargetAmountTv;
            AppCompatTextView saleTargetAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (saleTargetAmountTv == null) {
                break missingId;
            }

            id = R.id.saleTargetLabel;
            AppCompatTextView saleTargetLabel = ViewBindings.findChildViewById(rootView, id);
            if (saleTargetLabel == null) {
                break missingId;
            }

            id = R.id.sendMoneyTv;
            AppCompatTextView sendMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (sendMoneyTv == null) {
                break missingId;
            }

            id = R.id.sendMoneyView;
            LinearLayout sendMoneyView = ViewBindings.findChildViewById(rootView, id);
            if (sendMoneyView == null) {
                break missingId;
            }

            id = R.id.successAmountTv;
            AppCompatTextView successAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (successAmountTv == null) {
                break missingId;
            }

            id = R.id.successLabel;
            AppCompatTextView successLabel = ViewBindings.findChildViewById(rootView, id);
            if (successLabel == null) {
                break missingId;
            }

            id = R.id.successView;
            LinearLayout successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) {
                break missingId;
            }

            id = R.id.summaryDashboard;
            LinearLayout summaryDashboard = ViewBindings.findChildViewById(rootView, id);
            if (summaryDashboard == null) {
                break missingId;
            }

            id = R.id.targetAchieveView;
            LinearLayout targetAchieveView = ViewBindings.findChildViewById(rootView, id);
            if (targetAchieveView == null) {
                break missingId;
            }

            id = R.id.targetView;
            LinearLayout targetView = ViewBindings.findChildViewById(rootView, id);
            if (targetView == null) {
                break missingId;
            }

            id = R.id.todaySaleView;
            LinearLayout todaySaleView = ViewBindings.findChildViewById(rootView, id);
            if (todaySaleView == null) {
                break missingId;
            }

            id = R.id.todaySalesAmountTv;
            AppCompatTextView todaySalesAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (todaySalesAmountTv == null) {
                break missingId;
            }

            id = R.id.todaySalesLabel;
            AppCompatTextView todaySalesLabel = ViewBindings.findChildViewById(rootView, id);
            if (todaySalesLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userDetailView;
            LinearLayout userDetailView = ViewBindings.findChildViewById(rootView, id);
            if (userDetailView == null) {
                break missingId;
            }

            id = R.id.userImage;
            AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.utilityRecyclerView;
            RecyclerView utilityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (utilityRecyclerView == null) {
                break missingId;
            }

            id = R.id.vaIv;
            AppCompatImageView vaIv = ViewBindings.findChildViewById(rootView, id);
            if (vaIv == null) {
                break missingId;
            }

            id = R.id.walletRecyclerView;
            RecyclerView walletRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (walletRecyclerView == null) {
                break missingId;
            }

            // Last of the sixty lookups. Reaching the return below means every id was found, so
            // the constructor never receives null.
            id = R.id.walletToWalletView;
            LinearLayout walletToWalletView = ViewBindings.findChildViewById(rootView, id);
            if (walletToWalletView == null) {
                break missingId;
            }

            // Casts the root without any id lookup. A root of another class throws
            // ClassCastException here, after all sixty lookups have already passed. The arguments
            // mirror the constructor's parameter order one for one.
            return new ActivityHomeDashBinding((RelativeLayout) rootView, addMoneyView, amount,
                    appBarLayout, badgesNotification, bottomView, btnView, commissionAmountTv,
                    commissionLabel, coordinatorLayout, earningView, emailTv, failedAmountTv,
                    failedLabel, failedView, imageCount, llContactus, llFundrequest, llLogout,
                    llProfile, llReport, llReportBg, llSupport, mobileNumTv, name, newsCard,
                    newsTitle, newsTv, notificationView, pager, pagerContainer, pendingAmountTv,
                    pendingLabel, pendingView, rechargeRecyclerView, refresh, remainTargetAmountTv,
                    remainTargetLabel, remainViewView, roleTv, saleTargetAmountTv, saleTargetLabel,
                    sendMoneyTv, sendMoneyView, successAmountTv, successLabel, successView,
                    summaryDashboard, targetAchieveView, targetView, todaySaleView,
                    todaySalesAmountTv, todaySalesLabel, toolbar, userDetailView, userImage,
                    userNameTv, utilityRecyclerView, vaIv, walletRecyclerView, walletToWalletView);
        }
        // After a break, id still holds the last id assigned, which is the first required view not
        // found. Only that one is reported; lookups after it never run. For example, a missing
        // pager gives "Missing required view with ID: com.melvevia.murpayapp:id/pager". If the id
        // has no resource entry at all, getResourceName throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as an unchecked NullPointerException whose message carries the resource
        // name. A layout variant lacking any of these ids therefore ends the caller's flow unless
        // it catches that exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
