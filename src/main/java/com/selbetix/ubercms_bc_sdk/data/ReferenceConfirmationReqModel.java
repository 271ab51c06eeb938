/*
 * Builds the JSON body that confirms a pickup. It carries the transaction and reference ids and
 * the mobile number, and, when counting is asked for, the note counts plus the fake and mutilated
 * notes.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.util.List;

/** Gson model: Confirmation of a pickup, with the counted notes when the reference asks for them. */
public class ReferenceConfirmationReqModel {
    /**
     * Field names are the JSON keys as written, so this goes out as fingpayTransactionId, while
     * UberCmsValidateResponseModel reads the id from fingPayTransactionId.
     */
    private String fingpayTransactionId;
    private String referenceId;
    private String mobileNumber;
    /**
     * Left null, this and the fields below are dropped from the JSON under Gson's default
     * settings, which skip nulls.
     */
    private UberCmsDenominationsModel denominations;
    private UberCmsFakeDenominationsModel fakeDenominations;
    private List<String> mutilatedNotesList;
    private List<String> fakeNotesList;

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setDenominations(UberCmsDenominationsModel denominations) {
        this.denominations = denominations;
    }

    public void setFakeDenominations(UberCmsFakeDenominationsModel fakeDenominations) {
        this.fakeDenominations = fakeDenominations;
    }

    public void setMutilatedNotesList(List<String> mutilatedNotesList) {
        this.mutilatedNotesList = mutilatedNotesList;
    }

    public void setFakeNotesList(List<String> fakeNotesList) {
        this.fakeNotesList = fakeNotesList;
    }
}
