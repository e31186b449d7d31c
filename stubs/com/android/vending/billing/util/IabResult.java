// Stand-in for the Google Play In-app Billing helper (IabHelper) (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.android.vending.billing.util;

/** Response code and message of a billing operation; 0 is success. */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
