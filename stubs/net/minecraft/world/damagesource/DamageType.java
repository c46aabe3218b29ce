// Stand-in for the host type net.minecraft.world.damagesource.DamageType (Minecraft 1.21 / NeoForge): a kind of damage (message id and exhaustion).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
