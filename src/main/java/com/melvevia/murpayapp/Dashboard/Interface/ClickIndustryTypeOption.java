package com.melvevia.murpayapp.Dashboard.Interface;

import com.melvevia.murpayapp.Api.Object.IndustryWiseOpType;

/** A tap on a service tile of an industry section: the service, or the upgrade of a service outside the package. */
public interface ClickIndustryTypeOption {
    void onClick(IndustryWiseOpType opType, String title, String subTitle, String description);

    void onPackageUpgradeClick(boolean isAdditionalService, int opTypeId);
}
