package org.egram.aepslib.aeps.kotakAeps;

import org.egram.aepslib.aeps.ReceiptScreen;

/**
 * Receipt of a Kotak balance inquiry or cash withdrawal.
 */
public class KotakAepsReceiptActivity extends ReceiptScreen {
}
