/*
 * Answer to whether a company has a pull adaptor, with the adaptor's display name when it does.
 * The synchronisation bean uses the two-argument form on a match and the one-argument form
 * otherwise, which leaves the name null.
 */
package com.dortanex.profile.integration.synchronise;

public class HasAdapterResponse {

    private boolean adapterAvailable;
    private String adapterDisplayName;

    public HasAdapterResponse() {
    }

    public HasAdapterResponse(boolean adapterAvailable) {
        this.adapterAvailable = adapterAvailable;
    }

    public HasAdapterResponse(boolean adapterAvailable, String adapterDisplayName) {
        this.adapterAvailable = adapterAvailable;
        this.adapterDisplayName = adapterDisplayName;
    }

    public boolean isAdapterAvailable() {
        return adapterAvailable;
    }

    public void setAdapterAvailable(boolean adapterAvailable) {
        this.adapterAvailable = adapterAvailable;
    }

    public String getAdapterDisplayName() {
        return adapterDisplayName;
    }

    public void setAdapterDisplayName(String adapterDisplayName) {
        this.adapterDisplayName = adapterDisplayName;
    }
}
