package com.melvevia.murpayapp.Api.Object;

/** One banner of the dashboard's carousel: its image and, optionally, the page a tap opens. */
public class Banners {
    String resourceUrl;
    String redirectUrl;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
