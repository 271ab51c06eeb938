package org.egram.aepslib.aeps;

/**
 * Receipt of a default-bank balance inquiry or cash withdrawal.
 */
public class AepsReceiptActivity extends ReceiptScreen {
}
