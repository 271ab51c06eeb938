/*
 * Checks the rules the AePS forms enforce before and after a fingerprint capture: withdrawal
 * amount bounds, Aadhaar and VID check digits, and the messages shown for capture errors and
 * server refusals. It reuses DashboardActivityTest's static helpers to reach a form through mobile
 * verification, type into fields, submit, and read the dialog text through message().
 * AadharValidator is also called directly to pin down its length and check-digit results.
 */
package org.egram.aepslib;

import static org.egram.aepslib.DashboardActivityTest.PID;
import static org.egram.aepslib.DashboardActivityTest.capture;
import static org.egram.aepslib.DashboardActivityTest.dashboard;
import static org.egram.aepslib.DashboardActivityTest.message;
import static org.egram.aepslib.DashboardActivityTest.mobileVer;
import static org.egram.aepslib.DashboardActivityTest.mobileVerify;
import static org.egram.aepslib.DashboardActivityTest.pickBank;
import static org.egram.aepslib.DashboardActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.egram.aepslib.aeps.BalanceInquiryActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import maha.AadharValidator;

/** The rules the AePS jobs rest on: amount bounds, Aadhaar/VID validity, the server's status codes. */
@RunWith(RobolectricTestRunner.class)
public class AepsRulesTest {

    @Before
    public void server() throws Exception {
        new DashboardActivityTest().server();
    }

    @Test
    public void withdrawalAmountMustLieWithinTheBoundsBothIncluded() throws Exception {
        CashWithdrawActivity screen = mobileVer(dashboard("BC1001"), R.id.aeps_cash, CashWithdrawActivity.class);
        type(screen, R.id.aeps_aadhaar, DashboardActivityTest.SBI_AADHAAR);
        // 99 is one below the minimum and 10001 one above the maximum, so each bound's message is
        // seen once.
        type(screen, R.id.aeps_amount, "99");
        screen.findViewById(R.id.aeps_submit).performClick();
        assertEquals("Amount should be more than ₹100!", message());
        type(screen, R.id.aeps_amount, "10001");
        screen.findViewById(R.id.aeps_submit).performClick();
        assertEquals("Amount should be less than ₹10000!", message());
        type(screen, R.id.aeps_amount, ""); // no amount: below the minimum
        screen.findViewById(R.id.aeps_submit).performClick();
        assertEquals("Amount should be more than ₹100!", message());
        // Each bound itself passes validation: submitting starts an activity for result, which
        // capture() in DashboardActivityTest shows to be the RD capture request.
        for (String amount : new String[]{"100", "10000"}) {
            type(screen, R.id.aeps_amount, amount);
            screen.findViewById(R.id.aeps_submit).performClick();
            assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
        }
    }

    @Test
    public void aadhaarAndVidNeedTheirLengthAndVerhoeffCheckDigit() throws Exception {
        // Cases: a valid 12-digit number; the same number with its last digit raised by one; one
        // with another first digit; an 11-digit number; and a 16-digit VID, which isValid rejects
        // but isValidVid accepts.
        assertTrue(AadharValidator.isValid("234567890124"));
        assertFalse(AadharValidator.isValid("234567890125"));
        assertFalse(AadharValidator.isValid("134567890129"));
        assertFalse(AadharValidator.isValid("23456789012"));
        assertFalse(AadharValidator.isValid("8765432109876544"));
        assertTrue(AadharValidator.isValidVid("8765432109876544"));
        assertFalse(AadharValidator.isValidVid("8765432109876545"));

        KotakBalanceInquiryActivity kotak = mobileVerify(dashboard("BC1001"), R.id.aeps_kotak_balance, KotakBalanceInquiryActivity.class);
        // The Kotak form accepts spaced input but rejects this number because its last digit fails
        // the check.
        type(kotak, R.id.aeps_aadhaar, "2345 6789 0125");
        kotak.findViewById(R.id.aeps_submit).performClick();
        assertEquals("Please enter valid Aadhar Number!", message());
        // A 16-digit entry is checked as a VID, so a bad check digit gives the VID message instead
        // of the Aadhaar one.
        type(kotak, R.id.aeps_aadhaar, "8765 4321 0987 6545");
        kotak.findViewById(R.id.aeps_submit).performClick();
        assertEquals("Please enter valid VID!", message());
    }

    @Test
    public void refusalsShowTheirMessageOnTheForm() throws Exception {
        BalanceInquiryActivity screen = mobileVer(dashboard("BC1001"), R.id.aeps_balance, BalanceInquiryActivity.class);
        // Position 3 is the bank that the later refusal message names.
        pickBank(screen, 3);
        type(screen, R.id.aeps_aadhaar, DashboardActivityTest.SBI_AADHAAR);
        // Only the Resp error attributes change, and the screen shows them formatted as "Error
        // Code : …" and "Error Message : …" on two lines.
        capture(screen, PID.replace("errCode=\"0\" errInfo=\"Success\"", "errCode=\"710\" errInfo=\"Capture timed out\""));
        assertEquals("Error Code : 710\nError Message : Capture timed out", message());
        // With a clean capture the request reaches the server, whose refusal text is shown as it
        // stands.
        capture(screen, PID);
        assertEquals("No account with this Aadhaar number at Canara Bank", message());

        // Set first so that ICICI processes the withdrawal rather than asking for it to be
        // re-initiated.
        DashboardActivityTest.bc("BC1001").addProperty("iciciActive", true);
        IciciCashWithdrawActivity icici = mobileVerify(dashboard("BC1001"), R.id.aeps_icici_cash, IciciCashWithdrawActivity.class);
        pickBank(icici, 2);
        type(icici, R.id.aeps_aadhaar, "456789012341");
        // The server refuses this amount for this customer with the balance message below.
        type(icici, R.id.aeps_amount, "5000");
        capture(icici, PID);
        assertEquals("Insufficient balance in the customer's account", message());
    }
}
