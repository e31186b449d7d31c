// Stand-in for Google Play Games services (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.games;

/** A player: id and display name. */
public class Player {
    private final String playerId;
    private final String displayName;

    public Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
