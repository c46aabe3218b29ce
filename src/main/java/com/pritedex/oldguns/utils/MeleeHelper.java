package com.pritedex.oldguns.utils;

import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.common.network.MeleeHitMessage;
import com.pritedex.oldguns.common.network.Networking;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The melee strike of a gun, called by the models at the strike tick of their melee animation.
 */
public final class MeleeHelper {

    private MeleeHelper() {
    }

    /**
     * Strikes the living entity within reach in front of the local player: the server deals it
     * the held gun's melee damage (MeleeHitMessage).
     *
     * @return the entity struck, or null
     */
    public static Entity hit(OldGunsClientHandler client, double reach) {
        // Strength 1 is passed on and has no effect.
        return hit(client.getClient(), reach, 1.0F);
    }

    /**
     * The form AsValModel calls; the strength does not change the damage, which is the gun's
     * melee damage.
     */
    public static Entity hit(ClientHandler client, double reach, float strength) {
        // Only the entity id is sent and the server deals the damage. The returned entity is the
        // one the client picked.
        Entity target = findTarget(reach);
        if (target != null) {
            Networking.sendToServer(new MeleeHitMessage(target.getId()));
        }
        return target;
    }

    /**
     * The nearest living entity whose box the player's line of sight meets within reach.
     */
    private static Entity findTarget(double reach) {
        LocalPlayer player = Minecraft.getInstance().player;
        Vec3 eye = player.getEyePosition();
        // Scaled so that end lies reach blocks along the line of sight.
        Vec3 look = player.getViewVector(1.0F).scale(reach);
        Vec3 end = eye.add(look);
        // The box covers the player and the whole ray, grown by 1 so entities reaching into the
        // path are found.
        AABB area = player.getBoundingBox().expandTowards(look).inflate(1.0D);

        Entity target = null;
        double nearest = Double.MAX_VALUE;
        // The player itself, dead entities and non-living ones are left out.
        for (Entity entity : player.level().getEntities(player, area, e -> e instanceof LivingEntity && e.isAlive())) {
            Optional<Vec3> point = entity.getBoundingBox().clip(eye, end);
            // Squared distances to the hit point on each box are compared, so the first box along
            // the ray wins.
            if (point.isPresent() && eye.distanceToSqr(point.get()) < nearest) {
                nearest = eye.distanceToSqr(point.get());
                target = entity;
            }
        }
        return target;
    }
}
