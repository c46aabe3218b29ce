package com.pritedex.oldguns.client.handler;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.ModelPartKeyframesHandler;
import com.pritedex.oldguns.client.handler.handlers.BreathingHandler;
import com.pritedex.oldguns.client.handler.handlers.CooldownsHandler;
import com.pritedex.oldguns.client.handler.handlers.JgModelsHandler;
import com.pritedex.oldguns.client.handler.handlers.SprintHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoses;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.PlayerPoseChangedMessage;
import com.pritedex.oldguns.utils.NBTUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderHandEvent;

/**
 * The client's hub. Once per frame it finds the model of the main-hand item, ticks the handlers,
 * the animators and the breathing, and keeps the pose; it draws the model for the first-person
 * hand.
 */
public class ClientHandler {

    /**
     * Static and keyed by UUID. Entries are never removed here, so the map keeps every player seen
     * for the life of the client.
     */
    private static final Map<UUID, PlayerData> playerData = new HashMap<>();

    private final JgPlayerPoses playerPoses = new JgPlayerPoses();
    /**
     * Compared by identity in tick; a message goes to the server only when the pose object
     * changes.
     */
    private JgPlayerPose currentPose = JgPlayerPoses.EMPTY;

    private final List<AbstractClientHandler> clientHandlers = new ArrayList<>();
    private final CooldownsHandler cooldowns = new CooldownsHandler(this);
    private final SprintHandler sprint = new SprintHandler(this);
    private final BreathingHandler breathing = new BreathingHandler();

    /**
     * One model per item id, built on first hold, so part state such as a locked slide lasts
     * while the player switches items.
     */
    private final Map<String, JgModel<?>> models = new HashMap<>();
    private JgModel<?> model;
    /**
     * Together with stackId, the key that decides in updateModel whether the held model must
     * change.
     */
    private String itemId = "";
    private String stackId = "";

    /**
     * Set from the entity render dispatcher each time renderHand draws a model, and left as is
     * otherwise.
     */
    public PlayerRenderer playerRenderer;

    // Debug values shown by DataManagerGui; the rotation step is in radians.
    private float translationStep = 0.01f;
    /**
     * One degree, about 0.01745 radians.
     */
    private float rotationStep = (float) Math.toRadians(1);
    private boolean displayMode;
    private boolean rotationMode;
    private boolean renderDefault;

    /**
     * Never null: a player seen for the first time gets an empty entry.
     */
    public static PlayerData getPlayerData(UUID uuid) {
        return playerData.computeIfAbsent(uuid, k -> new PlayerData());
    }

    public void addClientHandler(AbstractClientHandler handler) {
        clientHandlers.add(handler);
    }

    public List<AbstractClientHandler> getClientHandlers() {
        return clientHandlers;
    }

    /**
     * Runs once per rendered frame, because the handlers, animators and breathing all advance by
     * the game time of the last frame.
     */
    public void tick() {
        // There is no player on the title screen or before joining a world.
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        ItemStack stack = player.getMainHandItem();
        // Must run before the handlers, so that they and the animator see the model of this
        // frame's item.
        updateModel(player, stack);

        // Order matters: pre hooks of cooldowns, sprint and the added handlers, then the animators
        // and breathing, then the post hooks in the same order.
        if (cooldowns.shouldWork(stack, player)) cooldowns.onTickPre(player, stack, stackId);
        if (sprint.shouldWork(stack, player)) sprint.onTickPre(player, stack, stackId);
        for (AbstractClientHandler handler : clientHandlers) handler.onTickPre(player, stack, stackId);

        if (model != null) model.getAnimator().tick();
        // The emulated models of other players only run their animations to the end.
        for (PlayerData data : playerData.values()) {
            // The local player's entry holds the same model object (set in updateModel), so it is
            // skipped to keep that animator from ticking twice in one frame.
            if (data.getModel() != null && data.getModel() != model) data.getModel().getAnimator().tick();
        }
        breathing.tick();

        if (cooldowns.shouldWork(stack, player)) cooldowns.onTickPost(player, stack, stackId);
        if (sprint.shouldWork(stack, player)) sprint.onTickPost(player, stack, stackId);
        for (AbstractClientHandler handler : clientHandlers) handler.onTickPost(player, stack, stackId);

        // With no held model the pose falls back to EMPTY, which also counts as a change and is
        // sent.
        JgPlayerPose pose = model == null ? JgPlayerPoses.EMPTY : model.getPose(player);
        if (pose != currentPose) {
            currentPose = pose;
            getPlayerData(player.getUUID()).setPose(pose);
            // The pose travels as its location string, not as the object.
            Networking.sendToServer(new PlayerPoseChangedMessage(player.getUUID(), pose.getLoc().toString()));
        }
    }

    /**
     * When the held item or its stack id changes, the old model is stopped and reset and the new
     * one, if the item has one, is told it is set.
     */
    private void updateModel(LocalPlayer player, ItemStack stack) {
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        String sid = NBTUtils.getId(stack);
        // Both the item id and the stack id must match; another stack of the same item with a
        // different stack id counts as a switch and resets the model.
        if (id.equals(itemId) && sid.equals(stackId)) return;
        itemId = id;
        stackId = sid;
        if (model != null) {
            Animation animation = model.getAnimator().getAnimation();
            if (animation != null) {
                // The per-part data of the running animation is cleared before the animation is
                // dropped, so the next play starts clean.
                for (ModelPartKeyframesHandler handler : animation.getPartHandlers().values()) {
                    handler.resetData();
                }
            }
            model.getAnimator().setAnimation(null);
            model.onReset();
        }
        // Cleared first, so an item with no registered model leaves model null.
        model = null;
        // Checked first, because a miss in JgModelsHandler.get logs every registered id.
        if (JgModelsHandler.getModels().containsKey(id)) {
            // The factory runs only the first time an id is held; later switches back reuse the
            // cached model.
            model = models.computeIfAbsent(id, k -> JgModelsHandler.get(k).get());
            // stackId has already been updated above, so onSetModel sees the new stack's id.
            model.onSetModel(player, stack, stackId);
        }
        // Also runs with null, which clears the local player's model entry.
        getPlayerData(player.getUUID()).setModel(model);
    }

    /**
     * Draws the held model in place of the vanilla main hand.
     */
    public void renderHand(RenderHandEvent e) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Only the main hand is replaced; returning without cancelling leaves vanilla drawing the
        // hand.
        if (e.getHand() != InteractionHand.MAIN_HAND || model == null || player == null) return;
        playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(player);
        // Cancelled so vanilla does not also draw the arm under the model.
        e.setCanceled(true);
        model.render(player, player.getMainHandItem(), e.getMultiBufferSource(), mc.renderBuffers().bufferSource(), e.getPoseStack(), e.getPackedLight());
    }

    public JgModel<?> getModel() {
        return model;
    }

    public JgPlayerPoses getPlayerPoses() {
        return playerPoses;
    }

    public JgPlayerPose getCurrentPose() {
        return currentPose;
    }

    public CooldownsHandler getCooldownHandler() {
        return cooldowns;
    }

    public SprintHandler getSprintHandler() {
        return sprint;
    }

    public BreathingHandler getBreathingHandler() {
        return breathing;
    }

    public boolean shouldRenderDefault() {
        return renderDefault;
    }

    public void setRenderDefault(boolean renderDefault) {
        this.renderDefault = renderDefault;
    }

    public float getTranslationStep() {
        return translationStep;
    }

    public void setTranslationStep(float translationStep) {
        this.translationStep = translationStep;
    }

    public float getRotationStep() {
        return rotationStep;
    }

    public void setRotationStep(float rotationStep) {
        this.rotationStep = rotationStep;
    }

    public boolean isDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(boolean displayMode) {
        this.displayMode = displayMode;
    }

    public boolean isRotationMode() {
        return rotationMode;
    }

    public void setRotationMode(boolean rotationMode) {
        this.rotationMode = rotationMode;
    }
}
