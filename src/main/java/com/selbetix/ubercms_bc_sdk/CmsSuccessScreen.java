package com.selbetix.ubercms_bc_sdk;

/**
 * The screen after a confirmed QR collection (the agent screens; extras mobile and postmodel): the
 * result screen Successscreen, which shows Globals.paymentResponse's outcome and answers the host.
 */
public class CmsSuccessScreen extends Successscreen {
}
