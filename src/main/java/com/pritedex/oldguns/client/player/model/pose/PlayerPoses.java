/*
 * Declares the mod's pose keys as static fields and registers them into the client's pose registry
 * by reflection. Declaring a new static JgPlayerPose field here is enough to register it.
 */
package com.pritedex.oldguns.client.player.model.pose;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.handler.ClientHandler;

public class PlayerPoses {
    public static JgPlayerPose HOLDINGGUN = new JgPlayerPose(OldGuns.prefix("holding_gun"));
    public static JgPlayerPose AIMING = new JgPlayerPose(OldGuns.prefix("aiming"));
    public static JgPlayerPose RUNNING = new JgPlayerPose(OldGuns.prefix("running"));
    public static JgPlayerPose RELOADING = new JgPlayerPose(OldGuns.prefix("reloading"));
    public static JgPlayerPose MELEE = new JgPlayerPose(OldGuns.prefix("melee"));

    /**
     * Handlers compare poses with ==, so only these exact instances select a handler branch.
     */
    public static void addPlayerPoses(ClientHandler client) {
        client.getPlayerPoses().addPoses(PlayerPoses.class);
    }
}
