// Stand-in for the host type net.minecraft.world.entity.Mob (Minecraft 1.21 / NeoForge): a plain living mob (no AI) for spawned targets.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    /**
     * maxHealth is an extra argument; Minecraft's Mob constructor lacks it.
     */
    public Mob(EntityType<? extends Mob> type, Level level, float maxHealth) {
        super(type, level, maxHealth);
    }
}
