/*
 * Checks the third-person poses of a player holding a gun, and how pose, item and animation state
 * reach the server and other players. Tests toggle the camera and sprint with the F5 and SPRINT
 * key presses, then compare the client handler's current pose and parts of the frame log's
 * JgHumanoidModel lines. The network tests add players by command and read the "[net]" lines the
 * host prints, or hand a synchronization message straight to its server handler with a stub
 * payload context.
 */
package com.pritedex.oldguns;

import static org.junit.jupiter.api.Assertions.*;

import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.PlayerData;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.AkmModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.common.network.PlayerDataSynchronizationMessage;
import com.pritedex.oldguns.registries.AttachmentRegistries;

import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.Test;

/** Issue 6: a player holding a gun takes its pose in third person, and other players see it. */
class PoseTest extends HostHarness {

    /**
     * Within a test F5 is pressed three times in all, which brings the camera back to first
     * person, and SPRINT twice, so each test ends as it started.
     */
    private static final String F5 = "keypress 294", SPRINT = "keypress 341";

    private static JgPlayerPose pose() {
        return ClientEventHandler.getClientHandler().getCurrentPose();
    }

    /** The line the player model drew for the player whose head or arms show the given text. */
    private static boolean drawn(String part) {
        // Any player model line counts, so the part text may come from the local player or a
        // tracked one.
        return mc().frameLog.stream().anyMatch(l -> l.startsWith("model JgHumanoidModel") && l.contains(part));
    }

    @Test
    void aimingSprintingAndReloadingPoseTheDrawnPlayer() {
        run("give oldguns:makarov", "give oldguns:akm", "give oldguns:akm_mag", F5, "tick 2");
        assertSame(PlayerPoses.HOLDINGGUN, pose());
        // The Makarov in slot 0 gives the one-handed arm angles; the AKM in slot 1 gives the
        // two-handed ones.
        assertTrue(drawn("leftArm (4.00, 2.00, 0.00) rot(34.4, -45.8"), "one-handed holding");
        run("select 1", "tick 2");
        assertTrue(drawn("leftArm (5.00, 2.00, 0.00) rot(-90.0, 45.8"), "two-handed holding");
        run("press right", "tick 4");
        assertSame(PlayerPoses.AIMING, pose());
        assertTrue(drawn("head (-1.00, 0.00, 0.00) rot(11.5, 0.0, -11.5)"));
        run("release right", "tick 4", SPRINT, "tick");
        assertSame(PlayerPoses.RUNNING, pose());
        assertTrue(drawn("rightArm (-5.00, 2.00, 0.00) rot(-61.9"));
        // Sprint is toggled off first, then the reload switches the pose to RELOADING.
        run(SPRINT, "key reload", "tick 3");
        assertSame(PlayerPoses.RELOADING, pose());
        assertTrue(drawn("head (0.00, 0.00, 0.00) rot(34.4, 0.0, 0.0)"));
        run(F5, F5, "tick");
        // After the third F5 the camera is in first person again, where the local player is not
        // drawn.
        assertTrue(mc().frameLog.stream().noneMatch(l -> l.startsWith("player Dev")), "first person draws not the local player");
    }

    @Test
    void poseChangeReachesTheServerAndASecondPlayer() {
        run("player Ann", "give oldguns:akm", "tick 2", SPRINT);
        String out = run("tick 2");
        // Two ticks after sprinting, the server's player data attachment holds the running pose
        // and the server sends the change to Ann with the local player's UUID.
        assertEquals("oldguns:running", player().getData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get()).getPose());
        assertTrue(out.contains("[net] server -> Ann: oldguns:player_pose_changed {playerUUID=" + player().getUUID() + ", pose=oldguns:running}"), out);
        // Sprint is pressed again to toggle it off for the next test.
        run(SPRINT, "tick 2");
    }

    @Test
    void trackerGetsItemPoseAnimationAndTickMidReload() {
        // A gun with no model answers nothing, and fails nowhere.
        run("give oldguns:colt1911", "give oldguns:akm", "give oldguns:akm_mag", "tick 2");
        // Adding Fay while the Colt 1911 is held must print neither an error nor a synchronization
        // message.
        String out = run("player Fay");
        assertFalse(out.contains("error") || out.contains("oldguns:player_data_synchronization"), out);

        run("select 1", "tick 2", "key reload", "tick 20");
        out = run("player Cid", "tick");
        // Twenty ticks into the reload, the new player Cid gets the local player's item, pose,
        // animation index and tick, with cycles sent as -1.
        Matcher m = Pattern.compile("server -> Cid: oldguns:player_data_synchronization \\{requesterUUID=" + player().getUUID()
                + ", itemId=oldguns:akm, pose=oldguns:reloading, animationIndex=(\\d+), animationCycles=-1, animationTick=(\\d+)}").matcher(out);
        assertTrue(m.find(), out);
        AkmModel akm = (AkmModel) ClientEventHandler.getClientHandler().getModel();
        // The sent index must resolve to the animation the AKM model is playing, and the sent tick
        // must be past 0.
        assertSame(akm.getAnimator().getAnimation(), akm.getAnimationByIndex(Integer.parseInt(m.group(1))));
        assertTrue(Integer.parseInt(m.group(2)) > 0);
    }

    @Test
    void trackedPlayersStateIsKeptUnderItsOwnUuidAndAnimates() {
        run("player Eve");
        // The message is then handled as if Eve's client sent it, through a context that runs the
        // work at once and reports Eve as sender.
        ServerPlayer eve = host.server.getPlayerList().getPlayers().stream().filter(p -> p.getName().getString().equals("Eve")).findFirst().orElseThrow();
        // Eve's client answers the local player's request; the server passes it on.
        new PlayerDataSynchronizationMessage(player().getUUID(), "oldguns:akm", "oldguns:reloading", 3, -1, 5)
                .onServerReceived(host.server, context(eve), eve);
        // F5 switches to third person so Eve is drawn; four ticks let her emulated animation run
        // on from tick 5.
        run("tick", F5, "tick 4");
        // Eve's state is kept under her own UUID as an emulated AkmModel playing animation 3,
        // while the local player's pose is left alone.
        PlayerData data = ClientHandler.getPlayerData(eve.getUUID());
        assertTrue(data.getModel() instanceof AkmModel && data.getModel().isEmulatedModel());
        assertSame(PlayerPoses.RELOADING, data.getPose());
        assertSame(data.getModel().getAnimationByIndex(3), data.getModel().getAnimator().getAnimation());
        assertTrue(data.getModel().getAnimator().getTick() > 5);
        assertTrue(drawn("head (0.00, 0.00, 0.00) rot(34.4, 0.0, 0.0)"), "Eve is drawn reloading");
        assertNotSame(PlayerPoses.RELOADING, ClientHandler.getPlayerData(player().getUUID()).getPose());
        run(F5, F5, "tick");
    }

    /**
     * A minimal context: serverbound flow, the given sender, replies dropped.
     */
    private static IPayloadContext context(Player sender) {
        return new IPayloadContext() {
            public Player player() { return sender; }
            public PacketFlow flow() { return PacketFlow.SERVERBOUND; }
            // Running the task inline makes its effects visible before the next line; the returned
            // future is already complete.
            public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
            public void reply(CustomPacketPayload payload) { }
        };
    }
}
