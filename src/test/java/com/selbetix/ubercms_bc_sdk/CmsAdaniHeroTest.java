package com.selbetix.ubercms_bc_sdk;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static com.selbetix.ubercms_bc_sdk.CmsHost.dialogText;
import static com.selbetix.ubercms_bc_sdk.CmsHost.next;
import static com.selbetix.ubercms_bc_sdk.CmsReferenceFlowTest.assertPaid;
import static com.selbetix.ubercms_bc_sdk.CmsReferenceFlowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.testutil.StandIn;
import com.selbetix.ubercms_bc_sdk.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adani Gas and Hero (with its OTP) from the hub to the host's result, with their input checks and the logout codes. */
@RunWith(RobolectricTestRunner.class)
public class CmsAdaniHeroTest {

    /**
     * Each call opens the SDK hub afresh and taps Adani, so every test gets new screens.
     */
    static AdaniCustomerIdScreen adani() throws Exception {
        CmsScreen hub = CmsHost.startSdk();
        hub.findViewById(R.id.btn_adani).performClick();
        return next(hub, AdaniCustomerIdScreen.class);
    }

    /**
     * Customer ID ADG1001 is a bill the server knows; its details screen is the start of both
     * Adani tests.
     */
    static AdaniDetailsScreen bill() throws Exception {
        AdaniCustomerIdScreen customer = adani();
        type(customer, R.id.et_cust_id, "ADG1001");
        customer.findViewById(R.id.btn_next).performClick();
        return next(customer, AdaniDetailsScreen.class);
    }

    @Test
    public void adaniBillIsPaidWithTheOtp() throws Exception {
        JsonObject state = CmsHost.server();
        AdaniDetailsScreen details = bill();
        // The bill's owner and amount come from the server's record, and the amount field already
        // holds the bill amount.
        assertEquals("Anil Shah", ((TextView) details.findViewById(R.id.tv_cust_name)).getText().toString());
        assertEquals("750.00", ((EditText) details.findViewById(R.id.et_amount)).getText().toString());
        type(details, R.id.et_name, "Sunil Shah");
        type(details, R.id.et_num, "9822222222");
        details.findViewById(R.id.btn_pay).performClick();
        // Pay first asks for confirmation in a dialog; its yes button is what sends the request
        // and opens the OTP screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        AdaniOtpScreen otp = next(details, AdaniOtpScreen.class);
        // The OTP screen shows the depositor typed on the details screen, not the bill's owner.
        assertEquals("Sunil Shah", ((TextView) otp.findViewById(R.id.tv_customer_name)).getText().toString());
        // The OTP comes from the first Adani payment in the server's state, so this test expects
        // that entry to be the payment it just started.
        JsonObject payment = state.getAsJsonArray("cmsAdaniPayments").get(0).getAsJsonObject();
        type(otp, R.id.et_otp, payment.get("otp").getAsString());
        otp.findViewById(R.id.btn_collect).performClick();
        CmsIciciTestScreen paid = next(otp, CmsIciciTestScreen.class);
        // The server marks the payment paid only after the right OTP, and the SDK keeps the
        // deposit answer in Globals for its result screen.
        assertTrue(payment.get("paid").getAsBoolean());
        assertEquals("750.00", Globals.cashDepositResponse.getData().getAmount());
        assertEquals("Payment of 750.00 successful", ((TextView) paid.findViewById(R.id.tv_status_msg)).getText().toString());
        paid.findViewById(R.id.btn_print_receipt).performClick();
        assertPaid(paid, "Payment of 750.00 successful");
    }

    @Test
    public void depositorMobileAndAmountAreCheckedBeforeTheOtp() throws Exception {
        AdaniDetailsScreen details = bill();
        type(details, R.id.et_name, "Sunil Shah");
        // Five digits, "98222", is too short for a mobile number and is refused before any OTP is
        // asked for.
        type(details, R.id.et_num, "98222");
        details.findViewById(R.id.btn_pay).performClick();
        assertEquals(details.getString(R.string.valid_mobile), dialogText());
        CmsHost.dialogOk();
        type(details, R.id.et_num, "9822222222");
        // With the mobile now valid, an amount of 0 is refused with its own message.
        type(details, R.id.et_amount, "0");
        details.findViewById(R.id.btn_pay).performClick();
        assertEquals(details.getString(R.string.valid_amount), dialogText());
    }

    @Test
    public void expiredSessionEndsTheScreenWithTheLogoutDialog() throws Exception {
        AdaniCustomerIdScreen customer = adani();
        // Removing the device IMEI from merchant RT1001's record makes the server answer the next
        // request as an expired session; doing it only after the hub opened lets the hub's own
        // requests pass.
        CmsHost.find(StandIn.server().state, "cmsMerchants", "merchantId", "RT1001").remove("deviceIMEI");
        type(customer, R.id.et_cust_id, "ADG1001");
        customer.findViewById(R.id.btn_next).performClick();
        assertEquals("Session expired, please login again", dialogText());
        CmsHost.dialogOk();
        // Pressing OK on the logout dialog finishes the screen rather than leaving it open.
        assertTrue(customer.isFinishing());
    }

    @Test
    public void heroAgencyIsFoundAndPaidWithTheOtp() throws Exception {
        JsonObject state = CmsHost.server();
        CmsScreen hub = CmsHost.startSdk();
        hub.findViewById(R.id.btn_hero).performClick();
        CmsHeroScreen hero = next(hub, CmsHeroScreen.class);
        type(hero, R.id.et_annexure_no, "AN1001");
        // The lookup answers later, so the annexure section is waited for before its fields are
        // read.
        hero.findViewById(R.id.iv_go).performClick();
        View annexure = hero.findViewById(R.id.layout_annexure);
        waitFor(() -> annexure.getVisibility() == View.VISIBLE);
        assertEquals("Hero Motors Pune", ((TextView) hero.findViewById(R.id.tv_agency_name)).getText().toString());
        // Confirming the agency with yes fills the amount and mobile from the agency's record.
        hero.findViewById(R.id.rb_yes).performClick();
        assertEquals("12500", ((EditText) hero.findViewById(R.id.et_amount)).getText().toString());
        assertEquals("9811111111", ((EditText) hero.findViewById(R.id.et_mobile)).getText().toString());
        hero.findViewById(R.id.btn_next).performClick();

        CmsOtpScreen otp = next(hero, CmsOtpScreen.class);
        JsonObject agency = CmsHost.find(state, "cmsHeroAgencies", "sapCode", "AN1001");
        // The transaction id the server gave when the payment started is the one the SDK keeps for
        // the OTP step.
        assertEquals(agency.get("paymentTxnId").getAsString(), Globals.fingpayTransactionId);
        assertEquals("12500.0", ((TextView) otp.findViewById(R.id.tv_amount)).getText().toString());
        // Whichever of 000000 and 111111 differs from the real OTP is typed, so the code is wrong
        // whatever the server chose.
        type(otp, R.id.et_otp, agency.get("otp").getAsString().equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btn_collect).performClick();
        assertEquals("Invalid OTP", dialogText());
        CmsHost.dialogOk();
        // A wrong OTP leaves the screen open and the agency unpaid, so the agent can try again.
        assertFalse(otp.isFinishing() || agency.has("paid"));

        type(otp, R.id.et_otp, agency.get("otp").getAsString());
        otp.findViewById(R.id.btn_collect).performClick();
        Successscreen success = next(otp, Successscreen.class);
        success.findViewById(R.id.btn_print_receipt).performClick();
        assertPaid(success, "Payment of 12500 successful");
    }

    @Test
    public void afterAFailedSecondLookupNoAgencyIsLeftToConfirmOrPay() throws Exception {
        JsonObject state = CmsHost.server();
        CmsScreen hub = CmsHost.startSdk();
        hub.findViewById(R.id.btn_hero).performClick();
        CmsHeroScreen hero = next(hub, CmsHeroScreen.class);
        type(hero, R.id.et_annexure_no, "AN1001");
        hero.findViewById(R.id.iv_go).performClick();
        View annexure = hero.findViewById(R.id.layout_annexure);
        waitFor(() -> annexure.getVisibility() == View.VISIBLE);
        // AN1001 is confirmed first, then a second lookup for the unknown AN9999 fails.
        hero.findViewById(R.id.rb_yes).performClick();
        type(hero, R.id.et_annexure_no, "AN9999");
        hero.findViewById(R.id.iv_go).performClick();
        assertEquals("No agency found for this annexure number", dialogText());
        CmsHost.dialogOk();

        // After the failed lookup, next asks for the annexure number again instead of paying the
        // agency confirmed earlier.
        hero.findViewById(R.id.btn_next).performClick();
        assertEquals(hero.getString(R.string.reenter_annexure), dialogText());
        CmsHost.dialogOk();
        // No payment was started on the server for the agency first confirmed.
        assertFalse(CmsHost.find(state, "cmsHeroAgencies", "sapCode", "AN1001").has("paymentTxnId"));
        // Answering no shows a dialog that must be dismissed; answering yes after that still
        // leaves no next button, because no agency remains.
        hero.findViewById(R.id.rb_no).performClick();
        CmsHost.dialogOk();
        hero.findViewById(R.id.rb_yes).performClick();
        assertEquals(View.GONE, hero.findViewById(R.id.btn_next).getVisibility());
    }
}
