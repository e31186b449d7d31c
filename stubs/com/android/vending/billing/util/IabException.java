// Stand-in for the Google Play In-app Billing helper (IabHelper) (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.android.vending.billing.util;

/** Checked failure of a billing query (never thrown by this stand-in, whose queries always work). */
public class IabException extends Exception {
    private static final long serialVersionUID = 1L;
}
