// Stand-in for the host type net.minecraft.world.entity.HumanoidArm (Minecraft 1.21 / NeoForge): left or right arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;

    public HumanoidArm getOpposite() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
