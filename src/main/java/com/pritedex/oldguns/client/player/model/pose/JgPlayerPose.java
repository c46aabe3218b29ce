/*
 * Holds a pose's resource location; handlers compare pose instances by identity, and lookups match
 * by location.
 */
package com.pritedex.oldguns.client.player.model.pose;

import net.minecraft.resources.ResourceLocation;

public class JgPlayerPose {
    private final ResourceLocation loc;

    public JgPlayerPose(ResourceLocation loc) {
        this.loc = loc;
    }

    public ResourceLocation getLoc() {
        return loc;
    }
}
