package org.egram.aepslib.aeps.iciciAeps;

import org.egram.aepslib.aeps.ReceiptScreen;

/**
 * Receipt of an ICICI balance inquiry or cash withdrawal.
 */
public class IciciAepsReceiptActivity extends ReceiptScreen {
}
