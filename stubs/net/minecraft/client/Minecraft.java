// Stand-in for the host type net.minecraft.client.Minecraft (Minecraft 1.21 / NeoForge): the client: its player, level, options, screen, input handlers, renderers and task queue; tick() runs the client tick, renderFrame() draws one frame (between RenderFrameEvent.Pre and Post) into frameLog.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final Options options;
    public final Font font;
    public final MouseHandler mouseHandler;
    public final KeyboardHandler keyboardHandler;
    public final GameRenderer gameRenderer;
    public final Gui gui;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public MultiPlayerGameMode gameMode;
    /** What the last rendered frame drew, one line per drawing call; cleared when a frame starts. */
    public final List<String> frameLog = new ArrayList<>();
    private final Window window = new Window(854, 480, 2.0);
    private final DeltaTracker.Timer timer = new DeltaTracker.Timer();
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final Map<EntityType<?>, EntityRendererProvider<?>> entityRendererProviders = new HashMap<>();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private int rightClickDelay;

    public Minecraft() {
        instance = this;
        this.options = new Options();
        this.font = new Font();
        this.mouseHandler = new MouseHandler(this);
        this.keyboardHandler = new KeyboardHandler(this);
        this.itemRenderer = new ItemRenderer(modelManager);
        this.entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, modelManager, font);
        this.gameRenderer = new GameRenderer(this, renderBuffers);
        this.gui = new Gui(this);
        this.gameMode = new MultiPlayerGameMode(this);
    }

    public static Minecraft getInstance() {
        // Builds a client on first call; the game's getInstance only returns the instance its
        // constructor set.
        if (instance == null) {
            new Minecraft();
        }
        return instance;
    }

    /**
     * The client's part of mod loading (NeoForge's client hooks): posts RegisterKeyMappingsEvent,
     * RegisterMenuScreensEvent, EntityRenderersEvent.RegisterRenderers and
     * RegisterClientReloadListenersEvent on the mod bus, then runs the first resource reload.
     */
    public void initClientHooks(IEventBus modBus) {
        modBus.post(new RegisterKeyMappingsEvent(options));
        KeyMapping.resetMapping();
        MenuScreens.init(modBus);
        modBus.post(new EntityRenderersEvent.RegisterRenderers(entityRendererProviders));
        modBus.post(new RegisterClientReloadListenersEvent(reloadListeners));
        this.reloadResources(modBus);
    }

    /** The resource reload: bakes the models (ModelEvent on the mod bus), builds the entity renderers and runs the registered reload listeners. */
    public void reloadResources(IEventBus modBus) {
        modelManager.reload(modBus);
        entityRenderDispatcher.onResourceManagerReload(entityRendererProviders);
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.getSkinMap(), new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, modelManager, font)));
        PreparableReloadListener.PreparationBarrier barrier = CompletableFuture::completedFuture;
        for (PreparableReloadListener listener : reloadListeners) {
            // Listeners get an empty resource manager and run one by one on this thread; the game
            // loads packs asynchronously.
            listener.reload(barrier, ResourceManager.Empty.INSTANCE, Runnable::run, Runnable::run).join();
        }
    }

    public Window getWindow() {
        return window;
    }

    public DeltaTracker getTimer() {
        return timer;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    /** Queues the task; it runs at the start of the next client tick. */
    public void execute(Runnable task) {
        // Always queued, even on the client thread; the game's execute runs the task at once there
        // unless a task is already running.
        pendingTasks.add(task);
    }

    /**
     * A null screen stays null here; the game swaps in the title screen when there is no level, or
     * the death screen for a dead player.
     */
    public void setScreen(Screen screen) {
        Screen old = this.screen;
        if (old != null && screen != old) {
            old.removed();
        }
        this.screen = screen;
        if (screen != null) {
            this.mouseHandler.releaseMouse();
            KeyMapping.releaseAll();
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        } else {
            this.mouseHandler.grabMouse();
        }
    }

    /** One client tick: queued tasks, ClientTickEvent.Pre, the open screen's tick, key mappings, the level, ClientTickEvent.Post. */
    public void tick() {
        Runnable task;
        while ((task = pendingTasks.poll()) != null) {
            task.run();
        }
        if (rightClickDelay > 0) {
            --rightClickDelay;
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) {
            screen.tick();
        }
        if (player != null) {
            this.handleKeybinds();
        }
        if (level != null) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private void handleKeybinds() {
        while (options.keyTogglePerspective.consumeClick()) {
            options.setCameraType(options.getCameraType().cycle());
        }
        // The stand-in player does not walk: the sprint key starts and stops sprinting, as the game's toggle-sprint option does.
        while (options.keySprint.consumeClick()) {
            player.setSprinting(!player.isSprinting());
        }
        for (int i = 0; i < 9; ++i) {
            while (options.keyHotbarSlots[i].consumeClick()) {
                player.getInventory().selected = i;
            }
        }
        while (options.keyAttack.consumeClick()) {
            this.startAttack();
        }
        while (options.keyUse.consumeClick()) {
            this.startUseItem();
        }
        if (options.keyUse.isDown() && rightClickDelay == 0 && screen == null) {
            this.startUseItem();
        }
    }

    /** Left click on what the player faces: InteractionKeyMappingTriggered first (cancel stops it), then the attack or block breaking through gameMode. */
    private boolean startAttack() {
        InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, options.keyAttack, InteractionHand.MAIN_HAND));
        if (event.isCanceled()) {
            return false;
        }
        if (hitResult == null) {
            return false;
        }
        switch (hitResult.getType()) {
            case ENTITY -> gameMode.attack(player, ((EntityHitResult) hitResult).getEntity());
            case BLOCK -> {
                BlockHitResult block = (BlockHitResult) hitResult;
                return gameMode.startDestroyBlock(block.getBlockPos(), block.getDirection());
            }
            default -> {
            }
        }
        return false;
    }

    /** Right click: per hand, InteractionKeyMappingTriggered (cancel stops it), then use on the entity or block faced, then use of the held item, through gameMode. */
    private void startUseItem() {
        rightClickDelay = 4;
        for (InteractionHand hand : InteractionHand.values()) {
            InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, options.keyUse, hand));
            if (event.isCanceled()) {
                return;
            }
            if (hitResult != null) {
                if (hitResult.getType() == HitResult.Type.ENTITY) {
                    // Only interact is tried; the game calls interactAt first and falls back to
                    // interact.
                    if (gameMode.interact(player, ((EntityHitResult) hitResult).getEntity(), hand).consumesAction()) {
                        return;
                    }
                } else if (hitResult.getType() == HitResult.Type.BLOCK) {
                    if (gameMode.useItemOn(player, hand, (BlockHitResult) hitResult).consumesAction()) {
                        return;
                    }
                }
            }
            ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.getMainHandItem() : player.getOffhandItem();
            if (!stack.isEmpty()) {
                InteractionResult result = gameMode.useItem(player, hand);
                if (result.consumesAction()) {
                    return;
                }
            }
        }
    }

    /** Draws one frame lasting one game tick; what it drew is left in frameLog. */
    public void renderFrame() {
        this.renderFrame(1.0F);
    }

    public void renderFrame(float deltaTicks) {
        frameLog.clear();
        // Pauses the partial tick only with no level; the game pauses single-player worlds under a
        // pause screen.
        timer.updatePauseState(screen != null && screen.isPauseScreen() && level == null);
        timer.advance(deltaTicks);
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre(timer));
        gameRenderer.render(timer, true);
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post(timer));
    }

    // ---- plain input entry points for the host (the stand-in for the window's callbacks)

    /** A full key stroke: press then release, with the typed character for printable keys while a screen is open (none with Ctrl held, as GLFW sends none). */
    public void keyPress(int glfwKey) {
        keyboardHandler.keyPress(0L, glfwKey, 0, InputConstants.PRESS, modifiers());
        char c = printable(glfwKey);
        if (c != 0 && screen != null && !Screen.hasControlDown()) {
            keyboardHandler.charTyped(0L, c, modifiers());
        }
        keyboardHandler.keyPress(0L, glfwKey, 0, InputConstants.RELEASE, modifiers());
    }

    /** A key going down (true) or up (false) alone, e.g. to hold Ctrl over other keys. */
    public void keyAction(int glfwKey, boolean down) {
        keyboardHandler.keyPress(0L, glfwKey, 0, down ? InputConstants.PRESS : InputConstants.RELEASE, modifiers());
    }

    /** Types the text into the open screen, character by character. */
    public void typeText(String text) {
        text.codePoints().forEach(cp -> keyboardHandler.charTyped(0L, cp, modifiers()));
    }

    public void mousePress(int button, boolean down) {
        mouseHandler.onPress(0L, button, down ? InputConstants.PRESS : InputConstants.RELEASE, modifiers());
    }

    /** Moves the cursor to a point given in GUI coordinates (dragging if a button is held). */
    public void moveMouse(double guiX, double guiY) {
        mouseHandler.onMove(0L, guiX * window.getScreenWidth() / window.getGuiScaledWidth(), guiY * window.getScreenHeight() / window.getGuiScaledHeight());
    }

    public void scroll(double amount) {
        mouseHandler.onScroll(0L, 0.0, amount);
    }

    private static int modifiers() {
        int mods = 0;
        if (Screen.hasShiftDown()) {
            mods |= 1;
        }
        if (Screen.hasControlDown()) {
            mods |= 2;
        }
        if (Screen.hasAltDown()) {
            mods |= 4;
        }
        return mods;
    }

    private static char printable(int glfwKey) {
        if (glfwKey >= InputConstants.KEY_A && glfwKey <= InputConstants.KEY_Z) {
            return (char) (Screen.hasShiftDown() ? glfwKey : glfwKey + 32);
        }
        if ((glfwKey >= InputConstants.KEY_0 && glfwKey <= InputConstants.KEY_9) || glfwKey == InputConstants.KEY_SPACE) {
            return (char) glfwKey;
        }
        return switch (glfwKey) {
            case 44 -> ',';
            case 45 -> '-';
            case 46 -> '.';
            case 47 -> '/';
            case 59 -> ';';
            case 61 -> '=';
            default -> 0;
        };
    }
}
