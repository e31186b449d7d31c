/*
 * Describes one free-coin reward offer in one of three modes: a plain callback, an external link,
 * or a purchase that pays only once a given app is installed. create builds the item, and execute
 * runs the callback or sends the player to the link. applyTo is the later check that credits
 * coins, marks the item acquired and persists that flag. load and save keep the flag in
 * preferences under prefKey, and repeatable items are hidden once acquired.
 */
package com.zensarel.game.roa.skills.rewards;

import android.util.Log;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.revive.RewardOffersScene;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.text.Text;
import org.andengine.util.call.Callback;

public class RewardItem extends RewardBase {
    private String buttonImage;
    private String acquiredButtonImage;
    private int id;

    private Callback<RewardItem> callback;

    private boolean acquired;
    private boolean hidden;

    public static final int MODE_CALLBACK = 0;
    public static final int MODE_LINK = 1;
    public static final int MODE_PURCHASE = 2;
    private int count;
    private String link;
    private String packageName;
    private int mode;
    private String prefKey;

    private boolean repeatable;

    protected RewardItem() {
        acquired = false;
    }

    public boolean isAcquired() {
        return acquired;
    }

    public int getCount() {
        return count;
    }

    private RewardItem setCount(int count) {
        this.count = count;
        return this;
    }

    private RewardItem setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public String getAcquiredButtonImage() {
        return acquiredButtonImage;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Callback rewards are never persisted. Other modes store "1" or "0", and nothing is written
     * when prefKey is null.
     */
    public void save() {
        if (mode == MODE_CALLBACK) {
            return;
        }

        Log.i("TAG", "FreeCoinData::save() " + prefKey + "  mIsAquireReward " + acquired);

        if (prefKey != null) {
            Preferences.getInstance().putString(prefKey, String.valueOf(acquired ? 1 : 0), true);
        }
    }

    /**
     * Both flags are reset first, so an item without a prefKey or with nothing stored loads as not
     * acquired and visible. A stored value that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    public void load() {
        acquired = false;
        hidden = false;
        if (prefKey != null) {
            String ret = Preferences.getInstance().getString(prefKey, null);

            if (ret != null) {
                acquired = Integer.parseInt(ret) != 0;

                if (acquired && repeatable) {
                    hidden = true;
                }
            }

            Log.i("TAG", "FreeCoinData::load() " + prefKey + "  mIsAquireReward " + acquired + "  mHide " + hidden);
        }
    }

    /**
     * Changes memory only. Call save afterwards to persist the flag.
     */
    public void markAcquired() {
        if (repeatable) {
            hidden = true;
        }

        acquired = true;
    }

    public static RewardItem create(int id, String prefKey, String name, String description, String icon, int mode, int count, String packageName, String link, Callback<RewardItem> callback, String buttonImage, String acquiredButtonImage, boolean repeatable) {
        RewardItem item = new RewardItem();
        item.id = id;
        item.prefKey = prefKey;
        item.setName(name);
        item.setDescription(description);
        item.setMode(mode);
        item.setCount(count);
        item.callback = callback;
        item.buttonImage = buttonImage;
        item.acquiredButtonImage = acquiredButtonImage;
        item.hidden = false;
        item.repeatable = repeatable;

        // When a link is given, the packageName argument is replaced by the market URL that
        // AdManager builds from the link. execute opens this value in both link and purchase mode.
        if (link != null) {
            item.packageName = AdManager.getMarketUrl(0, link);
        } else {
            item.packageName = packageName;
        }
        item.link = link;
        item.icon = icon;
        return item;
    }

    /**
     * Always returns false; any coins are granted later by applyTo.
     */
    public boolean execute() {
        switch (getMode()) {
            case MODE_CALLBACK:
                if (callback != null) {
                    callback.onCallback(this);
                }
                break;

            case MODE_LINK:
                RewardOffersScene.setCurrentOffer(this);
                RGame.GAME.gotoLink(getPackageName());
                break;

            case MODE_PURCHASE:
                // A purchase that is already acquired still opens the link, but it is not recorded
                // as the current offer.
                if (!isAcquired()) {
                    RewardOffersScene.setCurrentOffer(this);
                    DebugLog.log("FreeCoinData::doPurchase()", getLink(), "NOT Installed");
                }
                RGame.GAME.gotoLink(getPackageName());
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Returns true only when this call granted the reward; callback mode never grants here. The
     * text is set to the value addCoins returns after adding count coins.
     */
    public boolean applyTo(Text t) {
        if (getMode() == MODE_PURCHASE) {
            // Purchase mode pays only when the app named by the link is installed, and only the
            // first time.
            if (!isAcquired() && AdManager.isAppInstalled(getLink(), RGame.GAME)) {
                DebugLog.log("FreeCoinData::checkPurchase()", getLink(), "hasInstalled");
                t.setText(String.valueOf(GameData.getInstance().addCoins(getCount(), true)));

                // Marking the item before saving makes save write 1 rather than 0.
                markAcquired();
                save();
                return true;
            }
        } else if (getMode() == MODE_LINK) {
            if (!isAcquired()) {
                // A link reward with a count of zero is still marked acquired, but it adds no
                // coins and leaves the text unchanged.
                if (getCount() > 0) {
                    t.setText(String.valueOf(GameData.getInstance().addCoins(getCount(), true)));
                }

                markAcquired();
                save();
                return true;
            }
        }

        return false;
    }

}
