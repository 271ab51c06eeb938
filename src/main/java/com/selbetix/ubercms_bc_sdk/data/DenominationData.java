package com.selbetix.ubercms_bc_sdk.data;

/** Gson model: A denomination row (only named by CmsIciciDenominationsScreen). */
public class DenominationData {
}
