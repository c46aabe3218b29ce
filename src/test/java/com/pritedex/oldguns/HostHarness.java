package com.pritedex.oldguns;

import example.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The example host, loaded once per test run as the game loads the mod; each test starts from an empty inventory,
 * no other entities, no screen and no animation.
 */
public abstract class HostHarness {
    /**
     * Static, so one host serves every test and class. Any state not reset below carries from one
     * test to the next.
     */
    protected static ExampleHost host;

    protected HostHarness() {
        try {
            // JUnit makes a new instance per test method, so this constructor resets state before
            // each test. Only the first call builds the host.
            if (host == null) host = new ExampleHost();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        run("select 0");
        player().getInventory().items.replaceAll(s -> ItemStack.EMPTY);
        // Players stay; every other server entity is removed.
        host.server.overworld().getAllEntities().stream().filter(e -> !(e instanceof Player)).forEach(Entity::discard);
        host.server.overworld().getBlocks().clear();
        // Server and client keep separate block stores, so both are cleared.
        host.mc.level.getBlocks().clear();
        host.mc.setScreen(null);
        // Two ticks let the reset state reach the client before the test runs.
        run("tick 2");
    }

    /** Runs host commands and returns what they printed. */
    protected static String run(String... commands) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush, so nothing printed is left buffered when output is read.
        System.setOut(new PrintStream(out, true));
        try {
            for (String c : commands) host.run(c);
        } finally {
            // Restored in finally, so a failing command cannot leave System.out redirected.
            System.setOut(old);
        }
        return out.toString();
    }

    protected static ServerPlayer player() {
        return host.serverPlayer;
    }

    protected static ItemStack held() {
        return player().getMainHandItem();
    }

    protected static Minecraft mc() {
        return host.mc;
    }
}
