// Stand-in for the Vungle Publisher SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.vungle.publisher;

public enum Orientation {
    matchVideo
}
