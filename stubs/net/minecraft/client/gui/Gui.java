// Stand-in for the host type net.minecraft.client.gui.Gui (Minecraft 1.21 / NeoForge): the HUD as a list of layers, each between RenderGuiLayerEvent.Pre (cancel skips it) and Post; the vanilla crosshair and hotbar are drawn, the other vanilla layers draw nothing here.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    private static final ResourceLocation CROSSHAIR_SPRITE = ResourceLocation.withDefaultNamespace("hud/crosshair");
    private static final ResourceLocation HOTBAR_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar");
    private static final ResourceLocation HOTBAR_SELECTION_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");
    private final Minecraft minecraft;
    private final Map<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>> layers = new LinkedHashMap<>();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        BiConsumer<GuiGraphics, DeltaTracker> nothing = (g, d) -> {
        };
        layers.put(VanillaGuiLayers.CAMERA_OVERLAYS, nothing);
        layers.put(VanillaGuiLayers.CROSSHAIR, this::renderCrosshair);
        layers.put(VanillaGuiLayers.HOTBAR, this::renderHotbar);
        for (ResourceLocation name : List.of(VanillaGuiLayers.JUMP_METER, VanillaGuiLayers.EXPERIENCE_BAR, VanillaGuiLayers.PLAYER_HEALTH,
                VanillaGuiLayers.ARMOR_LEVEL, VanillaGuiLayers.FOOD_LEVEL, VanillaGuiLayers.AIR_LEVEL, VanillaGuiLayers.SELECTED_ITEM_NAME,
                VanillaGuiLayers.EXPERIENCE_LEVEL, VanillaGuiLayers.EFFECTS, VanillaGuiLayers.CHAT)) {
            layers.put(name, nothing);
        }
    }

    /**
     * Here no layer is skipped when the GUI is hidden. The real Gui gates its vanilla layers on
     * that option.
     */
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        for (Map.Entry<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>> layer : layers.entrySet()) {
            if (NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(guiGraphics, deltaTracker, layer.getKey())).isCanceled()) {
                continue;
            }
            layer.getValue().accept(guiGraphics, deltaTracker);
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(guiGraphics, deltaTracker, layer.getKey()));
        }
    }

    private void renderCrosshair(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        // Only the camera type decides here. The real crosshair also hides while the debug screen
        // is shown and draws the attack indicator.
        if (minecraft.options.getCameraType().isFirstPerson()) {
            guiGraphics.blitSprite(CROSSHAIR_SPRITE, (guiGraphics.guiWidth() - 15) / 2, (guiGraphics.guiHeight() - 15) / 2, 15, 15);
        }
    }

    /**
     * Here no offhand slot or attack indicator is drawn, unlike the real hotbar.
     */
    private void renderHotbar(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Inventory inventory = minecraft.player.getInventory();
        int mid = guiGraphics.guiWidth() / 2;
        int bottom = guiGraphics.guiHeight();
        guiGraphics.blitSprite(HOTBAR_SPRITE, mid - 91, bottom - 22, 182, 22);
        guiGraphics.blitSprite(HOTBAR_SELECTION_SPRITE, mid - 91 - 1 + inventory.selected * 20, bottom - 22 - 1, 24, 23);
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = inventory.items.get(slot);
            int x = mid - 90 + slot * 20 + 2;
            int y = bottom - 16 - 3;
            guiGraphics.renderItem(stack, x, y);
            guiGraphics.renderItemDecorations(minecraft.font, stack, x, y);
        }
    }
}
