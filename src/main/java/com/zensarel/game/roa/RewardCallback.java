/*
 * Ad reward callback shared by the Vungle and AdColony helpers: each call adds coins to GameData,
 * calls consumeReward on Preferences, and refreshes the shop's coin label.
 */
package com.zensarel.game.roa;

import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.Preferences;

import org.andengine.util.call.Callback;

class RewardCallback implements Callback<Void> {

    final MainActivity activity;

    RewardCallback(MainActivity pHost) {
        activity = pHost;
    }

    @Override
    public void onCallback(Void pCallbackValue) {
        onRewardGranted(pCallbackValue);
    }

    public void onRewardGranted(Void pCallbackValue) {
        // The amount is 200 while getRewardCount is above zero and 1000 when it is zero or less,
        // decided before consumeReward runs.
        int coins = Preferences.getInstance().getRewardCount() > 0
                ? 200
                : 1000;

        GameData.getInstance().addCoins(coins, true);

        if (Preferences.getInstance() != null) {
            Preferences.getInstance().consumeReward();
        }

        // The coin label is refreshed only when the shop scene exists.
        if (activity.gameScene != null && activity.gameScene.getShopScene() != null) {
            activity.gameScene.getShopScene().getCoinsText()
                    .setText(String.valueOf(GameData.getInstance()
                            .getSavedCoins()));
        }
    }
}
