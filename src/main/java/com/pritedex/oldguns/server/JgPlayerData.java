/*
 * Holds one player's model name, pose name and animation index, and turns them into an NBT
 * compound and back so the attachment can save and restore them.
 */
package com.pritedex.oldguns.server;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.UnknownNullability;

public class JgPlayerData implements IJgPlayerData, INBTSerializable<CompoundTag> {

    /**
     * Starting values until a setter, copyFrom or deserializeNBT replaces them.
     */
    String model = "empty";
    String pose = "empty";
    int animationIndex = -1;

    public JgPlayerData() {

    }

    @Override
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String getModel() {
        return this.model;
    }

    @Override
    public void setPose(String pose) {
        this.pose = pose;
    }

    @Override
    public String getPose() {
        return this.pose;
    }

    @Override
    public void setAnimationIndex(int animationIndex) {
        this.animationIndex = animationIndex;
    }

    @Override
    public int getAnimationIndex() {
        return this.animationIndex;
    }

    @Override
    public void copyFrom(IJgPlayerData data) {
        // Takes all three values from the other instance, replacing this one's state entirely.
        this.model = data.getModel();
        this.pose = data.getPose();
        this.animationIndex = data.getAnimationIndex();
    }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // These key names must match the ones read in deserializeNBT, or saved values are lost on
        // load.
        tag.putString("model", this.model);
        tag.putString("pose", this.pose);
        tag.putInt("animation_index", this.animationIndex);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // A missing key yields "" or 0 from CompoundTag, not the field defaults "empty" and -1.
        model = tag.getString("model");
        pose = tag.getString("pose");
        animationIndex = tag.getInt("animation_index");
    }
}
