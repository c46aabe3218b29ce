/*
 * Runs a NeoForge mod and a single-player world in one process, driven by commands typed on
 * standard input. The constructor first loads the mods in loader order: it builds each @Mod class,
 * registers the event subscribers, then posts the registry and setup events. It then builds an
 * integrated server with one player and a client holding its own copy of that player. After that,
 * main hands each input line to run. Commands act on the server player, the client, or both. Each
 * tick runs the client, then the server, then copies inventory and entity state from server to
 * client. The client and server objects are shared through the public fields and the clientCopies
 * map.
 */
package example;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.GameData;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * The example host: plays NeoForge and the game for a single-player session. It loads the mod as the loader does,
 * then runs a world (integrated server and client in one process) from typed commands, one a line.
 */
public class ExampleHost {
    public final IEventBus modBus = BusBuilder.builder().build();
    public ModContainer container;
    public MinecraftServer server;
    public ServerPlayer serverPlayer;
    public Minecraft mc;
    /**
     * Maps each server entity to its client-side copy. The local player is paired here first, so
     * mirrorEntities never creates a RemotePlayer for it. An entry is dropped once its server
     * entity is removed.
     */
    private final Map<Entity, Entity> clientCopies = new HashMap<>();

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        System.out.println("oldguns loaded; type commands (status, give oldguns:akm, tick 5, ...)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input. Blank lines are skipped and the rest are trimmed, so a command
        // can carry surrounding spaces.
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) host.run(line.trim());
        }
    }

    public ExampleHost() throws Exception {
        // Must be set before the subscriber loop, which registers only classes whose
        // @EventBusSubscriber value includes this dist.
        FMLEnvironment.dist = Dist.CLIENT;
        Bootstrap.bootStrap();
        mc = Minecraft.getInstance();
        // Construct each @Mod class with the mod bus and its container, then register its @EventBusSubscriber classes.
        for (Class<?> c : modClasses()) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            container = new ModContainer(mod.value());
            // Each @Mod class needs a public (IEventBus, ModContainer) constructor. Otherwise
            // getConstructor throws and the host never starts.
            Constructor<?> ctor = c.getConstructor(IEventBus.class, ModContainer.class);
            ctor.newInstance(modBus, container);
        }
        // A second pass, so every mod is built before any subscriber class is registered.
        for (Class<?> c : modClasses()) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && List.of(sub.value()).contains(FMLEnvironment.dist)) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        // Registry events come only after subscribers are registered, so annotated handlers
        // receive them. The order that follows is config loading, payloads, capabilities, common
        // setup, client setup and tabs.
        GameData.postRegisterEvents(modBus);
        for (ModConfig config : container.getConfigs()) modBus.post(new ModConfigEvent.Loading(config));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        mc.initClientHooks(modBus);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            // One contents event per creative tab, keyed by its registry key. orElseThrow stops
            // startup if a tab has none.
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow()));
        }
        // The world: the integrated server with the local player, and the client with its own copy of that player.
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        // Both the server player and the local player get this one profile, so they share a UUID
        // and a name.
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Dev");
        serverPlayer = new ServerPlayer(server, server.overworld(), profile);
        server.getPlayerList().placeNewPlayer(serverPlayer);
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc, mc.level, profile);
        mc.level.addEntity(mc.player);
        clientCopies.put(serverPlayer, mc.player);
        // Routes the client's attack, mining, use and inventory clicks to serverPlayer.
        mc.gameMode = new GameMode();
        // The game's open-screen packet: the local player's client opens the screen bound to the menu's type.
        ServerPlayer.menuOpener = (player, menu, title, extraData) -> {
            // Only menus opened for the local player get a screen. Menus opened for players added
            // by the player command open nothing on the client.
            if (player == serverPlayer) MenuScreens.create(menu.getType(), mc, menu.containerId, title, extraData);
        };
    }

    /** The client's attack, block breaking and use, carried out on the server as the game's packets do. */
    private class GameMode extends MultiPlayerGameMode {
        GameMode() {
            super(mc);
        }

        @Override
        public void attack(Player player, Entity target) {
            // Finds the server entity whose client copy is the target and attacks it. A target
            // with no entry in the map leads to no attack.
            clientCopies.forEach((s, c) -> { if (c == target) serverPlayer.attack(s); });
        }

        @Override
        public boolean startDestroyBlock(BlockPos pos, Direction face) {
            // The player and face arguments are ignored. The action always goes to serverPlayer at
            // pos.
            return serverPlayer.startDestroyBlock(pos);
        }

        @Override
        public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult result) {
            return serverPlayer.useItemOn(hand, result);
        }

        @Override
        public InteractionResult useItem(Player player, InteractionHand hand) {
            return serverPlayer.useItem(hand);
        }

        @Override
        public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
            // A click counts only if its id matches the menu serverPlayer has open. Clicks
            // carrying a stale id are dropped.
            if (serverPlayer.containerMenu != null && serverPlayer.containerMenu.containerId == containerId) {
                serverPlayer.containerMenu.clicked(slotId, mouseButton, clickType, serverPlayer);
                // Resyncs at once, so the client shows the click's result before the next tick.
                server.syncInventoryTo(mc.player);
            }
        }
    }

    /** The classes of the mods on the class path (directories holding a META-INF/neoforge.mods.toml). */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ExampleHost.class.getClassLoader();
        for (URL manifest : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            // Two getParent calls climb from META-INF/neoforge.mods.toml to the class-path root
            // that holds META-INF. Path.of needs a URI for the default file system, so the
            // manifest has to sit in a directory.
            Path root = Path.of(manifest.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    // Turns root/com/a/B.class into com.a.B. Nested classes keep their $ form,
                    // such as com.a.B$C, which Class.forName accepts.
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    // Only classes under com. are kept. They are loaded without initialization, so
                    // static initializers run only when the constructor first uses them.
                    if (name.startsWith("com.")) classes.add(Class.forName(name, false, loader));
                }
            }
        }
        return classes;
    }

    /** One game tick: client tick, server tick, slot and entity sync, then one rendered frame. */
    public void tick() {
        // The crosshair target is picked before the client tick, so key and mouse handling inside
        // that tick see what is 5 blocks ahead now.
        mc.hitResult = mc.level.pick(mc.player, 5.0);
        mc.tick();
        server.tickServer();
        // Runs after the server tick, so the client's slots reflect whatever the server changed
        // during it.
        server.syncInventoryTo(mc.player);
        mirrorEntities();
        mc.renderFrame();
    }

    /** The entity tracking the server does for the client: a client copy of each server entity, moved each tick. */
    private void mirrorEntities() {
        for (Entity e : server.overworld().getAllEntities()) {
            Entity copy = clientCopies.get(e);
            if (copy == null) {
                // Players become RemotePlayer copies with the same profile. Other entities are
                // created from their type in the client level.
                copy = e instanceof Player p ? new RemotePlayer(mc.level, p.getGameProfile()) : e.getType().create(mc.level);
                // The copy takes the same id and UUID, so id lookups on the client, such as the
                // removeEntity below, find it.
                copy.setId(e.getId());
                copy.setUUID(e.getUUID());
                clientCopies.put(e, copy);
                mc.level.addEntity(copy);
            }
            // The local player is not moved. Its position comes from the client's own tick.
            if (copy != mc.player) {
                copy.moveTo(e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getXRot());
                if (e instanceof LivingEntity l && copy instanceof LivingEntity c) c.setHealth(l.getHealth());
            }
        }
        // Runs after the loop. Each entry whose server entity has been removed loses its client
        // copy by id, and the entry is then dropped from the map.
        clientCopies.entrySet().removeIf(en -> {
            if (!en.getKey().isRemoved()) return false;
            mc.level.removeEntity(en.getValue().getId(), Entity.RemovalReason.DISCARDED);
            return true;
        });
    }

    private Vec3 inFront(double distance) {
        // Adds the look direction, scaled, to the feet position. For feet at (10, 64, 5) looking
        // along +Z, inFront(3) gives (10, 64, 8).
        return serverPlayer.position().add(serverPlayer.getLookAngle().scale(distance));
    }

    public void run(String line) {
        try {
            command(line);
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    private void command(String line) {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "give" -> {
                // The count defaults to 1. For example, "give oldguns:akm 2" adds a stack of 2.
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(a[1])), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                serverPlayer.getInventory().add(stack);
                server.syncInventoryTo(mc.player);
            }
            case "select" -> {
                // Sets the selected slot on both sides directly. No tick and no packet are
                // involved.
                serverPlayer.getInventory().selected = Integer.parseInt(a[1]);
                mc.player.getInventory().selected = serverPlayer.getInventory().selected;
            }
            case "key" -> {
                // Picks the first mapping whose name ends with "." plus the argument, so "key
                // jump" matches a name ending in ".jump". If none matches, the
                // NoSuchElementException is printed by run.
                KeyMapping key = KeyMapping.all().stream().filter(k -> k.getName().endsWith("." + a[1])).findFirst().orElseThrow();
                mc.keyPress(key.getKey().getValue());
            }
            case "keypress" -> {
                // Codes joined by '+' (e.g. 341+67 for Ctrl+C): the first ones are held while the last is struck.
                String[] codes = a[1].split("\\+");
                for (int i = 0; i < codes.length - 1; i++) mc.keyAction(Integer.parseInt(codes[i]), true);
                mc.keyPress(Integer.parseInt(codes[codes.length - 1]));
                // Modifiers are released in reverse order. For 341+67, 341 goes down, 67 is
                // struck, then 341 comes up.
                for (int i = codes.length - 2; i >= 0; i--) mc.keyAction(Integer.parseInt(codes[i]), false);
            }
            case "press", "release" -> {
                // The hit result is refreshed because a press can arrive between ticks.
                mc.hitResult = mc.level.pick(mc.player, 5.0);
                // "left" means button 0 and any other word means button 1. The command word
                // decides between press and release.
                mc.mousePress(a[1].equals("left") ? 0 : 1, a[0].equals("press"));
            }
            case "tick" -> {
                // "tick" alone runs one tick and "tick 5" runs five. A count of zero or less runs
                // none.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "spawn" -> {
                Entity e = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(a[1])).create(server.overworld());
                Vec3 at = inFront(a.length > 2 ? Double.parseDouble(a[2]) : 3.0);
                // The entity is placed the given distance ahead on the horizontal plane, at the
                // player's own Y, whatever the pitch.
                e.moveTo(at.x, serverPlayer.getY(), at.z, 0, 0);
                server.overworld().addFreshEntity(e);
                // Mirrors at once, so the client has the copy before the next tick.
                mirrorEntities();
                System.out.println("spawned " + e.toShortName() + " at " + at);
            }
            case "player" -> {
                ServerPlayer other = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), a[1]));
                other.moveTo(serverPlayer.getX() + 1, serverPlayer.getY(), serverPlayer.getZ(), 0, 0);
                server.getPlayerList().placeNewPlayer(other);
                // The mirror gives the new player a RemotePlayer copy before the tracking events
                // fire.
                mirrorEntities();
                // Each player now tracks the other.
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, serverPlayer));
                NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(serverPlayer, other));
            }
            case "place" -> {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(a[1]));
                // Targets the block at eye level two blocks ahead. Feet at (0.5, 64, 0.5) looking
                // +Z with eye height 1.62 give (0.5, 65.62, 2.5), which is block (0, 65, 2).
                BlockPos pos = BlockPos.containing(inFront(2.0).add(0, serverPlayer.getEyeHeight(), 0));
                server.overworld().setBlockAndUpdate(pos, block.defaultBlockState());
                // Set on both sides, since mirrorEntities carries entities but not blocks.
                mc.level.setBlockAndUpdate(pos, block.defaultBlockState());
                System.out.println("placed " + a[1] + " at " + pos.toShortString());
            }
            case "use" -> {
                run("press right");
                // Exactly one tick passes between press and release, so the right button is held
                // for one tick.
                tick();
                run("release right");
            }
            case "click" -> {
                mc.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                mc.mousePress(0, true);
                mc.mousePress(0, false);
            }
            case "drag" -> {
                // From the cursor's place (the last click) to x y with the left button held.
                mc.mousePress(0, true);
                mc.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                mc.mousePress(0, false);
            }
            case "scroll" -> mc.scroll(Double.parseDouble(a[1]));
            // "type " is five characters, so the rest of the line is typed as it stands, spaces
            // included.
            case "type" -> mc.typeText(line.substring(5));
            case "close" -> {
                mc.setScreen(null);
                // The client screen closes first, then the server's menu.
                serverPlayer.closeContainer();
            }
            case "config" -> {
                // The key is the text between "config " and the last space, and the last word is
                // the value. So "config guns.rate 5" sets guns.rate to 5. Every config whose spec
                // has the key is set.
                String key = line.substring(7, line.lastIndexOf(' ')).trim();
                for (ModConfig c : container.getConfigs()) {
                    ModConfigSpec spec = (ModConfigSpec) c.getSpec();
                    if (spec.getValues().containsKey(key)) {
                        spec.setFromString(key, a[a.length - 1]);
                        System.out.println(key + " = " + spec.getValue(key).get());
                    }
                }
            }
            case "draw" -> mc.frameLog.forEach(System.out::println);
            case "clipboard" -> System.out.println(mc.keyboardHandler.getClipboard());
            case "status" -> status();
            default -> System.out.println("unknown command: " + a[0]);
        }
    }

    private void status() {
        ItemStack held = mc.player.getMainHandItem();
        System.out.println("held: " + held + " " + held.getComponents());
        for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++) {
            ItemStack s = serverPlayer.getInventory().getItem(i);
            if (!s.isEmpty()) System.out.println("  slot " + i + ": " + s + " " + s.getComponents());
        }
        System.out.println("screen: " + mc.screen);
        // The client handler's model may be null. If so, the model and animation line is skipped.
        var model = com.pritedex.oldguns.client.handler.handlers.ClientEventHandler.getClientHandler().getModel();
        if (model != null) System.out.println("model: " + model.getClass().getSimpleName() + ", animation: "
                + (model.getAnimator().getAnimation() == null ? "none" : model.getAnimator().getAnimation().getName() + " tick " + model.getAnimator().getTick() + "/" + model.getAnimator().getAnimation().getDuration()));
        System.out.println("pose: " + com.pritedex.oldguns.client.handler.handlers.ClientEventHandler.getClientHandler().getCurrentPose().getLoc()
                + ", on the server: " + serverPlayer.getData(com.pritedex.oldguns.registries.AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get()).getPose());
        if (model instanceof com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel gun) {
            // The first client handler is cast to OldGunsClientHandler. A handler of another type
            // throws, and run prints the error.
            var guns = (com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler) com.pritedex.oldguns.client.handler.handlers.ClientEventHandler.getClientHandler().getClientHandlers().get(0);
            System.out.println("aim " + guns.getAimHandler().getProgress(held.getItem()) + ", sensitivity " + mc.options.sensitivity().get() + ", recoil " + guns.getRecoilsHandler().getProgress(held.getItem())
                    + ", cooldown " + guns.getClient().getCooldownHandler().getCooldownPercent(gun.getGun(), 0) + ", hitmarker " + guns.getHitmarker().hitmarkerTime);
        }
        for (Entity e : server.overworld().getAllEntities()) {
            System.out.println("entity " + e.toShortName() + (e instanceof LivingEntity l ? " health " + l.getHealth() : ""));
        }
        // What the mod registered, registry by registry, and the creative tabs its items went to.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            // Lists the ids in the mod's namespace, by path and sorted, for each registry that has
            // any.
            List<String> ids = registry.keySet().stream().filter(k -> k.getNamespace().equals(container.getModId())).map(ResourceLocation::getPath).sorted().toList();
            if (!ids.isEmpty()) System.out.println(registry.key().location() + " (" + ids.size() + "): " + ids);
        }
        System.out.println("payloads: " + NetworkRegistry.getPayloads().keySet());
        for (ModConfig c : container.getConfigs()) {
            System.out.println("config " + c.getFileName() + ": " + ((ModConfigSpec) c.getSpec()).getValues().size() + " values");
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            // Counts the tab's display items whose item id is in the mod's namespace.
            long mine = tab.getDisplayItems().stream().filter(st -> BuiltInRegistries.ITEM.getKey(st.getItem()).getNamespace().equals(container.getModId())).count();
            if (mine > 0) System.out.println("tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ": " + mine + " of the mod's items");
        }
    }
}
