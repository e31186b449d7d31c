// Stand-in for the Vungle Publisher SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.vungle.publisher;

/** Play options. The stand-in plays every video the same way, so the options are accepted and not kept. */
public class AdConfig {
    public void setIncentivized(boolean incentivized) {
    }

    public void setSoundEnabled(boolean soundEnabled) {
    }

    public void setOrientation(Orientation orientation) {
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }
}
