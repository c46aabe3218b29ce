package com.pritedex.oldguns.client.handler.handlers.handlerparts;

import com.pritedex.oldguns.client.handler.AbstractClientHandlerPart;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.InputEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Aiming down the sights: the right mouse button held ramps the progress to 1 while the held
 * model allows aiming, and back to 0 otherwise.
 */
public class AimHandler extends AbstractClientHandlerPart<OldGunsClientHandler> {

    /**
     * Holds only the button state. Whether the model allows aiming is checked again on every tick.
     */
    private boolean aiming;
    private float progress;

    public AimHandler(OldGunsClientHandler client) {
        super(client);
    }

    public void handleMouse(InputEvent.MouseButton e) {
        if (e.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            // Press and repeat both count as held; only a release clears it.
            aiming = e.getAction() != GLFW.GLFW_RELEASE;
        }
    }

    @Override
    public void onTickPre(LocalPlayer player, ItemStack stack, String stackId) {
        // The target is 1 only with the button held, a gun model shown and canAim true. Any other
        // model ramps the progress down.
        boolean target = aiming && parent.getClient().getModel() instanceof AbstractGunModel gun && gun.canAim(player);
        // 0.25 per delta tick, so the full ramp takes four game ticks.
        float step = Minecraft.getInstance().getTimer().getGameTimeDeltaTicks() * 0.25f;
        progress = Mth.clamp(progress + (target ? step : -step), 0.0f, 1.0f);
    }

    @Override
    public void onTickPost(LocalPlayer player, ItemStack stack, String stackId) {
    }

    @Override
    public float getProgress(Item item) {
        // The item is ignored; one value is shared.
        return progress;
    }

    @Override
    public boolean shouldWork(ItemStack stack, LocalPlayer player) {
        // Always, so the aim ramps back down after switching away from a gun.
        return true;
    }
}
