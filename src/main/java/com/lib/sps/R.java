package com.lib.sps;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int devices_array = 2130903048;
        public static final int language_array = 2130903050;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099698;
        public static final int blueColor = 2131099704;
        public static final int colorBlack = 2131099776;
        public static final int colorBlackText = 2131099777;
        public static final int colorDarkBlue = 2131099778;
        public static final int colorLightBlue = 2131099779;
        public static final int colorTabLayoutBg = 2131099803;
        public static final int greenColor = 2131099941;
        public static final int greyColor = 2131099946;
        public static final int header_color = 2131099957;
        public static final int lightGray = 2131099974;
        public static final int red_color = 2131100785;
        public static final int rupees_bg_color = 2131100798;
        public static final int transparent = 2131100848;
        public static final int white;
        public static final int white_color = 2131100898;

        private color() {
        }

        static {
            white = 2131100895;
        }
    }

    public static final class dimen {
        public static final int dp1 = 2131166082;
        public static final int dp10 = 2131166084;
        public static final int dp12 = 2131166085;
        public static final int dp120 = 2131166086;
        public static final int dp13 = 2131166087;
        public static final int dp15 = 2131166088;
        public static final int dp17 = 2131166089;
        public static final int dp1_5 = 2131166083;
        public static final int dp2 = 2131166090;
        public static final int dp20 = 2131166092;
        public static final int dp25 = 2131166093;
        public static final int dp28 = 2131166094;
        public static final int dp2_5 = 2131166091;
        public static final int dp3 = 2131166095;
        public static final int dp30 = 2131166096;
        public static final int dp35 = 2131166097;
        public static final int dp4 = 2131166098;
        public static final int dp40 = 2131166099;
        public static final int dp45 = 2131166100;
        public static final int dp5 = 2131166101;
        public static final int dp50 = 2131166102;
        public static final int dp55 = 2131166103;
        public static final int dp57 = 2131166104;
        public static final int dp60 = 2131166105;
        public static final int dp65 = 2131166106;
        public static final int dp7 = 2131166107;
        public static final int dp70 = 2131166108;
        public static final int dp75 = 2131166109;
        public static final int dp8 = 2131166110;
        public static final int dp80 = 2131166111;
        public static final int dp90 = 2131166112;
        public static final int sp10 = 2131166888;
        public static final int sp11 = 2131166889;
        public static final int sp12 = 2131166890;
        public static final int sp13 = 2131166891;
        public static final int sp14 = 2131166892;
        public static final int sp15 = 2131166893;
        public static final int sp16 = 2131166894;
        public static final int sp17 = 2131166895;
        public static final int sp18 = 2131166896;
        public static final int sp20 = 2131166897;
        public static final int sp7 = 2131166898;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int alert_bg = 2131230909;
        public static final int alert_icon = 2131230910;
        public static final int arrow_back_24 = 2131230922;
        public static final int arrow_forward = 2131230923;
        public static final int arrow_forward_24 = 2131230924;
        public static final int btn_ok = 2131230976;
        public static final int button_disbled = 2131230992;
        public static final int check_24 = 2131231041;
        public static final int edittext_verified_drawable = 2131231126;
        public static final int edittext_verify_drawable = 2131231127;
        public static final int ekyc_edit_text_border = 2131231130;
        public static final int ic_down = 2131231297;
        public static final int pw_money_logo = 2131232049;
        public static final int rounded_button = 2131232107;
        public static final int spinner_background = 2131232185;

        private drawable() {
        }
    }

    public static final class font {
        public static final int poppins_bold = 2131296262;
        public static final int poppins_medium = 2131296263;
        public static final int poppins_regular = 2131296264;

        private font() {
        }
    }

    public static final class id {
        public static final int authentication = 2131362140;
        public static final int backImageView = 2131362152;
        public static final int cbConsent = 2131362488;
        public static final int confirmationPanAppliedSpinner = 2131362654;
        public static final int confirmationPanSpinner = 2131362655;
        public static final int eSignWebView = 2131362931;
        public static final int etAadhaarNo = 2131363036;
        public static final int etAgriculturalIncome = 2131363042;
        public static final int etFatherName = 2131363054;
        public static final int etMobileNo = 2131363058;
        public static final int etOtherAgriculturalIncome = 2131363064;
        public static final int etOtp = 2131363065;
        public static final int etPanAcknowledgementDate = 2131363075;
        public static final int etPanAcknowledgementNumber = 2131363076;
        public static final int etPanNo = 2131363077;
        public static final int llConsent = 2131363719;
        public static final int loader_background = 2131363838;
        public static final int loader_container = 2131363839;
        public static final int lottie_loader = 2131363856;
        public static final int main = 2131363882;
        public static final int noPanLayout = 2131364086;
        public static final int nsvKyc = 2131364107;
        public static final int otpVerifyText = 2131364198;
        public static final int panAcknowledgementLayout = 2131364236;
        public static final int panLayout = 2131364245;
        public static final int panVerifyText = 2131364251;
        public static final int pdfView = 2131364304;
        public static final int progressBar = 2131364384;
        public static final int signMain = 2131364878;
        public static final int spnConsentLanguage = 2131364922;
        public static final int spnDevices = 2131364923;
        public static final int tbBar = 2131365088;
        public static final int tbMain = 2131365089;
        public static final int tlAadhaarNo = 2131365203;
        public static final int tlAgriculturalIncome = 2131365204;
        public static final int tlFatherName = 2131365205;
        public static final int tlMobileNo = 2131365206;
        public static final int tlOtherAgriculturalIncome = 2131365207;
        public static final int tlPanAcknowledgementDate = 2131365208;
        public static final int tlPanAcknowledgementNumber = 2131365209;
        public static final int tvCharges = 2131365352;
        public static final int tvConsentContent = 2131365359;
        public static final int tvContent = 2131365360;
        public static final int tvDes = 2131365369;
        public static final int tvOk = 2131365457;
        public static final int tvOtpSendMessage = 2131365461;
        public static final int tvPoweredBY = 2131365478;
        public static final int tvResendOtp = 2131365493;
        public static final int tvSignature = 2131365509;
        public static final int tvSubmit = 2131365519;
        public static final int tvTitle = 2131365527;
        public static final int txtDropDownLabel = 2131365874;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_esign = 2131558492;
        public static final int activity_form60 = 2131558495;
        public static final int activity_kyc = 2131558517;
        public static final int item_language = 2131558998;
        public static final int loader_layout = 2131559059;
        public static final int message_dialog_layout = 2131559081;
        public static final int progress_bar_view = 2131559196;

        private layout() {
        }
    }

    public static final class raw {
        public static final int kyc_loader_animation = 2131886086;
        public static final int loader_animation = 2131886087;
        public static final int oly_loader_animation = 2131886090;

        private raw() {
        }
    }

    public static final class string {
        public static final int aadhaar_num = 2131951643;
        public static final int agricultural_income = 2131951703;
        public static final int authentication = 2131951735;
        public static final int complete_E_KYC = 2131951983;
        public static final int consent_language = 2131951990;
        public static final int contact_number = 2131951993;
        public static final int customer_mobile = 2131952024;
        public static final int devices = 2131952040;
        public static final int do_you_have_pan = 2131952061;
        public static final int do_you_have_pan_applied = 2131952062;
        public static final int enter_otp = 2131952099;
        public static final int father_name = 2131952152;
        public static final int form_60 = 2131952161;
        public static final int icon = 2131952188;
        public static final int loreum_ipsum = 2131952222;
        public static final int mother_name = 2131952280;
        public static final int ok = 2131952381;
        public static final int other_then_agricultural_income = 2131952390;
        public static final int pan_acknowledgement_date = 2131952397;
        public static final int pan_acknowledgement_number = 2131952398;
        public static final int pan_num = 2131952399;
        public static final int resend_otp = 2131952972;
        public static final int sdk_version = 2131952998;
        public static final int select_device = 2131953014;
        public static final int signature = 2131953035;
        public static final int signature_form = 2131953036;
        public static final int verified = 2131953201;
        public static final int verify = 2131953202;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertMessageTextStyle = 2132017154;
        public static final int AlertTitleTextStyle = 2132017155;
        public static final int CustomDialogStyle = 2132017485;
        public static final int CustomSpinnerStyle = 2132017486;
        public static final int CustomTextInputLayoutOutlinedBox = 2132017487;
        public static final int HintUnFocusTextViewStyle = 2132017495;
        public static final int TextViewStyle = 2132017809;
        public static final int TextViewStyle12 = 2132017810;
        public static final int TextViewStyleRegular = 2132017811;
        public static final int Theme_SpsSdk = 2132017919;
        public static final int Theme_SpsSdk_NoActionBar = 2132017920;
        public static final int edittext_style = 2132018454;

        private style() {
        }
    }
}
