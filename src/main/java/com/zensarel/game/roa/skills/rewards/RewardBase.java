/*
 * Holds the name, description and icon shared by reward entries. The setters return the object so
 * calls can be chained, and icon is left for subclasses such as RewardItem to assign directly.
 */
package com.zensarel.game.roa.skills.rewards;

public abstract class RewardBase {
    private String name;
    private String description;
    protected String icon;

    public RewardBase setName(final String pName) {
        this.name = pName;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public RewardBase setDescription(final String pDescription) {
        this.description = pDescription;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return icon;
    }
}
