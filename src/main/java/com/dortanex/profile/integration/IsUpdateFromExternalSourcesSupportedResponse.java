/*
 * Answer to that question; the boxed flag starts null, which the NotNull constraint lets bean
 * validation reject.
 */
package com.dortanex.profile.integration;

import javax.validation.constraints.NotNull;

public class IsUpdateFromExternalSourcesSupportedResponse {
    private Boolean supported;

    @NotNull
    public Boolean isSupported() {
        return supported;
    }

    public void setSupported(Boolean supported) {
        this.supported = supported;
    }
}
