/*
 * Contract for a player's animation state (model, pose and animation index), including copying it
 * all from another instance.
 */
package com.pritedex.oldguns.server;

public interface IJgPlayerData {
    void setModel(String model);

    String getModel();

    void setPose(String pose);

    String getPose();

    void setAnimationIndex(int animationIndex);

    int getAnimationIndex();

    void copyFrom(IJgPlayerData data);
}
