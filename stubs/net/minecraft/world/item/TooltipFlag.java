// Stand-in for the host type net.minecraft.world.item.TooltipFlag (Minecraft 1.21 / NeoForge): whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default NORMAL = new Default(false, false);

    boolean isAdvanced();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean isAdvanced() { return advanced; }
    }
}
