/*
 * Wires the client side: the two register methods hook static listeners onto the mod bus and the
 * game bus, setup builds the one ClientHandler, and the frame, hand, input, interaction and HUD
 * listeners hand their work to that handler or to the AbstractClientHandlers it holds. Most
 * game-bus listeners dereference clientHandler with no null check, so setup has to run before
 * those events start firing. setup posts RegisterJgModelsEvent on NeoForge.EVENT_BUS, so if that
 * is the bus given to registerNeoForgeEventListeners, that registration must come first or
 * registerJgModels misses the event.
 */
package com.pritedex.oldguns.client.handler.handlers;

import com.pritedex.oldguns.client.animation.gui.DataManagerGui;
import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.event.RegisterJgModelsEvent;
import com.pritedex.oldguns.client.gui.GunCraftingStationGui;
import com.pritedex.oldguns.client.gui.MagGui;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.IClientInputHandler;
import com.pritedex.oldguns.client.jgmodel.BakedModelHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.ammomodels.AmmoClipModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.AkmModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.Aks74uModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.AsValModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.BizonModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.GalilModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.IthacaModel37Model;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.Kar98kModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.LugerP08Model;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.Mac10Model;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.MakarovModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.Mp40Model;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.Mp5Model;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.Olympia72Model;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.RevolverModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.SkorpionModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.SksModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.StenModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.ThompsonModel;
import com.pritedex.oldguns.client.player.model.JgHumanoidModel;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.registries.ContainerRegistries;
import com.pritedex.oldguns.registries.EntityRegistries;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.Color;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

/**
 * Registers every client listener and holds the key mappings and the one ClientHandler.
 */
public class ClientEventHandler {

    /**
     * The GLFW constant is only the default binding, and a player can rebind it. A mapping takes
     * part in input once registerKeyMappings hands it to the game.
     */
    public static KeyMapping RELOAD = new KeyMapping("key.oldguns.reload", GLFW.GLFW_KEY_R, "key.categories.oldguns");
    public static KeyMapping LOOKANIM = new KeyMapping("key.oldguns.look", GLFW.GLFW_KEY_Y, "key.categories.oldguns");
    public static KeyMapping KICKBACK = new KeyMapping("key.oldguns.kickback", GLFW.GLFW_KEY_V, "key.categories.oldguns");
    public static KeyMapping GETOUTMAG = new KeyMapping("key.oldguns.magout", GLFW.GLFW_KEY_G, "key.categories.oldguns");
    // Debug keys: they act only with Config.CLIENT.doDebugStuff on.
    public static KeyMapping ANIMATIONEDITOR = new KeyMapping("key.oldguns.animation_editor", GLFW.GLFW_KEY_J, "key.categories.oldguns");
    /**
     * Both debug mappings are read in onClientTick.
     */
    public static KeyMapping DATAMANAGER = new KeyMapping("key.oldguns.data_manager", GLFW.GLFW_KEY_K, "key.categories.oldguns");

    /**
     * GLFW key code to held, kept from the key events.
     */
    public static boolean[] keys = new boolean[350];

    /**
     * Null until setup runs, and getClientHandler returns it as is.
     */
    private static ClientHandler clientHandler;

    /**
     * Runs once at client setup: makes the ClientHandler with the gun handler, fills the poses and
     * posts RegisterJgModelsEvent so the models get registered.
     */
    public static void setup() {
        clientHandler = new ClientHandler();
        // The gun handler is added first, so key, mouse and tick calls reach it before any handler
        // added later.
        OldGunsClientHandler oldGunsClient = new OldGunsClientHandler(clientHandler);
        clientHandler.addClientHandler(oldGunsClient);
        PlayerPoses.addPlayerPoses(clientHandler);

        RegisterJgModelsEvent event = new RegisterJgModelsEvent();
        // Set first: each model factory reads the client when it runs.
        event.setCustomClient(oldGunsClient);
        // The post is synchronous, so every model factory is registered by the time setup returns.
        NeoForge.EVENT_BUS.post(event);
    }

    /**
     * These are loading-time events fired by the mod loader. The three BakedModelHandler listeners
     * are bound to its single INSTANCE.
     */
    public static void registerModEventListeners(IEventBus modBus) {
        modBus.addListener(ClientEventHandler::registerKeyMappings);
        modBus.addListener(ClientEventHandler::registerEntityRenderers);
        modBus.addListener(EntityRenderersEvent.AddLayers.class, JgHumanoidModel::install);
        modBus.addListener(BakedModelHandler.INSTANCE::registerAdditional);
        modBus.addListener(BakedModelHandler.INSTANCE::install);
        modBus.addListener(BakedModelHandler.INSTANCE::rebuildAll);
        modBus.addListener(ClientEventHandler::registerMenuScreens);
    }

    /**
     * These fire during play; each one delegates to clientHandler or its handlers.
     */
    public static void registerNeoForgeEventListeners(IEventBus neoForgeBus) {
        neoForgeBus.addListener(ClientEventHandler::registerJgModels);
        neoForgeBus.addListener(ClientEventHandler::onRenderFrame);
        neoForgeBus.addListener(ClientEventHandler::onRenderHand);
        neoForgeBus.addListener(ClientEventHandler::onKey);
        neoForgeBus.addListener(ClientEventHandler::onMouseButton);
        neoForgeBus.addListener(ClientEventHandler::onInteraction);
        neoForgeBus.addListener(ClientEventHandler::onRenderGuiLayer);
        neoForgeBus.addListener(ClientEventHandler::onClientTick);
    }

    public static ClientHandler getClientHandler() {
        return clientHandler;
    }

    /**
     * Bullets are too small and fast to draw.
     */
    private static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers e) {
        // NoopRenderer draws nothing, so a visible bullet would need a different renderer here.
        e.registerEntityRenderer(EntityRegistries.BULLET.get(), NoopRenderer::new);
    }

    /**
     * A new KeyMapping field also needs a register call here to show in the controls screen.
     */
    private static void registerKeyMappings(RegisterKeyMappingsEvent e) {
        e.register(RELOAD);
        e.register(LOOKANIM);
        e.register(KICKBACK);
        e.register(GETOUTMAG);
        e.register(ANIMATIONEDITOR);
        e.register(DATAMANAGER);
    }

    /**
     * Opening a menu of either container type on the client builds the paired screen from these
     * constructors.
     */
    private static void registerMenuScreens(RegisterMenuScreensEvent e) {
        e.register(ContainerRegistries.GUN_CRAFTING_STATION_CONTAINER.get(), GunCraftingStationGui::new);
        e.register(ContainerRegistries.MAG_CONTAINER.get(), MagGui::new);
    }

    /**
     * The debug keys: the animation editor on the held gun's model (set before the screen opens),
     * and the data screen on the client handler's debug settings.
     */
    private static void onClientTick(ClientTickEvent.Post e) {
        // consumeClick drains one queued press per call, so the loop handles every press from this
        // tick. With debug off, the presses are still consumed and dropped, so they do not pile up
        // until debug is turned on.
        while (ANIMATIONEDITOR.consumeClick()) {
            // The editor opens only while the held item has a model; otherwise the press is just
            // discarded.
            if (Config.CLIENT.doDebugStuff.get() && clientHandler.getModel() != null) {
                NewAnimationGui gui = new NewAnimationGui(clientHandler);
                gui.setModel(clientHandler.getModel());
                Minecraft.getInstance().setScreen(gui);
            }
        }
        while (DATAMANAGER.consumeClick()) {
            if (Config.CLIENT.doDebugStuff.get()) {
                Minecraft.getInstance().setScreen(new DataManagerGui());
            }
        }
    }

    /**
     * Each factory is passed a client and the item, and these lambdas ignore the item.
     * ClientHandler.updateModel looks the held id up in JgModelsHandler. An item with no entry
     * there is held with no model, and renderHand then leaves the vanilla hand drawn.
     */
    private static void registerJgModels(RegisterJgModelsEvent e) {
        e.register(ItemRegistries.AKM.get(), (client, item) -> new AkmModel(client));
        e.register(ItemRegistries.AKS74U.get(), (client, item) -> new Aks74uModel(client));
        e.register(ItemRegistries.ASVAL.get(), (client, item) -> new AsValModel(client));
        e.register(ItemRegistries.BIZON.get(), (client, item) -> new BizonModel(client));
        e.register(ItemRegistries.GALIL.get(), (client, item) -> new GalilModel(client));
        e.register(ItemRegistries.ITHACAMODEL37.get(), (client, item) -> new IthacaModel37Model(client));
        e.register(ItemRegistries.KAR98K.get(), (client, item) -> new Kar98kModel(client));
        e.register(ItemRegistries.LUGERP08.get(), (client, item) -> new LugerP08Model(client));
        e.register(ItemRegistries.MAC10.get(), (client, item) -> new Mac10Model(client));
        e.register(ItemRegistries.MAKAROV.get(), (client, item) -> new MakarovModel(client));
        e.register(ItemRegistries.MP40.get(), (client, item) -> new Mp40Model(client));
        e.register(ItemRegistries.MP5.get(), (client, item) -> new Mp5Model(client));
        e.register(ItemRegistries.OLYMPIA72.get(), (client, item) -> new Olympia72Model(client));
        e.register(ItemRegistries.REVOLVER.get(), (client, item) -> new RevolverModel(client));
        e.register(ItemRegistries.SKORPION.get(), (client, item) -> new SkorpionModel(client));
        e.register(ItemRegistries.SKS.get(), (client, item) -> new SksModel(client));
        e.register(ItemRegistries.STEN.get(), (client, item) -> new StenModel(client));
        e.register(ItemRegistries.THOMPSON.get(), (client, item) -> new ThompsonModel(client));
        e.register(ItemRegistries.AmmoClip.get(), (client, item) -> new AmmoClipModel(client));
    }

    /**
     * Once per frame, before the world and the hand are drawn.
     */
    private static void onRenderFrame(RenderFrameEvent.Pre e) {
        // Throws if setup has not run yet, since clientHandler is still null.
        clientHandler.tick();
    }

    private static void onRenderHand(RenderHandEvent e) {
        // renderHand cancels the event only for the main hand while a model is held, so the off
        // hand and items without a model draw as vanilla.
        clientHandler.renderHand(e);
    }

    private static void onKey(InputEvent.Key e) {
        // GLFW codes run from -1 (unknown key) up to 348, so the bounds check drops -1 and
        // anything past the 350 slots. The array is updated before the player check, so it stays
        // correct across the title screen.
        if (e.getKey() >= 0 && e.getKey() < keys.length) {
            // Only RELEASE clears a key; PRESS and auto-repeat REPEAT both count as held. For
            // example, holding R gives PRESS then REPEATs, and it stays true until the RELEASE.
            keys[e.getKey()] = e.getAction() != GLFW.GLFW_RELEASE;
        }
        // Keys also come in on the title screen, where there is no player to act for.
        if (Minecraft.getInstance().player == null) return;
        // Only handlers that implement IClientInputHandler get the key, in the order they were
        // added.
        for (AbstractClientHandler handler : clientHandler.getClientHandlers()) {
            if (handler instanceof IClientInputHandler input) input.handleKeyboard(e);
        }
    }

    /**
     * Attack with a gun held fires it once (holding it repeats for automatic guns, in
     * OldGunsClientHandler) instead of punching or mining.
     */
    private static void onInteraction(InputEvent.InteractionKeyMappingTriggered e) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Use and pick-block triggers, and attacks with any item that is not a JgGunItem, fall
        // through to vanilla untouched.
        if (!e.isAttack() || player == null || !(player.getMainHandItem().getItem() instanceof JgGunItem)) return;
        // Cancelling stops the vanilla attack, so there is no punch or block breaking, and
        // setSwingHand(false) keeps the arm from swinging.
        e.setCanceled(true);
        e.setSwingHand(false);
        JgModel<?> model = clientHandler.getModel();
        // The event is cancelled even when there is no model or canUse refuses, so a gun that
        // cannot fire still never mines.
        if (model != null && model.canUse(player)) {
            model.onUse(player, player.getMainHandItem());
        }
    }

    /**
     * The held model's HUD (Olympia 72's shells and cooldown bar) and the hitmarker over the
     * crosshair.
     */
    private static void onRenderGuiLayer(RenderGuiLayerEvent.Pre e) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // This runs for every GUI layer, so the model gets each layer event and picks by
        // e.getName() what to draw where.
        if (clientHandler.getModel() != null) clientHandler.getModel().renderOverlayPre(e, mc.player, mc.font);
        if (e.getName().equals(VanillaGuiLayers.CROSSHAIR)) {
            for (AbstractClientHandler handler : clientHandler.getClientHandlers()) {
                if (handler instanceof OldGunsClientHandler guns && guns.canRenderHitmarker()) {
                    // For example, a 480x270 GUI gives a centre of (240,135). The bars are a
                    // 1-pixel-tall line from x 235 to 245 and a 1-pixel-wide line from y 130 to
                    // 140, forming an 11-pixel plus on the centre pixel.
                    int x = e.getGuiGraphics().guiWidth() / 2;
                    int y = e.getGuiGraphics().guiHeight() / 2;
                    RenderHelper.rect(e.getGuiGraphics(), x - 5, y, 11, 1, Color.rgba(255, 255, 255, 255));
                    RenderHelper.rect(e.getGuiGraphics(), x, y - 5, 1, 11, Color.rgba(255, 255, 255, 255));
                    // The hitmarker is ticked only while it is drawn, once per rendered crosshair
                    // layer. Its timing therefore counts in frames, and it does not advance while
                    // that layer is not rendered.
                    guns.getHitmarker().tick();
                }
            }
        }
    }

    /**
     * The Pre phase reaches the handlers before vanilla acts on the button. Like onKey it returns
     * early with no player, but it keeps no held-button state.
     */
    private static void onMouseButton(InputEvent.MouseButton.Pre e) {
        if (Minecraft.getInstance().player == null) return;
        for (AbstractClientHandler handler : clientHandler.getClientHandlers()) {
            if (handler instanceof IClientInputHandler input) input.handleMouse(e);
        }
    }
}
