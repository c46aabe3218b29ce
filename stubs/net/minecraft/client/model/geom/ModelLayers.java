// Stand-in for the host type net.minecraft.client.model.geom.ModelLayers (Minecraft 1.21 / NeoForge): the vanilla layer ids the stand-in can bake (player models).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /**
     * Minecraft has many more layers.
     */
    public static final ModelLayerLocation PLAYER = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player"), "main");
    public static final ModelLayerLocation PLAYER_SLIM = new ModelLayerLocation(ResourceLocation.withDefaultNamespace("player_slim"), "main");
}
