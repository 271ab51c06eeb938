/*
 * Home dashboard shown after login. It paints balances, banners, news and service tiles first from
 * data cached in AppPreferences, then refreshes each through ApiUtilMethods calls and a Retrofit
 * banner request, whose callbacks repaint the same views. Tapping a tile ends in openNewScreen,
 * which maps the service's op type id, or its parent oid, to a screen, an onboarding call or an
 * external SDK activity, often after a location fix kept in ApiUtilMethods' shared latitude and
 * longitude. Onboarding callbacks leave mSdkDetail, sDKType and afterPaySprintOnBoarding for later
 * steps, and launched activities report back through onActivityResult by request code.
 */
package com.melvevia.murpayapp.Dashboard.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.paysprint.onboardinglib.activities.HostActivity;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.melvevia.murpayapp.AEPS.Activity.AEPSDashboardActivity;
import com.melvevia.murpayapp.AEPS.Activity.AEPSMiniStatementRPActivity;
import com.melvevia.murpayapp.AEPS.Activity.AEPSStatusRPActivity;
import com.melvevia.murpayapp.Activities.AccountOpenActivity;
import com.melvevia.murpayapp.Activities.AchievedTargetActivity;
import com.melvevia.murpayapp.Activities.CreateUserActivity;
import com.melvevia.murpayapp.Activities.QrBankActivity;
import com.melvevia.murpayapp.Activities.UpdateProfileActivity;
import com.melvevia.murpayapp.Activities.UpgradePackageActivity;
import com.melvevia.murpayapp.Activities.UserProfileActivity;
import com.melvevia.murpayapp.Api.Object.AssignedOpType;
import com.melvevia.murpayapp.Api.Object.BalanceData;
import com.melvevia.murpayapp.Api.Object.BalanceType;
import com.melvevia.murpayapp.Api.Object.Banners;
import com.melvevia.murpayapp.Api.Object.IndustryWiseData;
import com.melvevia.murpayapp.Api.Object.IndustryWiseOpType;
import com.melvevia.murpayapp.Api.Object.OperatorList;
import com.melvevia.murpayapp.Api.Object.SDKDetail;
import com.melvevia.murpayapp.Api.Object.TargetAchieved;
import com.melvevia.murpayapp.Api.Object.UserDaybookReport;
import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Response.AppGetAMResponse;
import com.melvevia.murpayapp.Api.Response.AppUserListResponse;
import com.melvevia.murpayapp.Api.Response.BalanceResponse;
import com.melvevia.murpayapp.Api.Response.BcResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.OnboardingResponse;
import com.melvevia.murpayapp.Api.Response.OpTypeIndustryWiseResponse;
import com.melvevia.murpayapp.Api.Response.OperatorListResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.AppUser.Activity.AccountStatementReportActivity;
import com.melvevia.murpayapp.AppUser.Activity.AppUserListNewActivity;
import com.melvevia.murpayapp.AppUser.Activity.ChannelReportActivity;
import com.melvevia.murpayapp.AppUser.Activity.FosAreaReportActivity;
import com.melvevia.murpayapp.AppUser.Activity.FosReportActivity;
import com.melvevia.murpayapp.AppUser.Activity.FosUserListActivity;
import com.melvevia.murpayapp.Authentication.ChangePinPassActivity;
import com.melvevia.murpayapp.CommissionSlab.Activity.CommissionScreenActivity;
import com.melvevia.murpayapp.Dashboard.Adapter.CustomPagerAdapter;
import com.melvevia.murpayapp.Dashboard.Adapter.HomeOptionIndustryWiseListAdapter;
import com.melvevia.murpayapp.Dashboard.Adapter.HomeOptionListAdapter;
import com.melvevia.murpayapp.Dashboard.Adapter.WalletBalanceAdapter;
import com.melvevia.murpayapp.Dashboard.Interface.ClickIndustryTypeOption;
import com.melvevia.murpayapp.DmtWithPip.DMRNewActivity;
import com.melvevia.murpayapp.DthSubscription.Activity.DthSubscriptionActivity;
import com.melvevia.murpayapp.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.murpayapp.FundTransactions.Activity.AddMoneyActivity;
import com.melvevia.murpayapp.FundTransactions.Activity.DMRActivity;
import com.melvevia.murpayapp.FundTransactions.Activity.PaymentRequest;
import com.melvevia.murpayapp.FundTransactions.Activity.WalletToWalletTransferActivity;
import com.melvevia.murpayapp.Info.Activity.InfoActivity;
import com.melvevia.murpayapp.Info.Adapter.InfoContactDataListAdapter;
import com.melvevia.murpayapp.Info.Model.InfoContactDataItem;
import com.melvevia.murpayapp.MicroAtm.Activity.MicroATMStatusRPActivity;
import com.melvevia.murpayapp.MicroAtm.Activity.MicroAtmActivity;
import com.melvevia.murpayapp.MicroAtm.Activity.PaySprintMATMActivity;
import com.melvevia.murpayapp.MoveToWallet.Activity.MoveToWalletActivity;
import com.melvevia.murpayapp.NSDL.Activity.NSDLActivity;
import com.melvevia.murpayapp.Notification.NotificationListActivity;
import com.melvevia.murpayapp.PSA.Activity.PanApplicationActivity;
import com.melvevia.murpayapp.Paynear.Activity.PaynearActivationActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Recharge.Activity.RechargeBillPaymentActivity;
import com.melvevia.murpayapp.Recharge.Activity.RechargeProviderActivity;
import com.melvevia.murpayapp.Reports.Activity.FundOrderPendingActivity;
import com.melvevia.murpayapp.Reports.Activity.LedgerReportActivity;
import com.melvevia.murpayapp.Reports.Activity.MoveToBankReportActivity;
import com.melvevia.murpayapp.Reports.Activity.ReportActivity;
import com.melvevia.murpayapp.Reports.Activity.UserDayBookActivity;
import com.melvevia.murpayapp.Shopping.Activity.ShopDashboardActivity;
import com.melvevia.murpayapp.UpiPayment.Activity.UPIListActivity;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomAlertDialog;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.EKYCStepsDialog;
import com.melvevia.murpayapp.Util.GetLocation;
import com.melvevia.murpayapp.Util.TooltipPopup.BubbleDialog;
import com.melvevia.murpayapp.Util.Utility;
import com.selbetix.ubercms_bc_sdk.LoginScreen;

import it.services.pspwdmt.ui.DmtHostActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own drawer item listener, so onNavigationItemSelected handles every drawer
 * menu tap, while setClickListner and the two option adapters cover the buttons and service tiles
 * on the main layout.
 */
public class HomeDashActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    
    View earningView;
    /**
     * Text-to-speech engine, created only when the voiceEnablePref preference reads false and
     * handed to every BalancecheckNew call. It is rebuilt after the profile screen returns OK,
     * because that screen can change the preference, and it is stopped and shut down in onDestroy.
     */
    TextToSpeech tts;
    /**
     * amount holds the main balance with a rupee prefix. The three target labels are filled by
     * achieveTargetParse. The four amount labels are filled by dataDayBookParse, each as a
     * formatted amount followed by a hit count in brackets.
     */
    TextView amount, userNameTv, roleTv, mobileNumTv, emailTv, remainTargetTv, salesTargetTv, todaySalesTv, successAmountTv, failedAmountTv, pendingAmountTv, commissionAmountTv;
    /**
     * sendMoneyTv's caption depends on the role ("Move To Wallet" or "Fund Transfer");
     * badges_Notification shows the unread count written by setNotificationCount.
     */
    TextView sendMoneyTv, newsTv, newsTitle, badges_Notification;
    /**
     * Quick-action buttons. showBalanceData hides sendMoneyBtnView when no wallet is listed, and
     * addMoneyBtnView follows the add-money flag of the active-service response; the profile
     * screen is told whether add money is visible.
     */
    View walletToWalletBtnView, addMoneyBtnView, sendMoneyBtnView, btnLine;
    View targetAchieveView;
    View summaryDashboard;
    
    /**
     * walletRecyclerView is a grid whose column count showBalanceData resets from the number of
     * wallets; rechargeRecyclerView lists industry-wise groups for roles 2 and 3 only;
     * utilityRecyclerView is a three-column grid of option tiles.
     */
    RecyclerView walletRecyclerView, rechargeRecyclerView, utilityRecyclerView;
    /**
     * Bound once to mBalanceTypes, so showBalanceData must mutate that same list in place and call
     * notifyDataSetChanged; assigning a new list to the field would leave the adapter showing the
     * old one.
     */
    WalletBalanceAdapter mWalletBalanceAdapter;
    /**
     * pagerContainer wraps the banner pager and is hidden whenever no banners are available;
     * failedView and pendingView are shown only for roles 2 and 3.
     */
    View successView, failedView, pendingView, pagerContainer, newsCard;
    /**
     * dotsCount is the container for the banner page dots that setBannerData rebuilds on every
     * banner refresh.
     */
    LinearLayout dotsCount, ll_profile;
    private DrawerLayout drawer;
    ImageView vaIv, refresh, userImage;
    private NavigationView navigationView;
    private ActionBarDrawerToggle toggle;
    /**
     * Created in the posted setup block of onCreate; UpdateApp dereferences it, so UpdateApp can
     * only run after that block.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Shared progress dialog shown by this class and handed to many ApiUtilMethods calls; several
     * flows show it here and rely on a later step, such as setDashboardDataIndustryWise or
     * handleDataCms, to dismiss it.
     */
    private CustomLoader loader;
    /**
     * Created in the posted setup block of onCreate, so it is still null during the first
     * onResume, which runs before that block.
     */
    private CustomAlertDialog customAlertDialog;
    private View ll_report, ll_reportBg;
    private AppCompatTextView userDetailsTv;
    private AppCompatImageView logoIv;
    /**
     * Last operator list response, from the network or from preferences; the DMT, payout and
     * FASTag lists below are copied out of it, and accountOpenSetup reads its full operator list.
     */
    private OperatorListResponse operatorListResponse;
    /**
     * Role id from the login data. It stays 0 until setUserUiData or setDashboardDataIndustryWise
     * fills it, and the latter fills it itself when it finds 0. Roles 2 and 3 share one layout
     * path, role 8 another, every other role a third.
     */
    private int userRollId;
    /**
     * Unread notification count from GetNotifications; the notification list screen's result
     * subtracts the number it reports as read.
     */
    private int notificationCount;
    private int selectedNavItemId;
    /**
     * Location helper, created lazily; every use checks for null first. It also receives forwarded
     * activity results, permission results and onPause so it can track its own settings and
     * permission requests.
     */
    private GetLocation mGetLocation;
    /**
     * Built in the posted setup block of onCreate and passed into the balance-check calls.
     */
    private EKYCStepsDialog mEKYCStepsDialog;
    /**
     * Shared state written by each onboarding callback and read afterwards by onBoardingSubmit,
     * handleAepsPaySprintSDK and handleMiniATMPaySprintSDK; the callback must set it before those
     * run.
     */
    private SDKDetail mSdkDetail;
    /**
     * handler and mRunnable drive the banner auto-scroll. Each postDelayedScrollNext call replaces
     * both, so the pending step always sits on the latest handler, which is the one
     * removeCallbacks is called on.
     */
    private Handler handler;
    private Runnable mRunnable;
    /**
     * Final and reused: setBannerData clears and refills it, so the pager adapter built from it
     * sees the new banners.
     */
    private final ArrayList<Banners> bannerList = new ArrayList<>();
    /**
     * One dot TextView per banner page; its length equals mDotsCount, the page count at the time
     * the dots were built.
     */
    private TextView[] mDotsText;
    private int mDotsCount;
    private ViewPager mViewPager;
    /**
     * Pixel sizes read from dimens; pagerleft is used as page margin and side padding, pagerTop as
     * top padding, so neighbouring banners peek in at the edges.
     */
    private int pagerleft, pagerTop;
    /**
     * Area master data fetched in DashboardApi for some roles and read by op type 1030; it can
     * also be loaded from the areaListPref preference.
     */
    private AppGetAMResponse mAppGetAMResponse;
    /**
     * Copy of the industry-wise service groups, kept sorted by descending id before it is handed
     * to the adapter.
     */
    ArrayList<IndustryWiseData> mActiveServiceDatafilter = new ArrayList<>();
    /**
     * Wallet rows shown in the balance grid; showBalanceData clears and rebuilds it on every call.
     */
    ArrayList<BalanceType> mBalanceTypes = new ArrayList<>();
    /**
     * Copy of the wallet rows passed to MoveToWalletActivity; kept separate so it survives as its
     * own list when the extra is built.
     */
    ArrayList<BalanceType> mBalanceTypesForMoveFund = new ArrayList<>();
    /**
     * DMT and payout operator lists. They are replaced only when a fresh list is non-empty, so an
     * empty server list keeps the previous one.
     */
    ArrayList<OperatorList> mDMTOperatorLists = new ArrayList<>();
    ArrayList<OperatorList> mPayOutOperatorLists = new ArrayList<>();
    /**
     * Latest balance response; null until it is loaded from preferences or fetched.
     * showBalanceData treats a response without balance data as missing.
     */
    BalanceResponse balanceCheckResponse;
    /**
     * Launcher for DmtHostActivity, registered in onCreate; its callback handles the transaction
     * result instead of onActivityResult.
     */
    ActivityResultLauncher<Intent> dmtPwLauncher;
    /**
     * Request codes, all distinct, that onActivityResult branches on; INTENT_PASSWORD_EXPIRE is
     * also matched as the result code, so only a screen returning that same value triggers a
     * balance re-check.
     */
    private final int INTENT_MINI_ATM_RP = 142;
    private final int INTENT_MINI_ATM = 253;
    private final int INTENT_PROFILE = 362;
    private final int INTENT_NOTIFICATIONS = 438;
    private final int INTENT_CODE_APES = 520;
    private final int INTENT_AEPS_RP = 691;
    private final int INTENT_UPGRADE_PACKAGE = 789;
    private final int INTENT_PASSWORD_EXPIRE = 820;
    private final int MY_REQUEST_UPDATE_APP_CODE = 967;
    /**
     * Guards UpdateApp against starting the update flow twice; set before the flow starts and
     * cleared when its result arrives or starting it fails.
     */
    private boolean isUpdateDialogShowing;
    /**
     * True when another screen was opened from here, so onResume re-fetches the balance; it starts
     * true so the first onResume also fetches.
     */
    private boolean isNewScreenOpen = true;
    /**
     * SDK type from the onboarding response; its value picks the branch in the onboarding
     * callbacks, and 7 alone leads to onBoardingSubmit.
     */
    private int sDKType;
    /**
     * Order id from the mini ATM onboarding response, passed as OID to both mini ATM screens; only
     * CallOnBoardingMiniAtm sets it.
     */
    private String matmOID;
    /**
     * FASTag issuance operators, refreshed from any operator list response that carries a
     * non-empty list.
     */
    ArrayList<OperatorList> mFastagIssuenceOperatorLists = new ArrayList<>();
    /**
     * Flags from the active-service and balance responses; three of them are forwarded to
     * VirtualAccountActivity and isDmtWithPipe picks the DMT screen in openDMTPipe.
     */
    private boolean isDmtWithPipe, isECollectEnable, isBulkQRGeneration, isQRMappedToUser;
    /**
     * Cleared in DashboardApi just before HitDayReportApi reads it, and set true only when
     * dataDayBookParse receives a null response.
     */
    private boolean isLoaderShouldShow;
    /** What follows a PaySprint onboarding that succeeds: the screen of the service being onboarded. */
    private Runnable afterPaySprintOnBoarding;
    /**
     * Request code for the onboarding HostActivity; its result decides whether
     * afterPaySprintOnBoarding runs.
     */
    private final int INTENT_MATM_AEPS_PAYS_PRINT = 7392;
    /**
     * Request code for the CMS login screen launched by handleDataCms. onActivityResult has no
     * branch of its own for it, so its result falls into the final else and reaches mGetLocation
     * when that exists.
     */
    private final int INTENT_CODE_CMS = 101;
    private AppPreferences mAppPreferences;
    /**
     * Device id and serial number from preferences go with nearly every request. fromDate and
     * toDate are both set to today's date, so the day book covers the current day only.
     */
    String deviceId, deviceSerialNum, fromDate, toDate;
    /**
     * Login data read once in onCreate from preferences; its name, role, mobile, user id and
     * session fields feed almost every request and screen extra.
     */
    private LoginResponse mLoginDataResponse;
    /**
     * Glide options shared by both profile-picture loads; disk caching is off and the memory cache
     * is skipped so a new picture under the same URL shows on reload.
     */
    private RequestOptions requestOptions;


    /**
     * Builds the screen in two stages. Views, listeners and the drawer header are set up at once.
     * Dialogs, text-to-speech, the update check, the notification receiver and all data loading
     * are posted to the main looper and run after onCreate returns. Anything that needs those
     * objects must run inside or after the posted block.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark navigation-bar icons, for use on a light navigation bar.
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightNavigationBars(true);


        setContentView(R.layout.activity_new_dashboard);
        // Activity result launchers must be registered before the activity starts, so this stays
        // in onCreate ahead of any launch through dmtPwLauncher in CallOnBoardingPPI.
        dmtPwLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // On success the SDK's "response" extra is shown as the success message
                        // and the balance is fetched again, since a completed transaction changes
                        // it.
                        String txnStatus = result.getData().getStringExtra("response");
                        ApiUtilMethods.INSTANCE.Successful(HomeDashActivity.this, txnStatus);
                        // The balance callback repaints only when the response carries balance
                        // data; a null or empty response leaves the current display untouched.
                        ApiUtilMethods.INSTANCE.Balancecheck(HomeDashActivity.this, loader, mLoginDataResponse,deviceId, deviceSerialNum,  mAppPreferences, mEKYCStepsDialog, data -> {
                            balanceCheckResponse = (BalanceResponse) data;
                            if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                                showBalanceData();
                            }
                        });
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        // A cancelled result shows an aborted message; any other result code is
                        // ignored.
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Transaction Aborted");
                    }
                });
        // Preferences come first because the login response, device identifiers and cached balance
        // are all read from them, and findViewIds needs the login response for the profile picture
        // URL.
        mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
        deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
        deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
        balanceCheckResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
        // Order matters: click listeners need the views from findViewIds, and setStoreDataUI needs
        // navigationView.
        findViewIds();
        setClickListner();
        setStoreDataUI();

        // Posted, so it runs after onCreate has returned; until then mEKYCStepsDialog,
        // customAlertDialog, appUpdateManager and tts are null, and userRollId is 0.
        new Handler(Looper.getMainLooper()).post(() -> {
            setUserUiData();
            mEKYCStepsDialog =
                    new EKYCStepsDialog(HomeDashActivity.this, mLoginDataResponse,deviceId, deviceSerialNum, mAppPreferences);
            // Speech is created only while the voice preference is false; when true, tts stays
            // null and the balance calls receive null.
            if (!mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.voiceEnablePref))
                tts = new TextToSpeech(this, null);

            customAlertDialog = new CustomAlertDialog(HomeDashActivity.this);
            // Checks for a Play update right away; UpdateApp uses the manager created on the line
            // above.
            appUpdateManager = AppUpdateManagerFactory.create(HomeDashActivity.this);
            UpdateApp();

            // Local broadcasts under this action refresh the notification badge; onDestroy
            // unregisters the same receiver instance.
            LocalBroadcastManager.getInstance(this).registerReceiver(mNewNotificationReciver, new IntentFilter("New_Notification_Detect"));

            // Both ends of the day-book range are today's date, in a "dd MMM yyyy" form with
            // English month names from Locale.US whatever the device locale.
            fromDate = toDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
            // Shows the loader, fetches the balance if none is cached, and loads the active
            // services, which build the tile grids.
            DashboardApiWithLoader();

            // After a fresh login the post-login popup is shown and a full refresh runs. Otherwise
            // cached news, balance, services and banners are painted first, and a lighter refresh
            // reuses the cached operator list.
            if (getIntent().getBooleanExtra("FROM_LOGIN", false)) {
                ApiUtilMethods.INSTANCE.GetPopupAfterLogin(this, deviceId, deviceSerialNum,  mLoginDataResponse);
                DashboardApi(true);
                showBalanceData();
            } else {
                setStoredData();
                DashboardApi(false);
            }



        });
    }

    /**
     * Looks up every view, configures the toolbar and drawer toggle, sets up the wallet and option
     * grids, and starts loading the profile picture. It must run before any method that touches
     * these fields.
     */
    void findViewIds() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The loader uses a translucent, title-less platform theme so it overlays the dashboard.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);

        // getDimension returns pixels as a float; the cast truncates it.
        pagerTop = (int) getResources().getDimension(R.dimen._3sdp);
        pagerleft = (int) getResources().getDimension(R.dimen._5sdp);

        pagerContainer = findViewById(R.id.pagerContainer);
        mViewPager = findViewById(R.id.pager);

        logoIv = findViewById(R.id.logoIv);

        navigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar; its arrow is tinted white and it listens for
        // drawer slides.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Disabling the drawer indicator makes the toolbar show the home-as-up drawable set below,
        // so taps go to the custom navigation click listener.
        toggle.setDrawerIndicatorEnabled(false);
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dashboard_menu, null);
        toggle.setHomeAsUpIndicator(upArrow);

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // Opens the drawer when closed and closes it when open, replacing the toggle's own
        // handling, which is disabled above.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {

                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setContentInsetStartWithNavigation(0);
        navigationView.setNavigationItemSelectedListener(this);
        newsCard = findViewById(R.id.newsCard);
        // Selecting a ViewGroup also selects its child views.
        newsCard.setSelected(true);

        sendMoneyTv = findViewById(R.id.sendMoneyTv);
        newsTv = findViewById(R.id.newsTv);
        newsTitle = findViewById(R.id.newsTitle);
        dotsCount = findViewById(R.id.image_count);

        earningView = findViewById(R.id.earningView);
        vaIv = findViewById(R.id.vaIv);
        successView = findViewById(R.id.successView);
        pendingView = findViewById(R.id.pendingView);
        failedView = findViewById(R.id.failedView);

        walletRecyclerView = findViewById(R.id.walletRecyclerView);
        // Two columns is only the starting layout; showBalanceData replaces the layout manager
        // once it knows how many wallets there are.
        walletRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter keeps mBalanceTypes itself, so later in-place edits to that list show after
        // notifyDataSetChanged.
        mWalletBalanceAdapter = new WalletBalanceAdapter(mBalanceTypes,R.layout.adapter_home_wallet_balance_new);
        walletRecyclerView.setAdapter(mWalletBalanceAdapter);
        rechargeRecyclerView = findViewById(R.id.rechargeRecyclerView);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        utilityRecyclerView = findViewById(R.id.utilityRecyclerView);
        utilityRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        userNameTv = findViewById(R.id.userNameTv);
        amount = findViewById(R.id.amount);

        roleTv = findViewById(R.id.roleTv);
        mobileNumTv = findViewById(R.id.mobileNumTv);
        emailTv = findViewById(R.id.emailTv);
        userImage = findViewById(R.id.userImage);
        targetAchieveView = findViewById(R.id.targetAchieveView);
        remainTargetTv = findViewById(R.id.remainTargetAmountTv);
        salesTargetTv = findViewById(R.id.saleTargetAmountTv);
        todaySalesTv = findViewById(R.id.todaySalesAmountTv);
        addMoneyBtnView = findViewById(R.id.addMoneyView);
        walletToWalletBtnView = findViewById(R.id.walletToWalletView);
        sendMoneyBtnView = findViewById(R.id.sendMoneyView);
        btnLine = findViewById(R.id.btnLine);

        summaryDashboard = findViewById(R.id.summaryDashboard);
        successAmountTv = findViewById(R.id.successAmountTv);
        failedAmountTv = findViewById(R.id.failedAmountTv);
        pendingAmountTv = findViewById(R.id.pendingAmountTv);
        commissionAmountTv = findViewById(R.id.commissionAmountTv);


        ll_report = findViewById(R.id.ll_report);
        ll_reportBg = findViewById(R.id.ll_reportBg);
        ll_profile = findViewById(R.id.ll_profile);
        badges_Notification = findViewById(R.id.badgesNotification);
        refresh = findViewById(R.id.refresh);


        // Placeholder and error image are the same user icon, so a missing picture shows that
        // icon; the result is cropped into a circle.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.user_icon);
        requestOptions.error(R.drawable.user_icon);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestOptions.transform(new CircleCrop());

        // Loads the profile picture from the base URL plus the user id and ".png"; the same call
        // repeats after the profile screen returns OK.
        Glide.with(this)
                .load(ApplicationConstant.INSTANCE.baseProfilePicUrl + mLoginDataResponse.getData().getUserID() + ".png")
                .apply(requestOptions)
                .into(userImage);
    }

    /**
     * Writes "name (role)" into the first header view of the navigation drawer from the stored
     * login data.
     */
    private void setStoreDataUI() {
        //App User Details
        userDetailsTv = navigationView.getHeaderView(0).findViewById(R.id.userDetailsTv);
        userDetailsTv.setText(mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")");

    }

    /**
     * Wires every dashboard button. Buttons that set isNewScreenOpen make the next onResume
     * re-fetch the balance; those that do not leave the balance as it was.
     */
    void setClickListner() {
        // The report, support, target and day-book screens do not set isNewScreenOpen, so
        // returning from them does not refresh the balance.
        ll_report.setOnClickListener(view -> startActivity(new Intent(this, ReportActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        // The fund request button reuses openNewScreen with op type 1010 and parent 0, so it
        // follows the same route as a fund request tile.
        findViewById(R.id.ll_fundrequest).setOnClickListener(view -> openNewScreen(1010, 0, ""));
        findViewById(R.id.ll_contactus).setOnClickListener(view -> contactUsData(view));
        // Logout goes through a confirmation dialog that receives the loader, login data and
        // device identifiers.
        findViewById(R.id.ll_logout).setOnClickListener(view -> customAlertDialog.Successfullogout(loader, "Do you really want to Logout?", HomeDashActivity.this,   mLoginDataResponse, deviceId, deviceSerialNum , mAppPreferences));
        // The virtual account screen receives the QR and e-collect flags read from the latest
        // balance and active-service responses.
        vaIv.setOnClickListener(view -> startActivity(new Intent(this, VirtualAccountActivity.class)
                .putExtra("isQRMappedToUser", isQRMappedToUser)
                .putExtra("isBulkQRGeneration", isBulkQRGeneration)
                .putExtra("isECollectEnable", isECollectEnable)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));

        findViewById(R.id.ll_support).setOnClickListener(view -> {
            startActivity(new Intent(this, InfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        targetAchieveView.setOnClickListener(view -> startActivity(new Intent(this, AchievedTargetActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        summaryDashboard.setOnClickListener(view -> startActivity(new Intent(this, UserDayBookActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));

        findViewById(R.id.notificationView).setOnClickListener(view -> {
            Intent intent = new Intent(this, NotificationListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Opened for a result so the count of notifications read there can be subtracted from
            // the badge.
            startActivityForResult(intent, INTENT_NOTIFICATIONS);
        });
        // The header area and the profile row open the same profile screen for a result, passing
        // whether the add money button is visible.
        findViewById(R.id.userDetailView).setOnClickListener(view -> {
            isNewScreenOpen = true;
            startActivityForResult(new Intent(HomeDashActivity.this, UserProfileActivity.class)
                    .putExtra("IsAddMoneyVisible", addMoneyBtnView.getVisibility() == View.VISIBLE)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_PROFILE);
        });
        findViewById(R.id.ll_profile).setOnClickListener(view -> {
            isNewScreenOpen = true;
            startActivityForResult(new Intent(HomeDashActivity.this, UserProfileActivity.class)
                    .putExtra("IsAddMoneyVisible", addMoneyBtnView.getVisibility() == View.VISIBLE)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_PROFILE);
        });


        refresh.setOnClickListener(view -> {
            // Clearing the shared account-open map makes accountOpenSetup rebuild its per-op-type
            // operator lists on the next use.
            ApiUtilMethods.INSTANCE.mAccountOpenOPTypes = new HashMap<>();
            // The icon spins in half turns of 500 ms, repeating without end and with no easing;
            // this listener does not stop it.
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            refresh.startAnimation(rotate);
            // Repaints from the current balance response, then requests banners and runs the full
            // dashboard refresh, which re-fetches the balance and operator data.
            showBalanceData();
            BannerApi();
            DashboardApi(true);
        });
        addMoneyBtnView.setOnClickListener(view -> {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, AddMoneyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        walletToWalletBtnView.setOnClickListener(view -> {
            isNewScreenOpen = true;
            startActivity(new Intent(this, WalletToWalletTransferActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

        sendMoneyBtnView.setOnClickListener(view -> {
            isNewScreenOpen = true;
            // Roles 2 and 3 move funds between their own wallets; role 8 picks a user from the FOS
            // list; every other role picks from the app user list.
            if (userRollId == 3|| userRollId  == 2) {
                startActivity(new Intent(this, MoveToWalletActivity.class)
                        .putParcelableArrayListExtra("items", mBalanceTypesForMoveFund)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else if (userRollId == 8) {
                startActivity(new Intent(this, FosUserListActivity.class).putExtra("Title", "Send Money To User").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                Intent intent = new Intent(this, AppUserListNewActivity.class);
                intent.putExtra("Title", "Send Money To User");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Paints news, balance, services and banners from preferences so the dashboard shows data
     * before any network reply.
     */
    void setStoredData() {
        AppUserListResponse newsData = ApiUtilMethods.INSTANCE.getNewsData(mAppPreferences);
        // The news card shows only when the cached detail is non-empty; the detail is rendered as
        // HTML.
        if (newsData != null && newsData.getNewsContent() != null && newsData.getNewsContent().getNewsDetail() != null && !newsData.getNewsContent().getNewsDetail().isEmpty()) {
            newsTv.setText(Html.fromHtml(newsData.getNewsContent().getNewsDetail()));
            newsCard.setVisibility(View.VISIBLE);
        } else newsCard.setVisibility(View.GONE);
        showBalanceData();
        // Posted again so services and banners are built after the current message, behind the
        // header data set by setUserUiData.
        new Handler(Looper.getMainLooper()).post(() -> {
            setDashboardDataIndustryWise(ApiUtilMethods.INSTANCE.getActiveServiceIndustryWise(mAppPreferences));
            setBannerData(ApiUtilMethods.INSTANCE.getBannerData(mAppPreferences));
        });
    }

    /**
     * Fills the header from the login data and sets up role-specific views; for roles 2 and 3 it
     * also starts a location fix when none is stored yet.
     */
    void setUserUiData() {
        userNameTv.setText(mLoginDataResponse.getData().getName() + " - ");
        roleTv.setText(mLoginDataResponse.getData().getRoleName());
        mobileNumTv.setText(" | " + mLoginDataResponse.getData().getMobileNo());
        emailTv.setText(mLoginDataResponse.getData().getEmailID());
        // userRollId is set here because later branches in setDashboardDataIndustryWise and
        // openNewScreen depend on it.
        userRollId = mLoginDataResponse.getData().getRoleID();

        if (userRollId == 3 || userRollId == 2) {
            failedView.setVisibility(View.VISIBLE);
            pendingView.setVisibility(View.VISIBLE);
            sendMoneyTv.setText("Move To Wallet");
            mGetLocation = new GetLocation(HomeDashActivity.this, loader);
            // Location updates start only when either shared coordinate is 0; the callback stores
            // both values in ApiUtilMethods for later onboarding calls.
            if (!(ApiUtilMethods.INSTANCE.getLatitude != 0 && ApiUtilMethods.INSTANCE.getLongitude != 0)) {
                mGetLocation.startLocationUpdatesIfSettingEnable((getLatitude, getLongitude) -> {
                    ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                    ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                });
            }
        } else {
            failedView.setVisibility(View.GONE);
            pendingView.setVisibility(View.GONE);
            sendMoneyTv.setText("Fund Transfer");
        }
    }

    /**
     * Rebuilds the wallet list from balanceCheckResponse and repaints the grid. When the response
     * has no balance data it first tries preferences, then the network; the callback re-enters
     * only with usable data, so the recursion ends after one extra call.
     */
    private void showBalanceData() {
        // Both lists are cleared first so repeated calls don't append duplicate wallets.
        mBalanceTypes.clear();
        mBalanceTypesForMoveFund.clear();


        // The main balance label shows the prepaid balance value with a rupee sign, even when the
        // prepaid wallet itself is not listed.
        if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
            amount.setText("₹" + balanceCheckResponse.getBalanceData().getBalance());
        }
        if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
            BalanceData mUserDataForBalanceUpdate = balanceCheckResponse.getBalanceData();
            isBulkQRGeneration = balanceCheckResponse.isBulkQRGeneration();
            isQRMappedToUser = mUserDataForBalanceUpdate.isQRMappedToUser();

            // Each enabled wallet adds one row; a custom name gets " Wallet" appended, so a name
            // of "Main" shows as "Main Wallet", and an empty or null name keeps the default label.
            if (mUserDataForBalanceUpdate.getIsBalance()) {
                String walletName = "Prepaid Wallet";
                if (mUserDataForBalanceUpdate.getPrepaidWalletName() != null && !mUserDataForBalanceUpdate.getPrepaidWalletName().isEmpty()) {
                    walletName = mUserDataForBalanceUpdate.getPrepaidWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(walletName, mUserDataForBalanceUpdate.getBalance()));
            }
            if (mUserDataForBalanceUpdate.getIsUBalance()) {
                String walletName = "Utility Wallet";
                if (mUserDataForBalanceUpdate.getUtilityWalletName() != null && !mUserDataForBalanceUpdate.getUtilityWalletName().isEmpty()) {
                    walletName = mUserDataForBalanceUpdate.getUtilityWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(walletName, mUserDataForBalanceUpdate.getuBalance()));
            }
            if (mUserDataForBalanceUpdate.getIsBBalance()) {
                String walletName = "Bank Wallet";
                if (mUserDataForBalanceUpdate.getBankWalletName() != null && !mUserDataForBalanceUpdate.getBankWalletName().isEmpty()) {
                    walletName = mUserDataForBalanceUpdate.getBankWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(walletName, mUserDataForBalanceUpdate.getbBalance()));
            }
            if (mUserDataForBalanceUpdate.getIsCBalance()) {
                String walletName = "Card Wallet";
                if (mUserDataForBalanceUpdate.getCardWalletName() != null && !mUserDataForBalanceUpdate.getCardWalletName().isEmpty()) {
                    walletName = mUserDataForBalanceUpdate.getCardWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(walletName, mUserDataForBalanceUpdate.getcBalance()));
            }
            if (mUserDataForBalanceUpdate.getIsIDBalance()) {
                String walletName = "Registration Wallet";
                if (mUserDataForBalanceUpdate.getRegIDWalletName() != null && !mUserDataForBalanceUpdate.getRegIDWalletName().isEmpty()) {
                    walletName = mUserDataForBalanceUpdate.getRegIDWalletName() + " Wallet";
                }
                mBalanceTypes.add(new BalanceType(walletName, mUserDataForBalanceUpdate.getIdBalnace()));
            }
            // The AEPS wallet always uses the fixed label, with no custom name.
            if (mUserDataForBalanceUpdate.getIsAEPSBalance()) {
                mBalanceTypes.add(new BalanceType("Aeps Wallet", mUserDataForBalanceUpdate.getAepsBalnace()));
            }
            if (mUserDataForBalanceUpdate.getIsPacakgeBalance()) {
                String walletName = "Package Wallet";
                if (mUserDataForBalanceUpdate.getPackageWalletName() != null && !mUserDataForBalanceUpdate.getPackageWalletName().isEmpty()) {
                    walletName = mUserDataForBalanceUpdate.getPackageWalletName() + " Wallet";

                }
                mBalanceTypes.add(new BalanceType(walletName, mUserDataForBalanceUpdate.getPackageBalnace()));
            }
            // The outstanding row depends on the login's account-statement flag, not on a balance
            // flag.
            if (mLoginDataResponse.isAccountStatement()) {
                mBalanceTypes.add(new BalanceType("Outstanding Wallet", mUserDataForBalanceUpdate.getOsBalance()));
            }
            // An empty wallet list hides the send/move button, because there is nothing to move
            // money from.
            if (mBalanceTypes.size() > 0) {
                mBalanceTypesForMoveFund.addAll(mBalanceTypes);
                sendMoneyBtnView.setVisibility(View.VISIBLE);
                // Columns follow the wallet count: 1 to 3 wallets give that many columns, 4 gives
                // a 2x2 grid, 5 or more give three columns, so 5 wallets show as rows of 3 and 2.
                if (mBalanceTypes.size() < 4) {
                    walletRecyclerView.setLayoutManager(new GridLayoutManager(this, mBalanceTypes.size()));
                } else if (mBalanceTypes.size() == 4) {
                    walletRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                } else if (mBalanceTypes.size() > 4) {
                    walletRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                }
            } else {
                sendMoneyBtnView.setVisibility(View.GONE);
            }
            // notifyDataSetChanged is needed because the adapter shares mBalanceTypes and has no
            // other way to learn that the list changed.
            mWalletBalanceAdapter.notifyDataSetChanged();
        } else {

            // Falls back to the cached balance; it is only used when it carries balance data,
            // otherwise a network check is made.
            balanceCheckResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                showBalanceData();
            } else {
                // The loader is passed in, so this fetch may show progress; on success
                // showBalanceData runs again with the fresh response.
                ApiUtilMethods.INSTANCE.Balancecheck(this, loader, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, data -> {
                    balanceCheckResponse = (BalanceResponse) data;
                    if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                        showBalanceData();
                    }
                });
            }
        }
    }


    /**
     * First-load sequence: shows the loader, fetches the balance only when no response is cached,
     * and then loads the active services, whose handler dismisses the loader.
     */
    public void DashboardApiWithLoader() {
        try {
            loader.show();

            // A cached balance skips this request; DashboardApi(true) still fetches it on the
            // login path.
            if (balanceCheckResponse == null) {
                ApiUtilMethods.INSTANCE.BalancecheckNew(this, loader, customAlertDialog, INTENT_PASSWORD_EXPIRE, deviceId, deviceSerialNum, mAppPreferences, mLoginDataResponse, tts, mEKYCStepsDialog, data -> {
                    balanceCheckResponse = (BalanceResponse) data;
                    if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                        showBalanceData();
                    }
                });
            }
            // Runs right away, without waiting for the balance reply, so both requests run at the
            // same time.
            getActiveService();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Refreshes dashboard data when the network is up. Both modes fetch news, banners, day book
     * and notifications, plus the wallet type until it is marked set. With withLoader it also
     * fetches area lists, company profile, user detail, balance, operator lists and active
     * services; without it, operator lists come from preferences.
     */
    public void DashboardApi(boolean withLoader) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                // The news call receives the text view and card directly so it can fill or hide
                // them.
                ApiUtilMethods.INSTANCE.NewsApi(HomeDashActivity.this, false, newsTv, newsCard,  mLoginDataResponse, deviceId, deviceSerialNum,  mAppPreferences);

                BannerApi();
                // Cleared right before HitDayReportApi reads it, so the day-book request from here
                // runs without the loader.
                isLoaderShouldShow = false;
                HitDayReportApi();
                numberListApiAndData(withLoader);
                // The callback result is cast to int and replaces the count, then the badge is
                // redrawn.
                ApiUtilMethods.INSTANCE.GetNotifications(HomeDashActivity.this, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum,  result -> {
                    notificationCount = (int) result;
                    setNotificationCount();
                });

                // The wallet type is fetched only while the isWalletTypeSet preference is false;
                // the withLoader branch fetches it again regardless.
                if (!mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.isWalletTypeSet)) {
                    ApiUtilMethods.INSTANCE.WalletType(HomeDashActivity.this, mLoginDataResponse, mAppPreferences, null);
                }

                if (withLoader) {
                    // Area lists are fetched only for roles other than 2 and 3 that have the
                    // account statement; op type 1030 uses the stored result.
                    if (userRollId != 2 && userRollId != 3 && mLoginDataResponse.isAccountStatement()) {
                        ApiUtilMethods.INSTANCE.GetArealist(HomeDashActivity.this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, new ApiUtilMethods.ApiResponseCallBack() {
                            @Override
                            public void onSucess(Object data) {
                                mAppGetAMResponse =(AppGetAMResponse) data;
                            }

                            @Override
                            public void onError(int statuscode) {

                            }
                        });
                    }
                    // Company profile and user detail are fetched here with null callbacks, so
                    // only whatever ApiUtilMethods stores from them is used.
                    ApiUtilMethods.INSTANCE.WalletType(HomeDashActivity.this, mLoginDataResponse, mAppPreferences, null);
                    ApiUtilMethods.INSTANCE.GetCompanyProfile(HomeDashActivity.this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, null);
                    ApiUtilMethods.INSTANCE.getUserDetail(HomeDashActivity.this, null,  mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, null);
                    ApiUtilMethods.INSTANCE.BalancecheckNew(this, loader, customAlertDialog, INTENT_PASSWORD_EXPIRE, deviceId, deviceSerialNum, mAppPreferences, mLoginDataResponse, tts, mEKYCStepsDialog, data -> {
                        balanceCheckResponse = (BalanceResponse) data;
                        if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                            showBalanceData();
                        }
                    });
                    getActiveService();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }

    /**
     * Loads number series, operator lists and circle zones from the network when withLoader is
     * set; otherwise it only reloads the operator lists cached in preferences.
     */
    void numberListApiAndData(boolean withLoader) {
        if (withLoader) {
            // Inside this branch withLoader is true, so the refresh icon view is always the
            // argument passed.
            ApiUtilMethods.INSTANCE.NumberSeriesList(HomeDashActivity.this, withLoader ? refresh : null, deviceId, deviceSerialNum, mAppPreferences, null);
        }
        if (withLoader) {
            // Each operator sub-list replaces the field only when it is non-empty, keeping the
            // previous list when the server sends none.
            ApiUtilMethods.INSTANCE.OperatorList(HomeDashActivity.this, null, deviceId, deviceSerialNum, mAppPreferences, result -> {
                operatorListResponse = (OperatorListResponse) result;
                if (operatorListResponse != null) {
                    if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                        mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                    }

                    if (operatorListResponse.getPayOutOperatorLists() != null && operatorListResponse.getPayOutOperatorLists().size() > 0) {
                        mPayOutOperatorLists = operatorListResponse.getPayOutOperatorLists();
                    }
                    if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                        mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                    }
                }

            });
        } else {
            // Offline-style path: the same copying rules applied to the operator list cached in
            // preferences.
            operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
            if (operatorListResponse != null) {
                if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                    mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                }

                if (operatorListResponse.getPayOutOperatorLists() != null && operatorListResponse.getPayOutOperatorLists().size() > 0) {
                    mPayOutOperatorLists = operatorListResponse.getPayOutOperatorLists();
                }
                if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                    mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                }
            }
        }

        // Circle and zone data are fetched only on a full refresh; the null callback means nothing
        // here reads the result.
        if (withLoader) {
            ApiUtilMethods.INSTANCE.CircleZoneList(HomeDashActivity.this, deviceId, deviceSerialNum, mAppPreferences, null);
        }

    }

    /**
     * Requests app banners through Retrofit. A success stores the app logo URL, caches the banners
     * in memory and in preferences, and rebuilds the pager. Failures and exceptions are dropped,
     * leaving the current banners in place.
     */
    public void BannerApi() {
        try {
            EndPointInterface apiService = ApiClient.getClient().create(EndPointInterface.class);
            // The request carries user id, login type, app id, device id, serial number and both
            // session values from the login data, plus fixed arguments.
            apiService.GetAppBanner(
                    new BasicRequest(mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession())
            ).enqueue(new Callback<AppUserListResponse>() {
                @Override
                public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {
                    try {
                        // Only a successful HTTP reply with a body and status code 1 is used; any
                        // other reply changes nothing.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatuscode() == 1) {
                            // The logo URL is kept both in preferences and in the shared
                            // ApiUtilMethods field so other screens can read it.
                            mAppPreferences.set(ApplicationConstant.INSTANCE.appLogoUrlPref, response.body().getAppLogoUrl());
                            ApiUtilMethods.INSTANCE.appLogoUrl = response.body().getAppLogoUrl();
                            // The banner response is cached as Gson JSON under bannerDataPref,
                            // which is the data setStoredData reloads on the next start.
                            if (response.body().getBanners() != null && response.body().getBanners().size() > 0) {
                                ApiUtilMethods.INSTANCE.mBannerDataResponse = response.body();
                                mAppPreferences.set(ApplicationConstant.INSTANCE.bannerDataPref, new Gson().toJson(response.body()));
                                setBannerData(response.body());
                            } else {
                                // A successful reply with no banners hides the pager instead of
                                // leaving old banners visible.
                                pagerContainer.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onFailure(Call<AppUserListResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner pager, its dot indicators and the auto-scroll from a response; a null
     * response or an empty banner list hides the pager container.
     */
    void setBannerData(AppUserListResponse mAppUserListResponse) {
        if (mAppUserListResponse != null && mAppUserListResponse.getBanners() != null && mAppUserListResponse.getBanners().size() > 0) {
            // bannerList is final, so it is cleared and refilled instead of replaced.
            bannerList.clear();
            bannerList.addAll(mAppUserListResponse.getBanners());
            if (bannerList != null && bannerList.size() > 0) {
                pagerContainer.setVisibility(View.VISIBLE);
                CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(bannerList, this, 1);
                mViewPager.setAdapter(mCustomPagerAdapter);
                // The offscreen limit equals the page count, so every banner page stays in memory
                // while the dashboard is shown.
                mViewPager.setOffscreenPageLimit(mCustomPagerAdapter.getCount());
                mViewPager.setPageMargin(pagerleft);
                mViewPager.setPadding(pagerleft, pagerTop, pagerleft, pagerleft);
                mViewPager.setClipToPadding(false);
                // One dot per page; the count is fixed when the dots are built, and the scroll
                // listener indexes mDotsText with it.
                mDotsCount = mViewPager.getAdapter().getCount();
                mDotsText = new TextView[mDotsCount];
                dotsCount.removeAllViews();
                // Each dot is a bold "." at text size 50, starting grey; removeAllViews above
                // drops the dots of any earlier banner set.
                for (int i = 0; i < mDotsCount; i++) {
                    mDotsText[i] = new TextView(this);
                    mDotsText[i].setText(".");
                    mDotsText[i].setTextSize(50);
                    mDotsText[i].setTypeface(null, Typeface.BOLD);
                    mDotsText[i].setTextColor(getResources().getColor(R.color.light_grey));
                    dotsCount.addView(mDotsText[i]);
                }
                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                        // While scrolling, every dot is reset to grey and the dot at the left-hand
                        // page position is coloured primary, so the highlight follows the page
                        // being dragged.
                        for (int j = 0; j < mDotsCount; j++) {
                            mDotsText[j].setTextColor(getResources().getColor(R.color.light_grey));
                        }
                        mDotsText[i].setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Any pending auto-scroll step is removed before a new loop starts, so a refresh
                // does not run two loops at once.
                if (handler != null) {
                    handler.removeCallbacks(mRunnable);
                }
                postDelayedScrollNext();
                // Returns once the pager is shown; the two lower branches are reached only when
                // there are no banners to show.
                return;
            }
            pagerContainer.setVisibility(View.GONE);
            return;
        }
        pagerContainer.setVisibility(View.GONE);

    }

    /**
     * Advances the banner pager one page every 2500 ms and wraps from the last page to the first,
     * so with 3 banners the pages go 0, 1, 2, 0. Each step posts the next; the loop ends only when
     * removeCallbacks is called or the pager has no adapter.
     */
    private void postDelayedScrollNext() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for every call in this class.
        handler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mViewPager.getAdapter() != null) {
                    // On the last page the pager jumps back to page 0 instead of moving past the
                    // end.
                    if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
                        mViewPager.setCurrentItem(0);
                        postDelayedScrollNext();
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        postDelayedScrollNext();
                    }
                }
            }
        };
        // Only the first step is scheduled here; every later step is scheduled from inside the
        // runnable.
        handler.postDelayed(mRunnable, 2500);
    }

    /**
     * Loads the sales-target card and today's day-book totals. Roles 2 and 3 query without a
     * mobile filter; other roles filter by their own mobile number.
     */
    private void HitDayReportApi() {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {

            // An empty filter asks for the report without narrowing it by number; the role 2 and 3
            // branch keeps it empty.
            String mobileNumberFilter = "";
            if (userRollId == 3 || userRollId == 2) {
                mobileNumberFilter = "";

            } else {
                mobileNumberFilter = mLoginDataResponse.getData().getMobileNo();
            }
            // The target card is requested only when the login allows it, and an error reply hides
            // the card.
            if (mLoginDataResponse.isTargetShow()) {
                ApiUtilMethods.INSTANCE.UserAchieveTarget(HomeDashActivity.this, true, null,  mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        achieveTargetParse((AppUserListResponse) data);
                    }

                    @Override
                    public void onError(int statuscode) {
                        targetAchieveView.setVisibility(View.GONE);
                    }
                });
            } else {
                targetAchieveView.setVisibility(View.GONE);
            }

            // The loader is shown here only if isLoaderShouldShow is set and no loader is already
            // visible; the same condition decides whether the loader is passed to the request.
            if (isLoaderShouldShow && !loader.isShowing()) {
                loader.show();
            }
            // The day-book request uses fromDate and toDate, both today's date; a reply goes to
            // dataDayBookParse and an error leaves the summary unchanged.
            ApiUtilMethods.INSTANCE.UserDayBook(HomeDashActivity.this, mobileNumberFilter, fromDate, toDate, isLoaderShouldShow ? loader : null,  mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, new ApiUtilMethods.ApiResponseCallBack() {
                @Override
                public void onSucess(Object data) {
                    dataDayBookParse((AppUserListResponse) data);
                }

                @Override
                public void onError(int statuscode) {

                }
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }

    /**
     * Shows the target card from the first target entry only. The remaining amount is target minus
     * target-till-date, truncated toward zero: target 10000 and till-date 12500.7 give -2500.7,
     * shown as "-2500" in green because the target is exceeded.
     */
    public void achieveTargetParse(AppUserListResponse mAppUserListResponse) {
        try {
            if (mAppUserListResponse != null) {
                List<TargetAchieved> mTargetAchieveds = mAppUserListResponse.getTargetAchieveds();


                if (mTargetAchieveds != null && mTargetAchieveds.size() > 0) {
                    targetAchieveView.setVisibility(View.VISIBLE);
                    // Computed as a double, then cast to int, which drops the fraction instead of
                    // rounding.
                    double targeTillDate = (double) mTargetAchieveds.get(0).getTarget() - mTargetAchieveds.get(0).getTargetTillDate();
                    int intValue = (int) targeTillDate;
                    // Only a negative remainder changes the colour; the colour set here is not
                    // reset on a later positive value.
                    if (intValue < 0) {
                        remainTargetTv.setTextColor(getResources().getColor(R.color.darkGreen));
                    }
                    remainTargetTv.setText(getString(R.string.rupiya) + " " + intValue);
                    // Sales target and today's sale are cast to int too, so paise are dropped from
                    // the display.
                    salesTargetTv.setText(getString(R.string.rupiya) + " " + (int) mTargetAchieveds.get(0).getTarget());
                    todaySalesTv.setText(getString(R.string.rupiya) + " " + (int) mTargetAchieveds.get(0).getTodaySale());
                } else {
                    targetAchieveView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums today's day-book rows into success, pending, failed and commission totals with hit
     * counts, and writes them into the summary. A null response hides the summary and sets
     * isLoaderShouldShow.
     */
    public void dataDayBookParse(AppUserListResponse mAppUserListResponse) {
        try {
            if (mAppUserListResponse != null) {
                summaryDashboard.setVisibility(View.VISIBLE);
                List<UserDaybookReport> mUserDaybookReport = mAppUserListResponse.getUserDaybookReport();

                // Totals start at zero, so a response with no rows shows zero amounts and zero
                // hits.
                double successAmount = 0, pendingAmount = 0, failedAmount = 0,totalCommission = 0;
                int successHit = 0, pendingHit = 0, failedHit = 0 ,totalHits = 0;

                if (mUserDaybookReport != null && mUserDaybookReport.size() > 0) {
                    // Each addition has its own try, so a NumberFormatException from one getter
                    // skips only that field for that row and the rest still add up.
                    for (UserDaybookReport mUserDaybookReport1 : mUserDaybookReport) {
                        try {
                            successAmount = successAmount + mUserDaybookReport1.getSuccessAmount();
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            successHit = successHit + (int) mUserDaybookReport1.getSuccessHits();
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            // Roles 2 and 3 sum the commission field; other roles sum the
                            // self-commission field.
                            if (userRollId == 3 || userRollId == 2) {
                                totalCommission = totalCommission + mUserDaybookReport1.getCommission();
                            } else {
                                totalCommission = totalCommission + mUserDaybookReport1.getSelfCommission();
                            }
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            totalHits = totalHits + (int) mUserDaybookReport1.getTotalHits();
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            pendingAmount = pendingAmount + mUserDaybookReport1.getPendingAmount();
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            pendingHit = pendingHit + (int) mUserDaybookReport1.getPendingHits();
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            failedAmount = failedAmount + mUserDaybookReport1.getFailedAmount();
                        } catch (NumberFormatException ignored) {

                        }
                        try {
                            failedHit += (int) mUserDaybookReport1.getFailedHits();
                        } catch (NumberFormatException ignored) {

                        }
                    }
                }

                // Amounts use "%.2f" in the default locale before rupee formatting; rows of 100.5
                // and 49.5 with 1 hit each give a success label of 150.00 with " (2)" appended.
                successAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", successAmount)) + " (" + successHit + ")");
                failedAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", failedAmount)) + " (" + failedHit + ")");
                pendingAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", pendingAmount)) + " (" + pendingHit + ")");
                commissionAmountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(String.format("%.2f", totalCommission)) + " (" + totalHits + ")");
                return;
            }
            // Reached only when the response is null.
            summaryDashboard.setVisibility(View.GONE);
            isLoaderShouldShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the active-service response to the dashboard: role-dependent views, the UPI and
     * add-money buttons, and the service grids. A null response triggers a fresh request when
     * online, or an error when offline. The loader is dismissed on every path except the refetch,
     * whose own handler dismisses it.
     */
    private void setDashboardDataIndustryWise(OpTypeIndustryWiseResponse mOpTypeIndustryWiseResponse) {
        // The cached path can run before setUserUiData has set the role, so the role and its views
        // are set up here as well; the location fix is not started from here.
        if (userRollId == 0) {
            userRollId = mLoginDataResponse.getData().getRoleID();
            if (userRollId == 3 || userRollId == 2) {
                failedView.setVisibility(View.VISIBLE);
                pendingView.setVisibility(View.VISIBLE);
                sendMoneyTv.setText("Move To Wallet");
                mGetLocation = new GetLocation(HomeDashActivity.this, loader);
            } else {
                failedView.setVisibility(View.GONE);
                pendingView.setVisibility(View.GONE);
                sendMoneyTv.setText("Fund Transfer");
            }
        }
        // The next two fields are consulted later: isDmtWithPipe picks the DMT screen, and
        // isECollectEnable is passed to the virtual account screen.
        if (mOpTypeIndustryWiseResponse != null) {
            isDmtWithPipe = mOpTypeIndustryWiseResponse.isDMTWithPipe();
            isECollectEnable = mOpTypeIndustryWiseResponse.isECollectEnable();
            // The virtual account icon shows only when the response enables UPI QR.
            if (mOpTypeIndustryWiseResponse.isUPIQR()) {
                vaIv.setVisibility(View.VISIBLE);
            } else {
                vaIv.setVisibility(View.GONE);
            }
            // Hiding add money here also changes the IsAddMoneyVisible extra passed to the profile
            // screen.
            if (mOpTypeIndustryWiseResponse.isAddMoneyEnable()) {
                addMoneyBtnView.setVisibility(View.VISIBLE);
                sendMoneyBtnView.getVisibility();
            } else {
                addMoneyBtnView.setVisibility(View.GONE);
            }

            // Roles 2 and 3 get the industry-wise group list plus the retailer utility grid; grids
            // are left as they were when their lists are empty.
            if (userRollId == 3 || userRollId == 2) {
                ll_report.setVisibility(View.VISIBLE);
                ll_reportBg.setVisibility(View.VISIBLE);
                if (mOpTypeIndustryWiseResponse.getData() != null && mOpTypeIndustryWiseResponse.getData().size() > 0) {
                    rechargeRecyclerView.setVisibility(View.VISIBLE);
                    mActiveServiceDatafilter  .clear();
                    mActiveServiceDatafilter.addAll(mOpTypeIndustryWiseResponse.getData());
                    // Sorts by id descending by subtracting ids, so groups with ids 1, 5 and 3 are
                    // listed as 5, 3, 1.
                    Collections.sort(mActiveServiceDatafilter, new Comparator<IndustryWiseData>() {
                        @Override
                        public int compare(IndustryWiseData data1, IndustryWiseData data2) {
                            return data2.getId() - data1.getId();
                        }
                    });
                    setOptionIndustryWiseListData(mActiveServiceDatafilter, rechargeRecyclerView);
                }
                if (mOpTypeIndustryWiseResponse.getUtilityRetailerOption() != null && mOpTypeIndustryWiseResponse.getUtilityRetailerOption().size() > 0) {
                    utilityRecyclerView.setVisibility(View.VISIBLE);
                    setOptionListData(mOpTypeIndustryWiseResponse.getUtilityRetailerOption(), utilityRecyclerView, 3,R.layout.adapter_dashboard_option_grid);
                }

            } else if (userRollId == 8) {
                ll_report.setVisibility(View.GONE);
                ll_reportBg.setVisibility(View.GONE);
                if (mOpTypeIndustryWiseResponse != null && mOpTypeIndustryWiseResponse.getUtilityFosOption() != null && mOpTypeIndustryWiseResponse.getUtilityFosOption().size() > 0) {
                    utilityRecyclerView.setVisibility(View.VISIBLE);
                    setOptionListData(mOpTypeIndustryWiseResponse.getUtilityFosOption(), utilityRecyclerView, 3,R.layout.adapter_dashboard_option_grid);
                }
            } else {
                // All other roles see the report buttons and the other-option utility grid.
                ll_report.setVisibility(View.VISIBLE);
                ll_reportBg.setVisibility(View.VISIBLE);
                if (mOpTypeIndustryWiseResponse.getUtilityOtherOption() != null && mOpTypeIndustryWiseResponse.getUtilityOtherOption().size() > 0) {
                    utilityRecyclerView.setVisibility(View.VISIBLE);
                    setOptionListData(mOpTypeIndustryWiseResponse.getUtilityOtherOption(), utilityRecyclerView, 3,R.layout.adapter_dashboard_option_grid);
                }
            }
            // The loader shown by DashboardApiWithLoader is dismissed here once the grids are
            // built.
            loader.dismiss();

        } else {
            // A null response re-requests the services when online, and that request calls back
            // into this method.
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
                getActiveService();
            } else {
                loader.dismiss();
                ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
            }
        }
    }

    /**
     * Builds a grid of service tiles. A tile with sub-services opens a dialog listing them in
     * containerColumnCount columns; a tile without them opens its screen directly. Both paths need
     * a location fix first, and the package-upgrade callbacks open UpgradePackageActivity for a
     * result.
     */
    void setOptionListData(ArrayList<AssignedOpType> assignedOpTypes, RecyclerView recyclerView,int containerColumnCount,int layout) {
        HomeOptionListAdapter industryTypeListAdapter = new HomeOptionListAdapter(assignedOpTypes, this, new HomeOptionListAdapter.ClickView() {
            @Override
            public void onClick(AssignedOpType OpType) {
                // The dialog receives the parent id and service name along with the sub-service
                // list; choosing an icon there goes through the same location gate as a direct
                // tap.
                if (OpType.getSubOpTypeList() != null && OpType.getSubOpTypeList().size() > 0) {
                    customAlertDialog.serviceListDialog(OpType.getParentID(), OpType.getService(), OpType.getSubOpTypeList(), containerColumnCount, new CustomAlertDialog.DialogServiceListCallBack() {
                        @Override
                        public void onIconClick(AssignedOpType OpType) {
                            // This gate needs both coordinates to be greater than 0, so a stored
                            // negative coordinate also counts as missing and a new fix is
                            // requested.
                            if (ApiUtilMethods.INSTANCE.getLatitude > 0 && ApiUtilMethods.INSTANCE.getLongitude > 0) {
                                openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                            } else {
                                if (mGetLocation == null) {
                                    mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                                }
                                // The tile opens only after the fix arrives; the fix is stored in
                                // the shared fields for every later service.
                                mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                                    ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                                    ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                                    openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                                });
                            }
                        }

                        // Upgrade requests carry user id, "name (role)", mobile, whether it is an
                        // additional service, and the op type; an OK result re-fetches active
                        // services in onActivityResult.
                        @Override
                        public void onUpgradePackage(boolean isAdditionalService, int opTypeId) {
                            isNewScreenOpen = true;
                            startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                                    .putExtra("UID", mLoginDataResponse.getData().getUserID())
                                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                                    .putExtra("BENE_MOBILE", mLoginDataResponse.getData().getMobileNo())
                                    .putExtra("FromAdditionalService", isAdditionalService)
                                    .putExtra("OPTypeId", opTypeId)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
                        }
                    });
                } else {
                    // Same location gate for a tile with no sub-services.
                    if (ApiUtilMethods.INSTANCE.getLatitude > 0 && ApiUtilMethods.INSTANCE.getLongitude > 0) {
                        openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                    } else {
                        if (mGetLocation == null) {
                            mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                        }
                        mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                            ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                            ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                            openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                        });
                    }
                }
            }

            // The tile's own upgrade action, outside the dialog, launches the same upgrade screen
            // with the same extras.
            @Override
            public void onPackageUpgradeClick(boolean isAdditionalService, int opTypeId) {
                isNewScreenOpen = true;
                startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                        .putExtra("UID", mLoginDataResponse.getData().getUserID())
                        .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                        .putExtra("BENE_MOBILE", mLoginDataResponse.getData().getMobileNo())
                        .putExtra("FromAdditionalService", isAdditionalService)
                        .putExtra("OPTypeId", opTypeId)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
            }
        }, layout,containerColumnCount);
        recyclerView.setAdapter(industryTypeListAdapter);
    }

    /**
     * Same flow as setOptionListData for the industry-wise groups: sub-service dialogs show a
     * title, subtitle and description, and every open goes through the location gate.
     */
    void setOptionIndustryWiseListData(ArrayList<IndustryWiseData> masterItems, RecyclerView recyclerView) {
        HomeOptionIndustryWiseListAdapter industryTypeListAdapter = new HomeOptionIndustryWiseListAdapter(masterItems, this, new ClickIndustryTypeOption() {
            @Override
            public void onClick(IndustryWiseOpType OpType, String title, String subTitle, String description) {

                // A group item with a service list opens the industry-wise dialog; one without a
                // list opens its screen directly.
                if (OpType.getServiceList() != null && OpType.getServiceList().size() > 0) {
                    customAlertDialog.serviceIndustryWiseListDialog(title, subTitle, description, OpType.getService(), OpType.getServiceList(), new CustomAlertDialog.DialogServiceIndustryWiseListCallBack() {
                        @Override
                        public void onIconClick(IndustryWiseOpType OpType) {
                            // Both coordinates must be greater than 0 before openNewScreen runs;
                            // otherwise the fix is fetched first and the screen opens in its
                            // callback.
                            if (ApiUtilMethods.INSTANCE.getLatitude > 0 && ApiUtilMethods.INSTANCE.getLongitude > 0) {
                                openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                            } else {
                                if (mGetLocation == null) {
                                    mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                                }
                                mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                                    ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                                    ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                                    openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                                });
                            }
                        }

                        @Override
                        public void onUpgradePackage(boolean isAdditionalService, int opTypeId) {
                            isNewScreenOpen = true;
                            startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                                    .putExtra("UID", mLoginDataResponse.getData().getUserID())
                                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                                    .putExtra("BENE_MOBILE", mLoginDataResponse.getData().getMobileNo())
                                    .putExtra("FromAdditionalService", isAdditionalService)
                                        .putExtra("OPTypeId", opTypeId)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
                        }
                    });
                } else {
                    // Direct open for an item without sub-services, through the same gate.
                    if (ApiUtilMethods.INSTANCE.getLatitude > 0 && ApiUtilMethods.INSTANCE.getLongitude > 0) {
                        openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                    } else {
                        if (mGetLocation == null) {
                            mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                        }
                        mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                            ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                            ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                            openNewScreen(OpType.getServiceID(), OpType.getParentID(), OpType.getName());
                        });
                    }
                }
            }

            @Override
            public void onPackageUpgradeClick(boolean isAdditionalService, int opTypeId) {
                isNewScreenOpen = true;
                startActivityForResult(new Intent(HomeDashActivity.this, UpgradePackageActivity.class)
                        .putExtra("UID", mLoginDataResponse.getData().getUserID())
                        .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                        .putExtra("BENE_MOBILE", mLoginDataResponse.getData().getMobileNo())
                        .putExtra("FromAdditionalService", isAdditionalService)
                        .putExtra("OPTypeId", opTypeId)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
            }


        });
        recyclerView.setAdapter(industryTypeListAdapter);
    }

    /**
     * Requests the active services by industry and hands a non-null result to
     * setDashboardDataIndustryWise; a null result or a thrown exception only dismisses the loader.
     */
    void getActiveService() {
        try {
            // The result is cast to OpTypeIndustryWiseResponse without a type check, so the
            // callback must deliver that type or null.
            ApiUtilMethods.INSTANCE.GetActiveServiceIndustryWise(HomeDashActivity.this, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, result -> {
                OpTypeIndustryWiseResponse mAppUserListResponse = (OpTypeIndustryWiseResponse) result;
                if (mAppUserListResponse != null) {
                    setDashboardDataIndustryWise(mAppUserListResponse);
                } else {
                    loader.dismiss();
                }
            });
        } catch (Exception e) {
            loader.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Maps a service to its screen or flow. Op type ids are checked first, then parent oids 11, 19
     * and 47, then more op types; a second, separate chain from 101 up handles menu-style ids.
     * Role 2 gets a not-authorized error on most service branches, and an id matching neither
     * chain does nothing.
     */
    void openNewScreen(int opTypeId, int oid, String title) {
        // Op types 1, 2 and 3 share RechargeBillPaymentActivity with the title and id as extras;
        // because they are checked before the oid branches, a parent oid of 11 does not redirect
        // them.
        if (opTypeId == 1) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 2) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 3) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (oid == 11) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeProviderActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (oid == 19) {
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    ApiUtilMethods.INSTANCE.GenerateTokenGI(HomeDashActivity.this, opTypeId, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum);
                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (oid == 47) {
            if (userRollId != 2) {
                accountOpenSetup(opTypeId, title);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 13) {
            //pineLabs

            openMPOS();
        } else if (opTypeId == 14) {
            //open DMT
            callOnBoardingDMT(opTypeId, false);

        } else if (opTypeId == 53) {
            //open DMR payout
            callOnBoardingDMT(opTypeId, true);

        } else if (opTypeId == 18) {
            // Op type 18 runs onboarding with a null callback, so nothing here reacts to its
            // result.
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    // The latitude and longitude go out as strings built from the shared doubles;
                    // they can be "0.0" when no fix exists, because this branch does not wait for
                    // one.
                    ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), opTypeId, "",
                           "0", "", false, false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, null);

                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 20) {
            //open PES
            customAlertDialog.showMessagePES("PES", "You can use this service only on web portal");
        } else if (opTypeId == 22 || opTypeId == 60) {
            // Op types 22 and 60 need a fix first: the stored coordinates are used when both are
            // non-zero, otherwise the existing or a new GetLocation supplies them before
            // CallOnboardingAEPS.
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    // This gate tests for non-zero, unlike the tile gate, so a negative coordinate
                    // is accepted here.
                    if (ApiUtilMethods.INSTANCE.getLatitude != 0 && ApiUtilMethods.INSTANCE.getLongitude != 0) {
                        CallOnboardingAEPS(opTypeId);
                    } else if (mGetLocation != null) {
                        mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                            ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                            ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                            CallOnboardingAEPS(opTypeId);
                        });
                    } else {
                        mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                        mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                            ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                            ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                            CallOnboardingAEPS(opTypeId);
                        });
                    }

                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));

            }
        } else if (opTypeId == 24) {
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    // Op type 24 passes true in the ninth argument where the other onboarding
                    // calls pass false, and opens PanApplicationActivity from the onboarding
                    // reply.
                    ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), opTypeId, "", "0", "", true,
                            false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId,
                            deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, new ApiUtilMethods.ApiCallBackThreeMethod() {
                        @Override
                        public void onSucess(Object data) {
                            // The PAN screen receives the PAN id, email and mobile from the
                            // onboarding reply, plus outlet and user ids from the login data.
                            if (data != null && data instanceof OnboardingResponse) {
                                OnboardingResponse mOnboardingResponse = (OnboardingResponse) data;
                                if (mOnboardingResponse != null) {
                                    isNewScreenOpen = true;
                                    Intent intent = new Intent(HomeDashActivity.this, PanApplicationActivity.class);
                                    intent.putExtra("PANID", mOnboardingResponse.getPanid());
                                    intent.putExtra("outletId", "" + mLoginDataResponse.getData().getOutletID());
                                    intent.putExtra("userId", mLoginDataResponse.getData().getUserID());
                                    intent.putExtra("emailId", mOnboardingResponse.getEmailID());
                                    intent.putExtra("mobileNo", mOnboardingResponse.getMobileNo());
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onBoardingPaysprint(OnboardingResponse mOnboardingResponse) {

                        }

                        @Override
                        public void onError(Object data) {

                        }
                    });

                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 28) {
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), opTypeId, "", "0", "",
                            false, false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, null);

                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 29) {
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    loader.show();
                    ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), opTypeId, "", "0", "", false,
                            false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, null);

                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 32) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 33) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 35) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, DthSubscriptionActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 36) {
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, DthSubscriptionActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            } //PPI
        } else if (opTypeId == 128) {
            if (userRollId != 2) {
                // Op type 128 needs a fix and then calls CallOnBoardingPPI; the three branches
                // differ only in where the coordinates come from.
                if (ApiUtilMethods.INSTANCE.getLatitude!= 0 && ApiUtilMethods.INSTANCE.getLongitude != 0) {
                    CallOnBoardingPPI(opTypeId);
                } else if (mGetLocation != null) {
                    mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                        ApiUtilMethods.INSTANCE.getLatitude= getLatitude;
                        ApiUtilMethods.INSTANCE.getLongitude= getLongitude;
                        CallOnBoardingPPI(opTypeId);
                    });
                } else {
                    mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                    mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                        ApiUtilMethods.INSTANCE.getLatitude= getLatitude;
                        ApiUtilMethods.INSTANCE.getLongitude= getLongitude;
                        CallOnBoardingPPI(opTypeId);
                    });
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }


            //mini ATM
        } else if (opTypeId == 44) {
            // Op type 44 follows the same location rule and then calls CallOnBoardingMiniAtm.
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.getLatitude != 0 && ApiUtilMethods.INSTANCE.getLongitude != 0) {
                    CallOnBoardingMiniAtm(opTypeId);
                } else if (mGetLocation != null) {
                    mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                        ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                        ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                        CallOnBoardingMiniAtm(opTypeId);
                    });
                } else {
                    mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                    mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                        ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                        ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                        CallOnBoardingMiniAtm(opTypeId);
                    });
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        } else if (opTypeId == 45) {
            // Op type 45 opens the shop dashboard for every role except 2.
            if (userRollId != 2) {
                isNewScreenOpen = true;
                startActivity(new Intent(this, ShopDashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }

        } else if (opTypeId == 62) {

            // Op type 62 opens the UPI list with the current balance response; this branch has no
            // role check.
            startActivity(new Intent(this, UPIListActivity.class).putExtra("BalanceData", balanceCheckResponse).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (opTypeId == 63) {

            // Op type 63 goes through apiMNPStatus, which does its own role 2 and network checks.
            apiMNPStatus(opTypeId);
        } else if (opTypeId == 75) {
            // Op type 75 opens the provider screen for any role.
            isNewScreenOpen = true;
            Intent intent = new Intent(this, RechargeProviderActivity.class);
            intent.putExtra("from", title);
            intent.putExtra("fromId", opTypeId);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (opTypeId == 87) {
            // Op type 87 finds FASTag issuance operators and opens the issuance login, with no
            // role check.
            FastagIssuence(opTypeId, title);

        } else if (opTypeId  == 104) {

            // Op type 104 opens the NSDL screen with title and id, except for role 2.
            if (userRollId != 2) {
                isNewScreenOpen = true;
                Intent intent = new Intent(this, NSDLActivity.class);
                intent.putExtra("from", title);
                intent.putExtra("fromId", opTypeId);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
        }
        // This chain is evaluated separately from the one above, even after a branch above has
        // already run. Op type 101 goes to handleCms after the same non-zero location rule used
        // for AEPS.
        if (opTypeId == 101) {
            if (userRollId != 2) {
                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                    if (ApiUtilMethods.INSTANCE.getLatitude != 0 && ApiUtilMethods.INSTANCE.getLongitude != 0) {
                        handleCms(opTypeId);
                    } else if (mGetLocation != null) {
                        mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                            ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                            ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                            handleCms(opTypeId);
                        });
                    } else {
                        mGetLocation = new GetLocation(HomeDashActivity.this, loader);
                        mGetLocation.startLocationUpdates((getLatitude, getLongitude) -> {
                            ApiUtilMethods.INSTANCE.getLatitude = getLatitude;
                            ApiUtilMethods.INSTANCE.getLongitude = getLongitude;
                            handleCms(opTypeId);
                        });
                    }
                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
            }
            //fund request
        } else if (opTypeId == 1010) {
            // Ids 1009 to 1035 below open fund, user, report and utility screens; none of them
            // checks the role, and some do not set isNewScreenOpen.
            isNewScreenOpen = true;
            startActivity(new Intent(this, PaymentRequest.class));
        } else if (opTypeId == 1009) {
            //pending fund request
            isNewScreenOpen = true;
            Intent intent = new Intent(this, FundOrderPendingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //create new user
        } else if (opTypeId == 1011) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, CreateUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //fos / user list
        } else if (opTypeId == 1012) {
            isNewScreenOpen = true;
            // Role 8 sees its FOS user list; other roles see the app user list, each with its own
            // title extra.
            if (userRollId == 8) {
                startActivity(new Intent(this, FosUserListActivity.class).putExtra("Title", "FOS User List").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                Intent intent = new Intent(this, AppUserListNewActivity.class);
                intent.putExtra("Title", "User List");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            //ledger report
        } else if (opTypeId == 1028) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, LedgerReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //commission slabs
        } else if (opTypeId == 1013) {
            Intent intent = new Intent(this, CommissionScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (opTypeId == 1016) {
            //call back request
            callBack();
        } else if (opTypeId == 1017) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, QrBankActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //add money
        } else if (opTypeId == 1019) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, AddMoneyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //upgrade package
        } else if (opTypeId == 1021) {
            isNewScreenOpen = true;
            // The package upgrade id sends user id, "name (role)" and mobile, and waits for a
            // result that re-fetches services.
            startActivityForResult(new Intent(this, UpgradePackageActivity.class)
                    .putExtra("UID", mLoginDataResponse.getData().getUserID())
                    .putExtra("BENE_NAME", mLoginDataResponse.getData().getName() + " (" + mLoginDataResponse.getData().getRoleName() + ")")
                    .putExtra("BENE_MOBILE", mLoginDataResponse.getData().getMobileNo())
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), INTENT_UPGRADE_PACKAGE);
            //fund transfer
        } else if (opTypeId == 1023) {
            isNewScreenOpen = true;
            // Same role split as the send-money button: roles 2 and 3 move between wallets, role 8
            // uses the FOS list, others the user list.
            if (userRollId == 3 || userRollId == 2) {
                startActivity(new Intent(this, MoveToWalletActivity.class)
                        .putParcelableArrayListExtra("items", mBalanceTypesForMoveFund)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else if (userRollId == 8) {
                startActivity(new Intent(this, FosUserListActivity.class).putExtra("Title", "Send Money To User").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else {
                Intent intent = new Intent(this, AppUserListNewActivity.class);
                intent.putExtra("Title", "Send Money To User");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            //create fos
        } else if (opTypeId == 1024) {
            isNewScreenOpen = true;
            Intent intent = new Intent(this, CreateUserActivity.class);
            intent.putExtra("IsFOS", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //account statement
        } else if (opTypeId == 1026 || opTypeId == 1031) {
            Intent intent = new Intent(this, AccountStatementReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //fos report
        } else if (opTypeId == 1027) {
            Intent intent = new Intent(this, FosReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //channel and area report
        } else if (opTypeId == 1030) {

            // With area master access the area list dialog is shown from memory, then from the
            // areaListPref JSON, then from the network; without it the channel report opens.
            if (mLoginDataResponse.isAreaMaster()) {
                if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null) {
                    customAlertDialog.channelAreaListDialog(mAppGetAMResponse.getAreaMaster());
                } else {

                    // Parses the stored JSON with Gson; the result is used only when it has an
                    // area master list.
                    mAppGetAMResponse = new Gson().fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.areaListPref), AppGetAMResponse.class);
                    if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null) {
                        customAlertDialog.channelAreaListDialog(mAppGetAMResponse.getAreaMaster());
                    } else {

                        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                            loader.show();
                            // The network reply shows the dialog only for a non-empty list; an
                            // error shows nothing.
                            ApiUtilMethods.INSTANCE.GetArealist(HomeDashActivity.this, loader, mLoginDataResponse, deviceId, deviceSerialNum,mAppPreferences, new ApiUtilMethods.ApiResponseCallBack() {
                                @Override
                                public void onSucess(Object data) {
                                    mAppGetAMResponse =(AppGetAMResponse) data;
                                    if (mAppGetAMResponse != null && mAppGetAMResponse.getAreaMaster() != null && mAppGetAMResponse.getAreaMaster().size() > 0) {
                                        customAlertDialog.channelAreaListDialog(mAppGetAMResponse.getAreaMaster());
                                    }
                                }

                                @Override
                                public void onError(int statuscode) {

                                }
                            });
                        } else {
                            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
                        }
                    }
                }
            } else {
                // Without area master access the id opens the channel report screen.
                Intent intent = new Intent(this, ChannelReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            //fos and area report
        } else if (opTypeId == 1029) {
            Intent intent = new Intent(this, FosAreaReportActivity.class);
            intent.putExtra("ISFromFOS", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            //FOS List
        } else if (opTypeId == 1032) {

            // The FOS list dialog receives the loader, login data and device identifiers it needs
            // to load its data.
            customAlertDialog.channelFosListDialog(loader, mLoginDataResponse, deviceId, deviceSerialNum);
            //Move to bank

        } else if (opTypeId == 1035) {
            Intent intent = new Intent(this, MoveToBankReportActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Onboards for the given op type and, on success, opens DmtHostActivity through dmtPwLauncher
     * with the partner id, outlet password and outlet id from the SDK detail. When onboarding must
     * finish first, the same success step is stored in afterPaySprintOnBoarding and the onboarding
     * screen opens.
     */
    private void CallOnBoardingPPI(int id) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
            loader.show();
            ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), id, "",
                    "0", "", false, false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, new ApiUtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object data) {
                    // Only an OnboardingResponse is handled; any other success value is ignored.
                    // getSdkDetail is dereferenced without a null check.
                    if (data instanceof OnboardingResponse) {
                        OnboardingResponse mOnboardingResponse = (OnboardingResponse) data;
                        String partnerId = mOnboardingResponse.getSdkDetail().getApiPartnerID();
                        String password = mOnboardingResponse.getSdkDetail().getApiOutletPassword();
                        String merchantCode = mOnboardingResponse.getSdkDetail().getApiOutletID();
                        Intent intent = new Intent(HomeDashActivity.this, DmtHostActivity.class);
                        intent.putExtra("partnerId", partnerId);
                        intent.putExtra("partnerApiKey", password);
                        intent.putExtra("merchantCode", merchantCode);
                        // The result returns to the launcher callback registered in onCreate,
                        // which reports the transaction and refreshes the balance.
                        dmtPwLauncher.launch(intent);
                    }
                }

                @Override
                public void onBoardingPaysprint(OnboardingResponse mOnboardingResponse) {
                    // Stores a retry of this callback's own onSucess with the same response; it
                    // runs when the onboarding screen returns status true.
                    afterPaySprintOnBoarding = () -> onSucess(mOnboardingResponse);
                    mSdkDetail = mOnboardingResponse.getSdkDetail();
                    sDKType = mOnboardingResponse.getSdkType();
                    // The onboarding screen opens only for SDK type 7 with an SDK detail; any
                    // other type leaves the stored action unused.
                    if (sDKType == 7 && mSdkDetail != null) {
                        onBoardingSubmit();
                    }
                }

                @Override
                public void onError(Object data) {

                }
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }

    /**
     * Runs onboarding for the CMS service and, on success, stores the SDK detail and type and
     * opens the CMS login screen. The loader is shown here and dismissed in handleDataCms just
     * before the launch.
     */
    private void handleCms(int id) {
        loader.show();
        ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), id, "",
                "0", "", false, false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, new ApiUtilMethods.ApiCallBackThreeMethod() {
            @Override
            public void onSucess(Object data) {

                if (data != null && data instanceof OnboardingResponse) {
                    OnboardingResponse mOnboardingResponse = (OnboardingResponse) data;

                    if (mOnboardingResponse != null) {
                        mSdkDetail = mOnboardingResponse.getSdkDetail();
                        sDKType = mOnboardingResponse.getSdkType();
                        // Only id 101 is handled; any other id shows the not-integrated error.
                        switch (id){
                            case 101:
                                handleDataCms(mOnboardingResponse);
                                break;
                            default:
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Merchent details is not found or SDK not integrated");

                        }
                    }

                }

            }

            @Override
            public void onBoardingPaysprint(OnboardingResponse mOnboardingResponse) {
                // Same deferred pattern as the PPI flow: after a successful onboarding screen,
                // onSucess runs again with this response.
                afterPaySprintOnBoarding = () -> onSucess(mOnboardingResponse);
                mSdkDetail = mOnboardingResponse.getSdkDetail();
                sDKType = mOnboardingResponse.getSdkType();
                if (sDKType == 7 && mSdkDetail != null) {
                    onBoardingSubmit();
                }
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    /**
     * Opens the CMS login with merchant id, secret key, outlet mobile, partner id, device IMEI and
     * current coordinates from the onboarding reply; TYPE_REF 101 and REFERENCE_ID 100 are fixed
     * values.
     */
    private void handleDataCms(OnboardingResponse mOnboardingResponse) {
        Intent intent = new Intent(this, LoginScreen.class);
        intent.putExtra("MERCHANT_ID", mOnboardingResponse.getSdkDetail().getApiOutletID());
        intent.putExtra("SECRET KEY", mOnboardingResponse.getSdkDetail().getSecretKey());
        intent.putExtra("TYPE_REF", 101);
        intent.putExtra("MOBILE_NUMBER", mOnboardingResponse.getSdkDetail().getApiOutletMob());
        intent.putExtra("SUPER_MERCHANTID", mOnboardingResponse.getSdkDetail().getApiPartnerID());
        intent.putExtra("IMEI", ApiUtilMethods.INSTANCE.getIMEI(this, mAppPreferences));
        intent.putExtra("LATITUDE", ApiUtilMethods.INSTANCE.getLatitude);
        intent.putExtra("LONGITUDE", ApiUtilMethods.INSTANCE.getLongitude);
        // The loader shown by handleCms is dismissed here because the activity is about to be
        // covered by the CMS screen.
        loader.dismiss();
        intent.putExtra("REFERENCE_ID", 100);
        // The CMS result has no dedicated branch in onActivityResult.
        startActivityForResult(intent, INTENT_CODE_CMS);
    }

    /**
     * Looks for FASTag issuance operators in the field, then in the in-memory response, then in
     * preferences, then on the network, and opens the issuance flow from the first non-empty list;
     * if even the network has none, an error is shown.
     */
    private void FastagIssuence(int opTypeID, String title) {
        // Passes when the field is non-null and non-empty.
        if (mFastagIssuenceOperatorLists != null && (mFastagIssuenceOperatorLists == null || mFastagIssuenceOperatorLists.size() != 0)) {
            FastagIssuence(mFastagIssuenceOperatorLists, title);
        } else if (operatorListResponse != null && operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
            mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
            FastagIssuence(mFastagIssuenceOperatorLists, title);
        } else {
            // The preferences copy replaces operatorListResponse before it is checked.
            operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
            if (operatorListResponse != null && operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                FastagIssuence(mFastagIssuenceOperatorLists, title);
            } else {
                // The network path refreshes the DMT and payout lists as well, since it has the
                // full response.
                loader.show();
                ApiUtilMethods.INSTANCE.OperatorList(HomeDashActivity.this, loader, deviceId, deviceSerialNum, mAppPreferences,  mLoginDataResponse, result -> {
                    operatorListResponse = (OperatorListResponse) result;
                    if (operatorListResponse != null) {
                        if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                            mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                        }
                        if (operatorListResponse.getPayOutOperatorLists() != null && operatorListResponse.getPayOutOperatorLists().size() > 0) {
                            mPayOutOperatorLists = operatorListResponse.getPayOutOperatorLists();
                        }
                        if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                            mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                            FastagIssuence(mFastagIssuenceOperatorLists, title);
                        } else {
                            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Fastag issue operator is not available");
                        }
                    } else {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Fastag issue operator is not available");
                    }
                });
            }
        }

    }

    /**
     * With more than one operator a chooser dialog opens, titled with the service title or "FASTag
     * Issuance" when the title is null or empty; with exactly one the login opens directly. The
     * list must not be empty.
     */
    private void FastagIssuence(ArrayList<OperatorList> mOperatorLists, String title) {
        // Each caller passes a list already checked as non-empty, so get(0) in the else branch has
        // an element.
        if (mOperatorLists.size() > 1) {
            customAlertDialog.fastagIssuenceListDialog(title != null && !title.isEmpty() ? title : "FASTag Issuance", mOperatorLists, operatorList -> {
                isNewScreenOpen = true;
                Intent intent = new Intent(HomeDashActivity.this, FasTagIssuenceLoginActivity.class);
                intent.putExtra("OpType", operatorList.getOpType());
                intent.putExtra("OID", operatorList.getOid());
                intent.putExtra("PlanOID", operatorList.getPlanOID());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        } else {
            // The issuance login receives the operator's op type, oid and plan oid.
            isNewScreenOpen = true;
            Intent intent = new Intent(HomeDashActivity.this, FasTagIssuenceLoginActivity.class);
            intent.putExtra("OpType", mOperatorLists.get(0).getOpType());
            intent.putExtra("OID", mOperatorLists.get(0).getOid());
            intent.putExtra("PlanOID", mOperatorLists.get(0).getPlanOID());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Onboards for DMT (op type 14) or payout (53) and, on status code 1, opens the money transfer
     * screen through openDMTPipe; the onboarding-screen callback is empty for this flow.
     */
    private void callOnBoardingDMT(int opTypeId, boolean isPayOut) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
            loader.show();
            ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), opTypeId, "",
                    "0", "", false, false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, new ApiUtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object data) {
                    OnboardingResponse mOnboardingResponse = (OnboardingResponse) data;
                    // The reply is cast without a type check; only status code 1 continues.
                    if (mOnboardingResponse != null && mOnboardingResponse.getStatuscode() == 1) {
                        isNewScreenOpen = true;
                        openDMTPipe(isPayOut);
                    }
                }

                @Override
                public void onBoardingPaysprint(OnboardingResponse mOnboardingResponse) {

                }

                @Override
                public void onError(Object data) {

                }
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }

    /**
     * When the services response enabled DMT with pipe, the operator list for DMT or payout is
     * found with the same field, memory, preferences, network order as FASTag. Otherwise the older
     * DMRActivity opens with "Dmr" as its source.
     */
    void openDMTPipe(boolean isPayOut) {
        if (isDmtWithPipe) {
            if (!isPayOut) {
                // Passes when the field is non-null and non-empty.
                if (mDMTOperatorLists != null && (mDMTOperatorLists == null || mDMTOperatorLists.size() != 0)) {
                    openDMTPipe(mDMTOperatorLists, false);
                } else if (operatorListResponse != null && operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                    mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                    openDMTPipe(mDMTOperatorLists, false);
                } else {
                    // The preferences copy replaces operatorListResponse before it is checked.
                    operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
                    if (operatorListResponse != null && operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                        mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                        openDMTPipe(mDMTOperatorLists, false);
                    } else {
                        // The network reply opens DMT when it has operators, or shows an error; it
                        // also refreshes the FASTag list.
                        loader.show();
                        ApiUtilMethods.INSTANCE.OperatorList(HomeDashActivity.this, loader, deviceId, deviceSerialNum, mAppPreferences, result -> {
                            operatorListResponse = (OperatorListResponse) result;
                            if (operatorListResponse != null) {
                                if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                                    mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                                    openDMTPipe(mDMTOperatorLists, false);
                                } else {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "DMT Operator is not available");
                                }
                                // Stored so a later FASTag tap can skip the fetch.
                                if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                                    mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                                }
                            } else {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "DMT Operator is not available");
                            }
                        });
                    }
                }
            } else {
                // Payout uses its own list and emptiness checks, and shows the same error text
                // when no list is found.
                if (mPayOutOperatorLists != null && !mPayOutOperatorLists.isEmpty()) {
                    openDMTPipe(mPayOutOperatorLists, true);
                } else if (operatorListResponse != null && operatorListResponse.getPayOutOperatorLists() != null && !operatorListResponse.getPayOutOperatorLists().isEmpty()) {
                    mPayOutOperatorLists = operatorListResponse.getPayOutOperatorLists();
                    openDMTPipe(mPayOutOperatorLists, true);
                } else {
                    operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
                    if (operatorListResponse != null && operatorListResponse.getPayOutOperatorLists() != null && !operatorListResponse.getPayOutOperatorLists().isEmpty()) {
                        mPayOutOperatorLists = operatorListResponse.getPayOutOperatorLists();
                        openDMTPipe(mPayOutOperatorLists, true);
                    } else {
                        loader.show();
                        ApiUtilMethods.INSTANCE.OperatorList(HomeDashActivity.this, loader, deviceId, deviceSerialNum, mAppPreferences, result -> {
                            operatorListResponse = (OperatorListResponse) result;
                            if (operatorListResponse != null) {
                                if (operatorListResponse.getPayOutOperatorLists() != null && !operatorListResponse.getPayOutOperatorLists().isEmpty()) {
                                    mPayOutOperatorLists = operatorListResponse.getPayOutOperatorLists();
                                    openDMTPipe(mPayOutOperatorLists, true);
                                } else {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "DMT Operator is not available");
                                }
                                if (operatorListResponse.getFastagIssuenceOperatorLists() != null && !operatorListResponse.getFastagIssuenceOperatorLists().isEmpty()) {
                                    mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                                }
                            } else {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "DMT Operator is not available");
                            }
                        });
                    }
                }
            }
        } else {
            // Without the pipe flag neither operator list is consulted and payout is not
            // distinguished.
            Intent intent = new Intent(this, DMRActivity.class);
            intent.putExtra("from", "Dmr");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Opens DMRNewActivity for one operator, or shows a chooser titled "Fund Settlement" for
     * payout and "Select Money Transfer" otherwise when there are several. The list must not be
     * empty.
     */
    private void openDMTPipe(ArrayList<OperatorList> mOperatorLists, boolean isPayOut) {
        if (mOperatorLists.size() > 1) {
            // The chosen operator's op type and oid go to the transfer screen together with the
            // payout flag.
            customAlertDialog.dmtListDialog(isPayOut ? "Fund Settlement" : "Select Money Transfer", mOperatorLists, operatorList -> {
                Intent intent = new Intent(HomeDashActivity.this, DMRNewActivity.class);
                intent.putExtra("OpType", operatorList.getOpType());
                intent.putExtra("OID", operatorList.getOid());
                intent.putExtra("isPayOut", isPayOut);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        } else {
            Intent intent = new Intent(HomeDashActivity.this, DMRNewActivity.class);
            intent.putExtra("OpType", mOperatorLists.get(0).getOpType());
            intent.putExtra("OID", mOperatorLists.get(0).getOid());
            intent.putExtra("isPayOut", isPayOut);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Requests the MNP status for any role except 2 when online; the callback receiving the mobile
     * number is empty.
     */
    void apiMNPStatus(int opTypeId) {
        if (userRollId != 2) {
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                ApiUtilMethods.INSTANCE.GetMNPStatus(HomeDashActivity.this, loader,  mLoginDataResponse, deviceId, deviceSerialNum,  mobileNum -> {

                });
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
            }
        } else {
            ApiUtilMethods.INSTANCE.Error(this, getResources().getString(R.string.NotAuthorized));
        }
    }

    /**
     * Onboards the mini ATM service and opens the flow chosen by SDK type: 1 opens
     * MicroAtmActivity, 2 or 4 a BC app, 3 the EMoney login for a result, 7 the PaySprint screen;
     * any other type shows an error. The oid and SDK detail from the reply feed each screen.
     */
    private void CallOnBoardingMiniAtm(int opTypeId) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
            loader.show();
            ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), opTypeId, "",
                    "0","", false, false, true, null, null, null, loader, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, new ApiUtilMethods.ApiCallBackThreeMethod() {
                @Override
                public void onSucess(Object data) {
                    if (data != null && data instanceof OnboardingResponse) {
                        OnboardingResponse mOnboardingResponse = (OnboardingResponse) data;

                        if (mOnboardingResponse != null) {
                            // These fields are stored before branching because
                            // handleMiniATMPaySprintSDK reads them.
                            sDKType = mOnboardingResponse.getSdkType();
                            matmOID = mOnboardingResponse.getoId();
                            mSdkDetail = mOnboardingResponse.getSdkDetail();

                            // Type 1 passes the SDK type as a string, the oid and the SDK detail.
                            if (sDKType == 1 && mSdkDetail != null) {

                                Intent intent = new Intent(HomeDashActivity.this, MicroAtmActivity.class);
                                intent.putExtra("SDKType", "" + sDKType);
                                intent.putExtra("OID", matmOID);
                                intent.putExtra("SDKDetails", mSdkDetail);
                                startActivity(intent);

                            } else if ((sDKType == 2 || sDKType == 4) && mOnboardingResponse.getBcResponse() != null) {

                                // BC details come from the onboarding reply when present,
                                // otherwise from the SDK detail; only an error code of 0 on the
                                // first entry continues.
                                if (mOnboardingResponse.getBcResponse().size() > 0) {
                                    if (mOnboardingResponse.getBcResponse().get(0).getErrorCode() == 0) {

                                        showMicroATMBCDetail(mOnboardingResponse.getBcResponse().get(0));
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                    }
                                } else {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                                }
                            } else if ((sDKType == 2 || sDKType == 4) && mSdkDetail != null && mSdkDetail.getBcResponse() != null) {
                                // Same checks for BC details carried inside the SDK detail.
                                if (mSdkDetail.getBcResponse().size() > 0) {
                                    if (mSdkDetail.getBcResponse().get(0).getErrorCode() == 0) {

                                        showMicroATMBCDetail(mSdkDetail.getBcResponse().get(0));
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                    }
                                } else {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                                }
                            } else if (sDKType == 3 && mSdkDetail != null) {

                                // A parse failure keeps the value 0 and shows an error, but the
                                // EMoney login still opens; PARTNER_ID is sent as 0.
                                int USER_ID = 0, OUTLET_ID = 0, PARTNER_ID = 0;
                                String PIN = "";
                                try {
                                    // USER_ID is parsed from the partner id and OUTLET_ID from the
                                    // outlet id; a value such as "12a" fails to parse and leaves
                                    // 0.
                                    USER_ID = Integer.parseInt(mSdkDetail.getApiPartnerID());
                                } catch (NumberFormatException e) {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid partner id its should be integer value");
                                }
                                try {
                                    OUTLET_ID = Integer.parseInt(mSdkDetail.getApiOutletID());
                                } catch (NumberFormatException e) {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid outlat id its should be integer value");
                                }

                                PIN = mSdkDetail.getApiOutletPassword();
                                // SERVICE_TYPE carries the op type, and the result arrives under
                                // INTENT_MINI_ATM_RP.
                                startActivityForResult(new Intent(HomeDashActivity.this, EMoneyLoginActivity.class)
                                        .putExtra("USER_ID", USER_ID)
                                        .putExtra("OUTLET_ID", OUTLET_ID)
                                        .putExtra("PARTNER_ID", PARTNER_ID)
                                        .putExtra("PIN", PIN)
                                        .putExtra("SERVICE_TYPE", opTypeId), INTENT_MINI_ATM_RP);
                            } else if (sDKType == 7 && mSdkDetail != null) {
                                // Type 7 opens the PaySprint mini ATM screen with the oid and SDK
                                // detail stored above.
                                handleMiniATMPaySprintSDK();
                            } else {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Merchent details is not found or SDK not integrated");
                            }
                        }

                    }

                }

                @Override
                public void onBoardingPaysprint(OnboardingResponse mOnboardingResponse) {
                    // After a successful onboarding screen the whole success path runs again, so
                    // matmOID and the SDK fields are set before the type 7 branch is reached.
                    afterPaySprintOnBoarding = () -> onSucess(mOnboardingResponse);
                    mSdkDetail = mOnboardingResponse.getSdkDetail();
                    sDKType = mOnboardingResponse.getSdkType();
                    if (sDKType == 7 && mSdkDetail != null) {
                        onBoardingSubmit();
                    }
                }

                @Override
                public void onError(Object data) {

                }
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(HomeDashActivity.this);
        }
    }

    /**
     * Onboards AEPS for op type 22 or 60 and opens the flow chosen by SDK type: 1 or 7 go to
     * AEPSDashboardActivity, 2 or 4 to the BC dashboard, 3 to the EMoney login for a result; other
     * types show an error.
     */
    private void CallOnboardingAEPS(int serviceOID) {
        loader.show();
        ApiUtilMethods.INSTANCE.CallOnboarding(HomeDashActivity.this, 0, false, getSupportFragmentManager(), serviceOID, "",
                "0", "", false, false, true, null, null, null, loader, mLoginDataResponse,  mAppPreferences, deviceId, deviceSerialNum, "" + ApiUtilMethods.INSTANCE.getLatitude, "" + ApiUtilMethods.INSTANCE.getLongitude, new ApiUtilMethods.ApiCallBackThreeMethod() {
            @Override
            public void onSucess(Object data) {

                if (data != null && data instanceof OnboardingResponse) {
                    OnboardingResponse mOnboardingResponse = (OnboardingResponse) data;
                    if (mOnboardingResponse != null) {

                        mSdkDetail = mOnboardingResponse.getSdkDetail();
                        sDKType = mOnboardingResponse.getSdkType();
                        // Types 1 and 7 both open the AEPS dashboard with the SDK detail, SDK type
                        // and op type.
                        if ((sDKType == 1 || sDKType == 7) && mSdkDetail != null) {

                            startActivity(new Intent(HomeDashActivity.this, AEPSDashboardActivity.class)
                                    .putExtra("SDKDetail", mSdkDetail)
                                    .putExtra("SDKType", sDKType)
                                    .putExtra("OpType", serviceOID)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        } else if ((sDKType == 2 || sDKType == 4) && mOnboardingResponse.getBcResponse() != null) {
                            // BC details from the reply are used first, then those inside the SDK
                            // detail; an error code other than 0 stops the flow with a message.
                            if (mOnboardingResponse.getBcResponse().size() > 0) {
                                if (mOnboardingResponse.getBcResponse().get(0).getErrorCode() == 0) {

                                    showBCDetail(mOnboardingResponse.getBcResponse().get(0));
                                } else {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                }
                            } else {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                            }
                        } else if ((sDKType == 2 || sDKType == 4) && mSdkDetail != null && mSdkDetail.getBcResponse() != null) {
                            if (mSdkDetail.getBcResponse().size() > 0) {
                                if (mSdkDetail.getBcResponse().get(0).getErrorCode() == 0) {

                                    showBCDetail(mSdkDetail.getBcResponse().get(0));
                                } else {
                                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Something went wrong!!");
                                }
                            } else {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "BcDetails Data not found!!");
                            }
                        } else if (sDKType == 3 && mSdkDetail != null) {
                            SDKDetail sdkDetails = mSdkDetail;
                            // Same parsing as in the mini ATM flow: an unparsable id becomes 0
                            // with an error, and PARTNER_ID stays 0.
                            int USER_ID = 0, OUTLET_ID = 0, PARTNER_ID = 0;
                            String PIN = "";
                            try {
                                USER_ID = Integer.parseInt(sdkDetails.getApiPartnerID());
                            } catch (NumberFormatException e) {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid partner id its should be integer value");
                            }
                            try {
                                OUTLET_ID = Integer.parseInt(sdkDetails.getApiOutletID());
                            } catch (NumberFormatException e) {
                                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid outlat id its should be integer value");
                            }
                            PIN = sdkDetails.getApiOutletPassword();
                            // Coordinates are sent as strings; SERVICE_TYPE is 22 whether the flow
                            // started from 22 or 60.
                            startActivityForResult(new Intent(HomeDashActivity.this, EMoneyLoginActivity.class)
                                    .putExtra("USER_ID", USER_ID)
                                    .putExtra("OUTLET_ID", OUTLET_ID)
                                    .putExtra("LATITUDE", "" + ApiUtilMethods.INSTANCE.getLatitude)
                                    .putExtra("LONGITUDE", "" + ApiUtilMethods.INSTANCE.getLongitude)
                                    .putExtra("PARTNER_ID", PARTNER_ID).putExtra("PIN", PIN)
                                    .putExtra("SERVICE_TYPE", 22), INTENT_AEPS_RP);
                        } else {
                            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Merchent details is not found or SDK not integrated");
                        }
                    }
                }
            }

            @Override
            public void onBoardingPaysprint(OnboardingResponse mOnboardingResponse) {
                // After a successful onboarding screen this opens the AEPS dashboard directly
                // instead of repeating the success callback.
                afterPaySprintOnBoarding = () -> handleAepsPaySprintSDK(serviceOID);
                mSdkDetail = mOnboardingResponse.getSdkDetail();
                sDKType = mOnboardingResponse.getSdkType();
                if (sDKType == 7 && mSdkDetail != null) {
                    onBoardingSubmit();
                }
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    /**
     * Collects the onboarding credentials from mSdkDetail and launches HostActivity for
     * INTENT_MATM_AEPS_PAYS_PRINT. afterPaySprintOnBoarding, set by the caller, opens the screen
     * that follows. The outlet mobile replaces the login mobile when it is non-empty.
     */
    private void onBoardingSubmit() {
        // Starts from the login mobile and the shared coordinates; the SDK values are read next.
        String sPartnerID, sAPIKey, sApiOutletID, sMobileNo, sLatitude, sLongitude, sFIRM, sEmail;
        sMobileNo = mLoginDataResponse.getData().getMobileNo();
        sLatitude = "" + ApiUtilMethods.INSTANCE.getLatitude;
        sLongitude = "" + ApiUtilMethods.INSTANCE.getLongitude;
        sPartnerID = "";
        sAPIKey = "";
        sFIRM = "";
        sApiOutletID = "";
        sEmail = "";
        // Each getter is wrapped, and a NumberFormatException only shows its message and
        // continues, so later fields are still read.
        try {
            sPartnerID = mSdkDetail.getApiPartnerID();
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid partner Id ");
        }

        try {
            sAPIKey = mSdkDetail.getServiceOutletPIN();
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid API Key provided in credential");
        }
        try {
            sApiOutletID = mSdkDetail.getApiOutletID();
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid API OutletID");
        }
        try {
            // The outlet mobile replaces the login mobile only when non-null and non-empty.
            if (mSdkDetail.getApiOutletMob() != null && !mSdkDetail.getApiOutletMob().isEmpty()) {
                sMobileNo = mSdkDetail.getApiOutletMob();
            }
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid Mobile Number");
        }
        try {
            sFIRM = mSdkDetail.getOutletName();
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid Outlet Name");
        }
        try {
            sEmail = mSdkDetail.getEmailID();
        } catch (NumberFormatException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid Email Id");
        }

        // Check for empty values
        if (sPartnerID != null && sPartnerID.isEmpty()) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid or null partner Id");
            return;
        }
        if (sAPIKey != null && sAPIKey.isEmpty()) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid or null ApiKey");
            return;
        }

        if (sApiOutletID != null && sApiOutletID.isEmpty()) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Invalid or null Merchant Code");
            return;
        }

        // The onboarding screen opens with no transition animation, and its result comes back
        // under INTENT_MATM_AEPS_PAYS_PRINT.
        startActivityForResult(new Intent(HomeDashActivity.this, HostActivity.class)
                .putExtra("pId", sPartnerID)
                .putExtra("pApiKey", sAPIKey)
                .putExtra("mCode", sApiOutletID)
                .putExtra("mobile", sMobileNo)
                .putExtra("lat", sLatitude)
                .putExtra("lng", sLongitude)
                .putExtra("firm", sFIRM)
                .putExtra("email", sEmail).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), INTENT_MATM_AEPS_PAYS_PRINT);

    }

    /**
     * Opens the AEPS dashboard with the SDK detail and type stored by the onboarding callback; it
     * runs as the deferred step after onboarding succeeds.
     */
    private void handleAepsPaySprintSDK(int opTypeId) {
        startActivity(new Intent(HomeDashActivity.this, AEPSDashboardActivity.class)
                .putExtra("SDKDetail", mSdkDetail)
                .putExtra("SDKType", sDKType)
                .putExtra("OpType", opTypeId)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Opens the PaySprint mini ATM screen with the SDK type as a string, matmOID and the SDK
     * detail; all three must already be set by CallOnBoardingMiniAtm.
     */
    private void handleMiniATMPaySprintSDK() {
        Intent intent = new Intent(this, PaySprintMATMActivity.class);
        intent.putExtra("SDKType", "" + sDKType);
        intent.putExtra("OID", matmOID);
        intent.putExtra("SDKDetails", mSdkDetail);
        startActivity(intent);
    }

    /**
     * Opens a request dialog of type 3 prefilled with the user's mobile and sends a call-back
     * request for the number entered; nothing happens before customAlertDialog exists.
     */
    void callBack() {
        if (customAlertDialog != null) {
            // Only the mobile number from the dialog is sent with the request.
            customAlertDialog.sendReportDialog(3, mLoginDataResponse.getData().getMobileNo(), (reqMobileNumber, reqDetail) ->
                    ApiUtilMethods.INSTANCE.GetCallMeUserReq(HomeDashActivity.this, reqMobileNumber, loader, deviceId, deviceSerialNum, mLoginDataResponse));
        }
    }

    /**
     * Opens the AEPS BC dashboard for a result when the BC response has a BC id; without an id an
     * AEPS-not-approved error is shown, and any exception is reported with its message.
     */
    private void showBCDetail(BcResponse mBcResponse) {
        try {

            String mobileno, merchantId, secretKey, password, bcEmailId, bcID, saltKey, cpid, userId;
            bcID = mBcResponse.getBcid();
            mobileno = mBcResponse.getMobileno();
            merchantId = mBcResponse.getMerchantId();
            password = mBcResponse.getPassword();
            secretKey = mBcResponse.getSecretKey();
            saltKey = mBcResponse.getSaltKey();
            userId = mBcResponse.getUserId();
            cpid = mBcResponse.getCpid();
            bcEmailId = mBcResponse.getEmailId();
            // A null or empty client id is sent as an empty string.
            if (cpid == null || cpid.length() <= 0) {
                cpid = "";
            }

            String AepsOutletId = mBcResponse.getAepsOutletId();

            // A BC id must be non-null and non-empty; the salt key, secret key, user id, email,
            // mobile and client id go to the BC dashboard.
            if (bcID != null && bcID.length() > 0) {
                isNewScreenOpen = true;
                Intent intent = new Intent(HomeDashActivity.this, DashboardActivity.class);
                intent.putExtra("saltKey", saltKey);
                intent.putExtra("secretKey", secretKey);
                intent.putExtra("BcId", bcID);
                intent.putExtra("UserId", userId);
                intent.putExtra("bcEmailId", bcEmailId);
                intent.putExtra("Phone1", mobileno);
                intent.putExtra("cpid", cpid);
                // Clear-top with single-top reuses an existing dashboard instance; its result
                // arrives under INTENT_CODE_APES.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, INTENT_CODE_APES);
            } else {
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, getString(R.string.AepsNotApproved));
            }

        } catch (Exception e) {
            // The error text is the generic message with "due to " and the exception message
            // appended.
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, getString(R.string.some_thing_error) + "due to " + e.getMessage());
        }
    }

    /**
     * Opens the mPOS activation screen as a single-top activity.
     */
    private void openMPOS() {
        Intent intent = new Intent(this, PaynearActivationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Launches the separate micro ATM app by explicit component with the BC credentials when that
     * package is installed; otherwise it offers to open the app's store page. A missing BC id
     * shows a not-approved error.
     */
    private void showMicroATMBCDetail(BcResponse mBcResponse) {
        try {
            String mobileno, merchantId, bcEmailId, secretKey, password, bcID, saltKey, cpid, userId;
            bcID = mBcResponse.getBcid();
            mobileno = mBcResponse.getMobileno();
            merchantId = mBcResponse.getMerchantId();
            password = mBcResponse.getPassword();
            secretKey = mBcResponse.getSecretKey();
            saltKey = mBcResponse.getSaltKey();
            userId = mBcResponse.getUserId();
            cpid = mBcResponse.getCpid();
            bcEmailId = mBcResponse.getEmailId();
            if (cpid == null || cpid.length() <= 0) {
                cpid = "";
            }
            String AepsOutletId = mBcResponse.getAepsOutletId();

            if (bcID != null && bcID.length() > 0) {
                PackageManager pm = getPackageManager();
                // Installation is checked by package name through the PackageManager before the
                // explicit intent is built.
                boolean isApkInstalled = Utility.INSTANCE.isPackageInstalled("org.egram.microatm", pm);
                if (isApkInstalled) {
                    Intent intent = new Intent();
                    // The target is named by package and class, so the launch reaches that app's
                    // activity directly; vendor id and the four user-defined fields are sent
                    // empty.
                    intent.setComponent(new ComponentName("org.egram.microatm", "org.egram.microatm.BluetoothMacSearchActivity"));
                    intent.putExtra("saltkey", saltKey);
                    intent.putExtra("secretkey", secretKey);
                    intent.putExtra("bcid", bcID);
                    intent.putExtra("userid", userId);
                    intent.putExtra("bcemailid", bcEmailId);
                    intent.putExtra("phone1", mobileno);
                    intent.putExtra("clientrefid", cpid);
                    intent.putExtra("vendorid", "");
                    intent.putExtra("udf1", "");
                    intent.putExtra("udf2", "");
                    intent.putExtra("udf3", "");
                    intent.putExtra("udf4", "");
                    startActivityForResult(intent, INTENT_MINI_ATM);
                } else {
                    // The dialog's positive button opens the store listing; a failure to open it
                    // is only logged.
                    customAlertDialog.WarningWithCallBack("MicroATM Service not installed. Click OK to download.", "Get Service", "Download", false, new CustomAlertDialog.DialogCallBack() {
                        @Override
                        public void onPositiveClick() {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.egram.microatm")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, getResources().getString(R.string.microATMApproved));
            }

        } catch (Exception e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, getString(R.string.some_thing_error) + "due to " + e.getMessage());
        }
    }

    /**
     * Dispatches activity results by request code: balance re-check, AEPS and mini ATM results, BC
     * receipts, package upgrade, notifications, in-app update, profile changes and the onboarding
     * screen. Any other code, CMS included, is forwarded to GetLocation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a password screen returning INTENT_PASSWORD_EXPIRE as its result code triggers the
        // balance re-check.
        if (requestCode == INTENT_PASSWORD_EXPIRE && resultCode == INTENT_PASSWORD_EXPIRE) {
            ApiUtilMethods.INSTANCE.BalancecheckNew(this, loader, customAlertDialog, INTENT_PASSWORD_EXPIRE, deviceId, deviceSerialNum, mAppPreferences, mLoginDataResponse, tts, mEKYCStepsDialog, result -> {
                balanceCheckResponse = (BalanceResponse) result;
                if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                    showBalanceData();
                }
            });
        } else if (requestCode == INTENT_AEPS_RP) {
            // A successful AEPS result opens the mini statement screen for TYPE 7 with a non-empty
            // list, the status screen for any other non-zero TYPE, and shows an error for TYPE 0
            // or a false TRANS_STATUS.
            if (resultCode == Activity.RESULT_OK && data != null) {
                int errorCode = data.getIntExtra("ERROR_CODE", 0);
                String errorMsg = data.getStringExtra("ERROR_MSG");
                String number = data.getStringExtra("AADHAR_NUM");
                String bankName = data.getStringExtra("BANK_NAME");
                String DEVICE_NAME = data.getStringExtra("DEVICE_NAME");
                int TYPE = data.getIntExtra("TYPE", 0);
                double amount = data.getDoubleExtra("BALANCE_AMOUNT", 0);
                ArrayList<HashMap<String, String>> ministatement = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("MINI_STATEMENT_LIST");
                boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
                if (TRANS_STATUS) {
                    // The balance extra is formatted with rupees before it is passed; the mini
                    // statement list is read as a serialized list of string maps.
                    if (TYPE == 7 && ministatement != null && ministatement.size() > 0) {

                        Intent intent = new Intent(HomeDashActivity.this, AEPSMiniStatementRPActivity.class);
                        intent.putExtra("OP_NAME", bankName);
                        intent.putExtra("BALANCE", Utility.INSTANCE.formatedAmountWithRupees(amount + ""));
                        intent.putExtra("MINI_STATEMENT", ministatement);
                        intent.putExtra("NUMBER", number);
                        intent.putExtra("Device_NAME", DEVICE_NAME);
                        startActivity(intent);
                    } else if (TYPE != 0) {
                        // The status screen receives every extra of the result unchanged.
                        Intent intent = new Intent(HomeDashActivity.this, AEPSStatusRPActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                    } else {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + errorCode + "\nMessage- " + errorMsg);
                    }
                } else {
                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + errorCode + "\nMessage- " + errorMsg);
                }
            } else {
                // A non-OK AEPS result shows the error code and message when a message exists, and
                // "Canceled" when there is no message or no data.
                if (data != null) {
                    String statuscode = data.getStringExtra("STATUS_CODE");
                    int errorCode = data.getIntExtra("ERROR_CODE", 0);
                    String errorMsg = data.getStringExtra("ERROR_MSG");
                    if (errorMsg != null) {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + errorCode + "\nMessage- " + errorMsg);
                    } else {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                    }
                } else {
                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                }
            }

        } else if (requestCode == INTENT_CODE_APES) {
            // A non-OK BC result shows its status code and message, or "Canceled" when no data
            // came back.
            if (resultCode != RESULT_OK) {
                if (data == null) {
                    ApiUtilMethods.INSTANCE.Error(this, "Canceled");
                    return;
                }
                String StatusCode = data.getStringExtra("StatusCode");
                String Message = data.getStringExtra("Message");
                ApiUtilMethods.INSTANCE.Error(this, "Error Code - " + StatusCode + "<br/>" + Message);
            } else {
                // A successful BC result holds a JSON array in "Response"; each element opens its
                // own receipt screen, so two elements open two receipts in turn. Unparsable JSON
                // shows the parser's message.
                String TransactionType = data.getStringExtra("TransactionType");
                String message = data.getStringExtra("Response");
                try {
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        Intent intent = new Intent(this, AEPSRecriptActivity.class);
                        intent.putExtra("TransactionType", TransactionType);
                        intent.putExtra("ResponseData", jsonObject.toString());
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
                }
            }

        } else if (requestCode == INTENT_UPGRADE_PACKAGE && resultCode == Activity.RESULT_OK) {
            // An upgrade that returned OK re-fetches active services so newly enabled tiles
            // appear.
            getActiveService();
        } else if (requestCode == INTENT_NOTIFICATIONS && resultCode == Activity.RESULT_OK) {
            // Subtracts the read count, so 12 unread with 5 read leaves 7; the badge is then
            // redrawn.
            notificationCount = notificationCount - data.getIntExtra("Notification_Count", 0);
            setNotificationCount();
        } else if (requestCode == MY_REQUEST_UPDATE_APP_CODE) {
            // A cancelled or accepted immediate update clears the guard and checks again, so the
            // update screen comes back while an update is still available; any other result shows
            // the old-version dialog.
            if (resultCode == Activity.RESULT_CANCELED) {
                isUpdateDialogShowing = false;
                UpdateApp();
            } else if (resultCode == Activity.RESULT_OK) {
                isUpdateDialogShowing = false;
                UpdateApp();
            } else {
                isUpdateDialogShowing = false;
                ApiUtilMethods.INSTANCE.versionOldDialog(HomeDashActivity.this);
            }
        } else if (requestCode == INTENT_MINI_ATM_RP) {
            // A non-OK mini ATM result shows its error code and message, or "Canceled".
            if (resultCode != Activity.RESULT_OK) {

                if (data != null) {
                    String statuscode = data.getStringExtra("STATUS_CODE");
                    int errorCode = data.getIntExtra("ERROR_CODE", 0);
                    String errorMsg = data.getStringExtra("ERROR_MSG");
                    if (errorMsg != null) {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + errorCode + "\nMessage- " + errorMsg);
                    } else {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                    }
                } else {
                    ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                }
            } else {
                if (data != null) {
                    boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
                    String MESSAGE = data.getStringExtra("MESSAGE");
                    // An OK result counts as cancelled only when TRANS_STATUS is false and MESSAGE
                    // equals "Canceled" ignoring case; any other OK result opens the status screen
                    // with all extras.
                    if (!TRANS_STATUS && MESSAGE.equalsIgnoreCase("Canceled")) {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                    } else {
                        Intent intent = new Intent(this, MicroATMStatusRPActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                }
            }
        } else if (requestCode == INTENT_MINI_ATM) {
            // A successful micro ATM app result opens the receipt with every extra; a failure
            // shows the returned status code and message.
            if (resultCode == Activity.RESULT_OK) {
                Intent rcpt = new Intent(HomeDashActivity.this, MiniAtmRecriptActivity.class);
                rcpt.putExtras(data);
                startActivity(rcpt);
            } else if (data == null) {
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
            } else {
                // Failed response result code
                String statuscode = data.getStringExtra("statuscode");
                String message = data.getStringExtra("message");
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + statuscode + " Message- " + message);
            }

        } else if (requestCode == INTENT_PROFILE && resultCode == Activity.RESULT_OK) {
            // The engine is shut down and recreated to follow the voice preference as it now
            // stands, since the profile screen can change it.
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
            if (!mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.voiceEnablePref))
                tts = new TextToSpeech(this, null);
            else tts = null;
            // Reloads the profile picture; with caching off, a picture changed on the profile
            // screen shows here.
            Glide.with(this)
                    .load(ApplicationConstant.INSTANCE.baseProfilePicUrl + mLoginDataResponse.getData().getUserID() + ".png")
                    .apply(requestOptions)
                    .into(userImage);

        } else if (requestCode == INTENT_MATM_AEPS_PAYS_PRINT) {
            // A status of true means onboarding completed; the service being onboarded then opens.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Runs the step stored by whichever onboarding flow opened the onboarding screen.
                if (data.getBooleanExtra("status", false)) {
                    afterPaySprintOnBoarding.run();
                } else {
                    String message = data.getStringExtra("message");
                    if (message != null) {
                        int response = data.getIntExtra("response", 0);
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "StatusCode - " + response + "\nMessage- " + message);
                    } else {
                        ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Canceled");
                    }
                }
            } else {
                // Any result other than OK with data shows a plain failure message and leaves the
                // stored step unused.
                ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "Failed");
            }
        } else {
            // Results not handled above are forwarded, which lets GetLocation react to its own
            // requests such as location settings prompts.
            if (mGetLocation != null) {
                mGetLocation.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded to GetLocation, which asks for location permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mGetLocation != null) {
            mGetLocation.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        // Location updates are paused before the activity pauses.
        if (mGetLocation != null) {
            mGetLocation.onPause();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Re-fetches the balance after returning from a screen that set isNewScreenOpen, and on
        // the first resume; the flag is cleared right away, so later resumes skip the fetch until
        // another screen sets it.
        if (isNewScreenOpen) {
            if (loader == null) {
                loader = new CustomLoader(HomeDashActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            }
            loader.show();
            // The loader is dismissed when the balance reply arrives; a null loader is replaced
            // first so show() has an object to act on.
            ApiUtilMethods.INSTANCE.BalancecheckNew(this, loader, customAlertDialog, INTENT_PASSWORD_EXPIRE, deviceId, deviceSerialNum, mAppPreferences, mLoginDataResponse, tts, mEKYCStepsDialog, result -> {
                loader.dismiss();
                balanceCheckResponse = (BalanceResponse) result;
                if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                    showBalanceData();
                }
            });
            isNewScreenOpen = false;
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Releases what this screen started: the local receiver, the pending banner auto-scroll
        // step and the speech engine.
        LocalBroadcastManager.getInstance(HomeDashActivity.this).unregisterReceiver(mNewNotificationReciver);
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Refreshes the notification count when a new notification is broadcast
     */
    private final BroadcastReceiver mNewNotificationReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast re-fetches the full unread count from the server instead of
            // incrementing the local one.
            ApiUtilMethods.INSTANCE.GetNotifications(HomeDashActivity.this, mLoginDataResponse, mAppPreferences, deviceId, deviceSerialNum, result -> {
                notificationCount = (int) result;
                setNotificationCount();
            });
        }
    };

    void setNotificationCount() {
        // Zero hides the badge; counts above 99 show "99+", so 150 shows "99+" and 7 shows "7".
        if (notificationCount != 0) {
            badges_Notification.setVisibility(View.VISIBLE);
            if (notificationCount > 99)
                badges_Notification.setText("99+");
            else
                badges_Notification.setText("" + notificationCount);
        } else {
            badges_Notification.setVisibility(View.GONE);
        }
    }

    public void UpdateApp() {
        // Does nothing while an update flow is already showing; otherwise asks Play for update
        // info and starts an immediate update when one is available or already in progress.
        if (!isUpdateDialogShowing) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        // The guard is set before the flow starts; when offline the old-version
                        // dialog is shown instead and the guard stays set.
                        isUpdateDialogShowing = true;
                        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(HomeDashActivity.this)) {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, HomeDashActivity.this, MY_REQUEST_UPDATE_APP_CODE);
                        } else {
                            ApiUtilMethods.INSTANCE.versionOldDialog(HomeDashActivity.this);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        // If the update intent cannot be sent, the guard is cleared and the
                        // old-version dialog is shown.
                        isUpdateDialogShowing = false;
                        ApiUtilMethods.INSTANCE.versionOldDialog(HomeDashActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Shows the contact bubble anchored to the tapped view, using a fresh company profile when
     * online and the cached one when offline or when the request throws.
     */
    public void contactUsData(View contactUsLayout) {
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                loader.show();
                ApiUtilMethods.INSTANCE.GetCompanyProfile(this, loader, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, result -> {
                    AppUserListResponse mAppUserListResponse = (AppUserListResponse) result;
                    showContactUs(mAppUserListResponse, contactUsLayout);
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A thrown exception falls back to the company profile stored in preferences.
                AppUserListResponse mAppUserListResponse = ApiUtilMethods.INSTANCE.getCompanyProfile(mAppPreferences);
                showContactUs(mAppUserListResponse, contactUsLayout);
            }
        } else {
            AppUserListResponse mAppUserListResponse = ApiUtilMethods.INSTANCE.getCompanyProfile(mAppPreferences);
            showContactUs(mAppUserListResponse, contactUsLayout);
        }
    }

    /**
     * Fills the contact bubble with the company's customer WhatsApp numbers, or an error text when
     * there are none, then shows it anchored to the given view at full width.
     */
    void showContactUs(AppUserListResponse mAppUserListResponse, View view) {

        View contactLayout = LayoutInflater.from(HomeDashActivity.this).inflate(R.layout.dialog_contact_us, null);
        RecyclerView recyclerView = contactLayout.findViewById(R.id.customerCareRecyclerView);
        TextView errorMsg = contactLayout.findViewById(R.id.errorMsg);
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeDashActivity.this));
        if (mAppUserListResponse != null && mAppUserListResponse.getCompanyProfile() != null) {
            ArrayList<InfoContactDataItem> addAll = new ArrayList<>();
            // Only the WhatsApp numbers field is read here; other contact fields of the profile
            // are not listed.
            if (mAppUserListResponse.getCompanyProfile().getCustomerWhatsAppNos() != null && !mAppUserListResponse.getCompanyProfile().getCustomerWhatsAppNos().isEmpty()) {
                addAll.addAll(getListData(3, mAppUserListResponse.getCompanyProfile().getCustomerWhatsAppNos()));
            }

            if (addAll.size() > 0) {
                errorMsg.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new InfoContactDataListAdapter(HomeDashActivity.this, addAll));
            } else {
                recyclerView.setVisibility(View.GONE);
                errorMsg.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            errorMsg.setVisibility(View.VISIBLE);
        }
        // The bubble is shown before its background colour and width are set; the width is applied
        // to its window after show.
        BubbleDialog bubbleDialog = new BubbleDialog(HomeDashActivity.this);
        bubbleDialog.addContentView(contactLayout);
        bubbleDialog.setClickedView(view);
        bubbleDialog.calBar(false);
        bubbleDialog.show();
        bubbleDialog.setBubbleLayoutBackgroundColor(Color.WHITE);
        bubbleDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds contact rows for one contact type: 2 uses telephone icons, 3 is labelled WhatsApp, 4
     * Email, and any other type keeps the "Call Us" label and mobile icons.
     */
    private ArrayList<InfoContactDataItem> getListData(int OpType, String mobileNumber) {
        String Service = "Call Us";
        int serviceIcon = R.drawable.ic_contact_mobile;
        int imageIcon = R.drawable.ic_call_black_24dp;

        if (OpType == 2) {
            imageIcon = R.drawable.ic_call_black_24dp;
            serviceIcon = R.drawable.ic_telephone;
        }
        if (OpType == 3) {
            Service = "WhatsApp";
            imageIcon = R.drawable.ic_whatsapp_outline;
            serviceIcon = R.drawable.ic_whatsapp;
        }
        if (OpType == 4) {
            Service = "Email";
            imageIcon = R.drawable.ic_email_outline;
            serviceIcon = R.drawable.ic_email;
        }

        ArrayList<InfoContactDataItem> listData = new ArrayList<>();

        // A comma-separated value becomes one row per entry, each trimmed, so "111, 222" gives
        // rows "111" and "222"; a value without a comma gives a single trimmed row.
        if (mobileNumber.contains(",")) {
            String strSeperator = ",";
            String[] arrSplit = mobileNumber.split(strSeperator);

            for (String arrSplit1 : arrSplit) {
                listData.add(new InfoContactDataItem(imageIcon, Service, OpType, arrSplit1.trim(), serviceIcon));
            }
        } else {
            listData.add(new InfoContactDataItem(imageIcon, Service, OpType, mobileNumber.trim(), serviceIcon));
        }

        return listData;
    }

    /**
     * Opens account-opening options for an op type. When the balance response asks for operator
     * images, the active operators of that type are listed in a dialog whose entries open their
     * redirect links; otherwise AccountOpenActivity opens with the service id and title.
     */
    void accountOpenSetup(int opTypeId, String title) {
        if (balanceCheckResponse.isDrawOpImage()) {
            // The per-op-type lists are cached in the shared ApiUtilMethods map, so they are
            // rebuilt only when the map lacks this op type or has been reset by the refresh
            // button.
            if (ApiUtilMethods.INSTANCE.mAccountOpenOPTypes == null || ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.size() == 0 || !ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.containsKey(opTypeId)) {
                // A missing or empty operator list is reloaded from preferences first, copying the
                // DMT and FASTag lists as usual.
                if (operatorListResponse == null || operatorListResponse.getOperators() == null || operatorListResponse.getOperators().size() == 0) {
                    operatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
                    if (operatorListResponse != null) {
                        if (operatorListResponse.getDmtOperatorLists() != null && operatorListResponse.getDmtOperatorLists().size() > 0) {
                            mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                        }
                        if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                            mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                        }
                    }
                }

                // With no operators even in preferences, the list is fetched; the callback builds
                // the map entry and calls this method again, which then finds the entry and shows
                // the dialog.
                if (operatorListResponse == null || operatorListResponse.getOperators() == null || operatorListResponse.getOperators().size() == 0) {
                    ApiUtilMethods.INSTANCE.OperatorList(HomeDashActivity.this, null, deviceId, deviceSerialNum, mAppPreferences, result -> {
                        operatorListResponse = (OperatorListResponse) result;
                        if (operatorListResponse != null) {
                            mDMTOperatorLists = operatorListResponse.getDmtOperatorLists();
                            if (operatorListResponse.getFastagIssuenceOperatorLists() != null && operatorListResponse.getFastagIssuenceOperatorLists().size() > 0) {
                                mFastagIssuenceOperatorLists = operatorListResponse.getFastagIssuenceOperatorLists();
                            }
                            if (operatorListResponse.getOperators() != null && operatorListResponse.getOperators().size() > 0) {
                                setOpenAccountMap(opTypeId);
                                accountOpenSetup(opTypeId, title);
                            }
                        }
                    });
                    return;
                } else {
                    // With operators available the map entry is built at once and the dialog code
                    // below runs in the same call.
                    setOpenAccountMap(opTypeId);
                }
            }

            // An entry that exists but is empty shows the "List is not available" toast instead of
            // a dialog.
            if (ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.containsKey(opTypeId) && ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.get(opTypeId) != null && ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.get(opTypeId).size() > 0) {
                customAlertDialog.accountOpenOPListDialog(title, opTypeId, ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.get(opTypeId), (mOperatorList, openTypeId) -> {
                    try {
                        // A selected operator opens its redirect URL in a viewer; an empty link or
                        // a missing app shows a toast.
                        if (mOperatorList.getRedirectURL() != null && !mOperatorList.getRedirectURL().isEmpty()) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mOperatorList.getRedirectURL())));
                        } else
                            Toast.makeText(HomeDashActivity.this, "Link is not available to open detail", Toast.LENGTH_SHORT).show();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(HomeDashActivity.this, "App is not available to open details", Toast.LENGTH_SHORT).show();
                    }
                });
            } else
                Toast.makeText(HomeDashActivity.this, "List is not available to open detail", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(HomeDashActivity.this, AccountOpenActivity.class);
            intent.putExtra("SERVICE_ID", opTypeId);
            intent.putExtra("name", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Collects the active operators whose op type matches and stores them in the shared map; the
     * entry is stored even when no operator matches, as an empty list.
     */
    void setOpenAccountMap(int opTypeId) {
        ArrayList<OperatorList> mOperatorLists = new ArrayList<>();
        for (OperatorList operators : operatorListResponse.getOperators()) {
            if (operators.isActive() && operators.getOpType() == opTypeId) {
                mOperatorLists.add(operators);
            }
        }
        // Replaces any earlier entry for this op type.
        ApiUtilMethods.INSTANCE.mAccountOpenOPTypes.put(opTypeId, mOperatorLists);
    }


    /**
     * Closes the drawer first, then routes the selected item to logout, info, profile update,
     * sharing, PIN change, the chat link, the user profile, the PIN and password change call or
     * the report screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        selectedNavItemId = item.getItemId();
        if (selectedNavItemId == R.id.nav_logout) {
            customAlertDialog.Successfullogout(loader, "Do you really want to Logout?", HomeDashActivity.this, mLoginDataResponse, deviceId, deviceSerialNum,mAppPreferences);
        } else if (selectedNavItemId == R.id.nav_more) {
            startActivity(new Intent(HomeDashActivity.this, InfoActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (selectedNavItemId == R.id.nav_home) {
            startActivity(new Intent(HomeDashActivity.this, UpdateProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (selectedNavItemId == R.id.referEran) {
            shareIt(null);
        } else if (selectedNavItemId == R.id.nav_profile) {
            startActivity(new Intent(HomeDashActivity.this, ChangePinPassActivity.class).setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
        } else if (selectedNavItemId == R.id.nav_whatsapp) {
            // Builds a chat link from the number field and opens it with a view intent.
            String url = "https://api.whatsapp.com/send?phone=" + number;
            Intent j = new Intent(Intent.ACTION_VIEW);
            j.setData(Uri.parse(url));
            startActivity(j);
        } else if (selectedNavItemId == R.id.nav_userProfile) {
            startActivity(new Intent(HomeDashActivity.this, UserProfileActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (selectedNavItemId == R.id.pin_password) {
            ApiUtilMethods.INSTANCE.ChangePinPassword(HomeDashActivity.this, true, "", "0000", "0000", loader,mLoginDataResponse);
        } else if (selectedNavItemId == R.id.nav_report) {
            startActivity(new Intent(HomeDashActivity.this, ReportActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Number appended to the chat link opened from the drawer.
     */
    String number = "+91 0000000000";

    /**
     * Shares the invite text, built from share_msg with the invite URL plus the user id. "sms" and
     * "email" use their own send-to intents; other values send plain text, limited to that package
     * when given. When no app can handle the intent, the fallback is chosen from packageName.
     */
    private void shareIt(String packageName) {
        String shareText = getString(R.string.share_msg, ApplicationConstant.INSTANCE.inviteUrl + mLoginDataResponse.getData().getUserID());
        try {
            // Package names are compared ignoring case; the drawer passes null, which takes the
            // general chooser path.
            if (packageName != null && packageName.equalsIgnoreCase("sms")) {
                Uri smsUri = Uri.parse("smsto:");
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                smsIntent.putExtra("sms_body", shareText);
                startActivity(Intent.createChooser(smsIntent, "choose one"));
            } else if (packageName != null && packageName.equalsIgnoreCase("email")) {
                Uri data = Uri.parse("mailto:");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, data);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(emailIntent, "choose one"));
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // A package restriction limits the chooser to that one app.
                if (packageName != null) {
                    shareIntent.setPackage(packageName);
                }

                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Fallbacks: SMS goes to sendSms, email to sendEmail, names containing the three
            // social app names open their web share pages, and anything else shows "App not
            // found".
            if (packageName.equalsIgnoreCase("sms")) {
                sendSms(shareText);
            } else if (packageName.equalsIgnoreCase("email")) {
                sendEmail(shareText);
            } else if (packageName.contains("facebook")) {
                String facebookUrl = "https://www.facebook.com/sharer/sharer.php?u=" + ApplicationConstant.INSTANCE.inviteUrl + mLoginDataResponse.getData().getUserID();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
            } else if (packageName.contains("whatsapp")) {
                String urlToShare = shareText;
                String wpurl = "https://wa.me/send?text=" + urlToShare;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wpurl)));
            } else if (packageName.contains("twitter")) {
                String urlToShare = shareText;
                String wpurl = "https://twitter.com/intent/tweet?text=" + urlToShare;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wpurl)));
            } else {
                Toast.makeText(this, "Sorry, App not found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a chooser for apps that handle the message/rfc822 type, with the app name as subject;
     * a missing app shows the exception text as an error.
     */
    void sendEmail(String msg) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(Intent.createChooser(emailIntent, "choose one"));
        } catch (ActivityNotFoundException e) {
            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "" + e);
        }
    }

    /**
     * Sends the text to the default SMS app when the system reports one, otherwise to any app that
     * accepts plain text; a missing app shows the exception text.
     */
    void sendSms(String msg) {
        try {
            // getDefaultSmsPackage can return null, and then no package restriction is set.
            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(this);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);

            if (defaultApplication != null) {
                sendIntent.setPackage(defaultApplication);
            }

            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (ActivityNotFoundException e) {

            ApiUtilMethods.INSTANCE.Error(HomeDashActivity.this, "" + e);
        }
    }

}
