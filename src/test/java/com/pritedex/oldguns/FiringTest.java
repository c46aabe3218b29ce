/*
 * Drives aiming, firing, damage, melee and the bolt, pump and slide cycles through host commands.
 * It checks the results on the client handler, the server stacks and entities, and the printed and
 * frame logs. Each test gives a gun with a set bullet count, acts with press, release and key
 * commands, and ticks the host. Shots are counted by how often "oldguns:shoot" appears in the
 * captured output. Targets are spawned by command and found on the server by the name the spawn
 * prints.
 */
package com.pritedex.oldguns;

import static org.junit.jupiter.api.Assertions.*;

import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.handler.handlers.JgModelsHandler;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.common.entity.BulletEntity;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/** Issue 4: aim, fire, hit, melee and the gun cycles, through the example host. */
class FiringTest extends HostHarness {

    private static OldGunsClientHandler guns() {
        // Casts the first registered client handler; the tests rely on the gun handler sitting at
        // index 0.
        return (OldGunsClientHandler) ClientEventHandler.getClientHandler().getClientHandlers().get(0);
    }

    private static JgModel<?> model() {
        return ClientEventHandler.getClientHandler().getModel();
    }

    /** Gives the gun with its bullets on the server stack, synced to the client. */
    private static void gun(String id, int bullets) {
        run("give oldguns:" + id, "tick");
        // The count is set after the first tick, once the given stack is in hand; the following
        // tick lets the client see it.
        NBTUtils.setBullets(held(), bullets);
        run("tick");
    }

    private static LivingEntity target(String out) {
        // Takes the token after "spawned " (8 characters) and matches it against each overworld
        // entity's short name; throws if none matches.
        String name = out.substring(out.indexOf("spawned ") + 8).split(" ")[0];
        return (LivingEntity) host.server.overworld().getAllEntities().stream().filter(e -> e.toShortName().equals(name)).findFirst().orElseThrow();
    }

    private static int count(String out, String part) {
        // Quoting makes the part literal, which matters for the brackets in "(oldguns:bullet)".
        // Limit -1 keeps trailing empty pieces, so pieces minus one is the number of occurrences
        // even at the end: "a x b x" split on "x" gives 3 pieces, so 2.
        return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void rightMouseAimsAndScalesTheSensitivityUntilReleased() {
        gun("akm", 0);
        double before = mc().options.sensitivity().get();
        run("press right", "tick 4");
        // Four ticks of holding take aim progress from 0 to its full 1.0.
        assertEquals(1.0f, guns().getAimHandler().getProgress(held().getItem()));
        // While aiming, sensitivity is the old value times the AKM's configured reduction;
        // releasing restores it exactly.
        assertEquals(before * Config.SERVER.akm.aimingSensitivityReduction.get(), mc().options.sensitivity().get(), 1e-6);
        run("release right", "tick 4");
        assertEquals(0.0f, guns().getAimHandler().getProgress(held().getItem()));
        assertEquals(before, mc().options.sensitivity().get(), 1e-6);
    }

    @Test
    void semiFiresOncePerClickAutoRepeatsAndEmptyDoesNotFire() {
        gun("makarov", 3);
        String out = run("press left", "tick");
        assertTrue(mc().frameLog.stream().anyMatch(l -> l.contains("muzzle_flash")), "muzzle flash drawn");
        out += run("tick 40", "release left", "tick");
        // Holding the trigger 40 ticks still fires the semi-automatic pistol once: 3 rounds become
        // 2.
        assertEquals(1, count(out, "oldguns:shoot"));
        assertEquals(2, NBTUtils.getBullets(held()));

        run("select 1");
        gun("akm", 30);
        out = run("press left", "tick 60", "release left", "tick");
        int shots = count(out, "oldguns:shoot");
        // The fire rate sets the exact count, so only a minimum is checked; the magazine must drop
        // by exactly the shots fired.
        assertTrue(shots >= 3, out);
        assertEquals(30 - shots, NBTUtils.getBullets(held()));

        run("select 2");
        gun("akm", 0);
        assertFalse(run("press left", "tick 40", "release left", "tick").contains("oldguns:shoot"));

        // An automatic gun whose model is not registered fires nothing and fails nowhere.
        var sten = JgModelsHandler.getModels().remove("oldguns:sten");
        try {
            run("select 3");
            gun("sten", 30);
            out = run("press left", "tick 5", "release left", "tick");
            assertFalse(out.contains("error") || out.contains("oldguns:shoot"), out);
        } finally {
            JgModelsHandler.getModels().put("oldguns:sten", sten);
        }
    }

    @Test
    void bulletsHurtTheTargetLessPastTheRangeShotgunsFirePelletsAndTheHitmarkerShows() {
        gun("akm", 30);
        LivingEntity near = target(run("spawn minecraft:zombie 3"));
        run("press left", "tick", "release left", "tick 2");
        // A zombie has 20 health; at 3 blocks one AKM round takes 8.
        assertEquals(20 - 8, near.getHealth(), 1e-4);
        assertTrue(guns().canRenderHitmarker());
        assertTrue(mc().frameLog.stream().anyMatch(l -> l.startsWith("fill ")), "hitmarker drawn");
        near.discard();

        LivingEntity far = target(run("spawn minecraft:zombie 20", "tick 40"));
        run("press left", "tick", "release left", "tick 3");
        // At 20 blocks, past the range, the same round does 90 percent: 8 × 0.9 = 7.2, leaving
        // 12.8.
        assertEquals(20 - 8 * 0.9, far.getHealth(), 1e-4);
        far.discard();

        run("select 1");
        gun("olympia72", 2);
        target(run("spawn minecraft:zombie 3"));
        // One of the two shells fired leaves "1/2" on the HUD.
        String out = run("press left", "tick", "release left", "tick 2");
        // 8 pellets of 4 kill the zombie after 5 hits; the pellets after its death fly on.
        long flying = host.server.overworld().getAllEntities().stream().filter(e -> e instanceof BulletEntity).count();
        assertEquals(5, count(out, "(oldguns:bullet)"));
        // The five pellets that hit plus the bullet entities still flying make all 8 of the shot.
        assertEquals(8, 5 + flying);
        assertTrue(mc().frameLog.stream().anyMatch(l -> l.startsWith("string \"1/2\"")), "Olympia 72's shells on the HUD");
    }

    @Test
    void kickbackHurtsATargetInReachOnly() {
        gun("kar98k", 0);
        LivingEntity far = target(run("spawn minecraft:pig 10"));
        run("key kickback", "tick 300");
        // A pig at 10 blocks keeps its full 10 health; the zombie at 3 later loses the Kar98k's
        // configured melee damage.
        assertEquals(10, far.getHealth());
        far.discard();
        LivingEntity near = target(run("spawn minecraft:zombie 3"));
        String out = run("key kickback", "tick 300");
        assertTrue(out.contains("(oldguns:melee)"), out);
        assertEquals(20 - Config.SERVER.kar98k.meleeDamage.get(), near.getHealth(), 1e-4);
    }

    @Test
    void boltAndPumpCycleAfterTheCooldownAndPistolsLockOnTheLastRound() {
        for (String id : new String[] {"kar98k", "ithacamodel37"}) {
            run("select " + (id.equals("kar98k") ? 0 : 1));
            gun(id, 2);
            run("press left", "tick", "release left", "tick 10");
            // Ten ticks after the shot no animation runs yet; by 70 ticks the bolt or pump cycle
            // plays as "Shoot".
            assertNull(model().getAnimator().getAnimation());
            run("tick 60");
            assertEquals("Shoot", model().getAnimator().getAnimation().getName(), id);
        }
        String[][] locks = {{"makarov", "slider"}, {"luger_p08", "hammerfront"}, {"sks", "hammer"}};
        for (int i = 0; i < locks.length; i++) {
            run("select " + (i + 2));
            gun(locks[i][0], 1);
            // The part's transform is reset first, so a nonzero z afterwards comes from firing the
            // last round.
            model().getPart(locks[i][1]).getDtransform().reset();
            run("press left", "tick", "release left", "tick");
            assertEquals(0, NBTUtils.getBullets(held()));
            assertNotEquals(0f, model().getPart(locks[i][1]).getDtransform().z, locks[i][0]);
        }
    }
}
