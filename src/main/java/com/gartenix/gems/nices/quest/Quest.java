/*
 * Keeps the completed and failed flags and the reward, which both getCoins and getValue return.
 * Subclasses give the text and their own data, while load and save wrap that data behind the
 * completed flag in one fixed order. The setters return this, so a quest can be set up in one
 * chain, as new X().setSlot(1).setReward(50).
 */
package com.gartenix.gems.nices.quest;

/**
 * A mission. It is finished when it is either completed or failed, and pays reward coins.
 * The mode set by setSlot decides how it lives across runs: 0 is per-run (reset at every run, not
 * saved), any other value is cumulative (kept and saved).
 */
public abstract class Quest {

    protected boolean completed;
    protected boolean failed;
    protected int reward;

    private int mode;

    public int getMode() {
        return mode;
    }

    /** Sets the mode (0 per-run, otherwise cumulative). Subclasses may force a value. */
    public Quest setSlot(int slot) {
        this.mode = slot;
        return this;
    }

    public Quest setReward(int reward) {
        this.reward = reward;
        return this;
    }

    /** The coins this quest grants. */
    public int getCoins() {
        return reward;
    }

    /** The coin price of skipping this quest: what it would have paid. */
    public int getValue() {
        return reward;
    }

    public boolean isFinished() {
        // A quest that is failed but not completed still counts as finished.
        return completed || failed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void finish() {
        completed = true;
    }

    public void fail() {
        failed = true;
    }

    // Text

    /** The goal, e.g. "GET 15 HITS". */
    public abstract String describe();

    /** The progress, e.g. "3/15". */
    public abstract String getProgressText();

    public String getDescription() {
        return describe();
    }

    /** Goal and progress, e.g. "GET 15 HITS (3/15)". */
    public String getFullText() {
        return describe() + " (" + getProgressText() + ")";
    }

    // Save/Load

    public abstract void read(SaveData data);

    public abstract void write(SaveData data);

    /** Starts a new run. */
    public abstract void reset();

    /** Reads what save wrote: the completed flag, then the quest's own data. */
    public void load(SaveData data) {
        // Reads in the order that save writes. The failed flag is neither written nor read, so a
        // loaded quest is never failed.
        completed = data.readBoolean();
        read(data);
    }

    /** Writes the completed flag, then the quest's own data. */
    public void save(SaveData data) {
        // Must stay in step with load: the flag first, then the subclass data.
        data.put(completed);
        write(data);
    }
}
