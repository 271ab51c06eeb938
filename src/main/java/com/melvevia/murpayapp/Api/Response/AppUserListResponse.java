/*
 * Holds the parsed answer of the dashboard content calls. Every field is package-private with a
 * plain getter, and nothing in this class sets them. A call that fills only its own part therefore
 * leaves the others null, so a reader must null-check the part it asked for. The nested classes
 * give the shapes of the news, company profile, notification and popup parts.
 */
package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.Banners;
import com.melvevia.murpayapp.Api.Object.TargetAchieved;
import com.melvevia.murpayapp.Api.Object.UserDaybookReport;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the dashboard's content calls; each fills its own part: banners and the app logo,
 * news, the sales targets, the day book, the company profile, the notifications and the popup.
 */
public class AppUserListResponse extends BasicResponse {
    /**
     * appLogoUrl and banners are the part the banner call fills; in the answers of the other calls
     * both stay null.
     */
    String appLogoUrl;
    ArrayList<Banners> banners;
    NewsContent newsContent;
    List<TargetAchieved> targetAchieveds;
    List<UserDaybookReport> userDaybookReport;
    CompanyProfile companyProfile;
    List<Notification> notifications;
    Popup popup;

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public ArrayList<Banners> getBanners() {
        return banners;
    }

    public NewsContent getNewsContent() {
        return newsContent;
    }

    public List<TargetAchieved> getTargetAchieveds() {
        return targetAchieveds;
    }

    public List<UserDaybookReport> getUserDaybookReport() {
        return userDaybookReport;
    }

    public CompanyProfile getCompanyProfile() {
        return companyProfile;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public Popup getPopup() {
        return popup;
    }

    public static class NewsContent {
        String newsDetail;

        /** HTML. */
        public String getNewsDetail() {
            return newsDetail;
        }
    }

    public static class CompanyProfile {
        String name, customerCareMobileNos, customerWhatsAppNos, customerCareEmailIds;

        public String getName() {
            return name;
        }

        /** Comma-separated, as are the others. */
        public String getCustomerCareMobileNos() {
            return customerCareMobileNos;
        }

        public String getCustomerWhatsAppNos() {
            return customerWhatsAppNos;
        }

        public String getCustomerCareEmailIds() {
            return customerCareEmailIds;
        }
    }

    /**
     * id has no getter, so code outside this package can read only title, message and the seen
     * flag of a notification.
     */
    public static class Notification {
        int id;
        String title, message;
        boolean isSeen;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSeen() {
            return isSeen;
        }
    }

    /** What the server has to tell the agent once after login. */
    public static class Popup {
        String title, message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
