/*
 * Stand-in for the Facebook Audience Network SDK, which no public registry serves: only the members
 * that this app calls; every load ends in no fill.
 */
package com.facebook.ads;

public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
