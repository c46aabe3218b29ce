/*
 * Checks the common side through the same scripted host: registry contents and payload ids after
 * loading, set messages changing the server's copy of the held stack, the gun cancelling vanilla
 * punches and block breaking while mod melee damage still applies, the player data attachment
 * surviving a save and load, and config defaults with range checks.
 */
package com.pritedex.oldguns;

import static org.junit.jupiter.api.Assertions.*;

import com.pritedex.oldguns.common.damagetypes.DamageTypes;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.common.item.bullets.BulletItem;
import com.pritedex.oldguns.common.network.*;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.registries.AttachmentRegistries;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.registries.SoundRegistries;
import com.pritedex.oldguns.server.JgPlayerData;
import com.pritedex.oldguns.utils.NBTUtils;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.Test;

/** Issue 2: the mod loads and its common side works, through the example host. */
class CommonSideTest extends HostHarness {

    @Test
    void modLoadsItsContentConfigsAndPayloads() {
        long guns = BuiltInRegistries.ITEM.stream().filter(i -> i instanceof JgGunItem).count();
        long mags = BuiltInRegistries.ITEM.stream().filter(i -> i instanceof MagItem).count();
        long bullets = BuiltInRegistries.ITEM.stream().filter(i -> i instanceof BulletItem).count();
        assertEquals(22, guns); // 21 guns and the ammo clip
        assertEquals(13, mags);
        assertEquals(4, bullets);
        assertEquals("oldguns:akm", BuiltInRegistries.ITEM.getKey(ItemRegistries.AKM.get()).toString());
        assertEquals(55, SoundRegistries.SOUNDS.getEntries().size());
        // containsAll only asks that these ids are among the registered payloads, so further
        // payloads do not fail the test.
        assertTrue(NetworkRegistry.getPayloads().keySet().stream().map(Object::toString).toList().containsAll(List.of("oldguns:playsound",
                "oldguns:restore_mag", "oldguns:set_bullet_path", "oldguns:set_bullets", "oldguns:set_loaded", "oldguns:set_mag",
                "oldguns:set_old_bullets", "oldguns:set_special_bullet_path", "oldguns:craft_item", "oldguns:player_pose_changed",
                "oldguns:request_player_data_synchronization", "oldguns:player_data_synchronization")));
        // The mod container carries exactly two configs.
        assertEquals(2, host.container.getConfigs().size());
        // The tab is found as whichever creative tab displays the AKM; orElseThrow fails the test
        // when none does.
        CreativeModeTab combat = BuiltInRegistries.CREATIVE_MODE_TAB.stream()
                .filter(t -> t.getDisplayItems().stream().anyMatch(s -> s.is(ItemRegistries.AKM.get()))).findFirst().orElseThrow();
        assertTrue(combat.getDisplayItems().size() >= 39);
        assertTrue(run("status").contains("payloads: ["));
    }

    @Test
    void setMessagesChangeTheServerStackThroughTheirCodecs() {
        run("give oldguns:akm", "give oldguns:ammo_clip", "tick");
        // Each batch of messages is followed by a tick before the held stack is read.
        Networking.sendToServer(new SetMagMessage("oldguns:akm_mag", 30));
        Networking.sendToServer(new SetLoadedMessage(true));
        Networking.sendToServer(new SetOldBulletsMessage(4));
        run("tick");
        assertEquals("oldguns:akm_mag", NBTUtils.getMagPath(held()));
        assertEquals(30, NBTUtils.getBullets(held()));
        assertTrue(NBTUtils.isLoaded(held()));
        assertEquals(4, NBTUtils.getOldBullets(held()));
        Networking.sendToServer(new SetBulletsMessage(12));
        run("tick");
        assertEquals(12, NBTUtils.getBullets(held()));

        // RestoreMag gives the mag back into the free slot the client names, or drops it when there is none.
        Networking.sendToServer(new RestoreMagMessage("oldguns:akm_mag", 7, 5));
        Networking.sendToServer(new RestoreMagMessage("oldguns:akm_mag", 3, -1));
        String out = run("tick");
        ItemStack back = player().getInventory().getItem(5);
        assertTrue(back.is(ItemRegistries.AKMMAG.get()));
        assertEquals(7, NBTUtils.getBullets(back));
        assertTrue(out.contains("drop"), out);
        assertEquals("oldguns:akm_mag", NBTUtils.getMagPath(held()), "restoring the old mag leaves the gun's new one");

        // Slot 1 holds the ammo clip, so the two path messages write onto it.
        run("select 1");
        Networking.sendToServer(new SetBulletPathMessage("oldguns:big_bullet"));
        Networking.sendToServer(new SetSpecialBulletPathMessage("oldguns:item/special/ammo_clip_bullet_"));
        run("tick");
        assertEquals("oldguns:big_bullet", NBTUtils.getBulletPath(held()));
        assertEquals("oldguns:item/special/ammo_clip_bullet_", NBTUtils.getSpecialBulletPath(held()));

        Networking.sendToServer(new PlaySoundMessage(SoundRegistries.SWING.get(), 1, 2, 3));
        // The printed sound carries the coordinates the message gave.
        assertTrue(run("tick").contains("[sound] oldguns:swing at 1"));
    }

    @Test
    void holdingAGunCancelsBlockBreakingAndPunchingButNotModMelee() {
        // The zombie is spawned and left-clicked while the AKM is held; its health staying full
        // shows the punch was cancelled.
        run("give oldguns:akm", "spawn minecraft:zombie 2", "tick", "press left", "tick", "release left");
        LivingEntity zombie = (LivingEntity) host.server.overworld().getAllEntities().stream()
                .filter(e -> !(e instanceof ServerPlayer)).findFirst().orElseThrow();
        assertEquals(zombie.getMaxHealth(), zombie.getHealth());
        // Hurting it directly with the mod's melee damage type still takes off exactly 5.
        zombie.hurt(DamageTypes.meleeDmg(zombie.level()), 5f);
        assertEquals(zombie.getMaxHealth() - 5f, zombie.getHealth());

        // With an empty hand the same punch and break go through.
        run("select 3", "tick", "press left", "tick", "release left");
        assertTrue(zombie.getHealth() < zombie.getMaxHealth() - 5f);

        zombie.discard();
        run("select 0", "place minecraft:stone", "tick", "press left", "tick", "release left");
        // With the AKM held the placed stone survives the same press and release.
        assertTrue(host.server.overworld().getBlocks().values().stream().anyMatch(b -> !b.isAir()), "the block stays");
        run("select 3", "tick", "press left", "tick", "release left");
        assertTrue(host.server.overworld().getBlocks().values().stream().allMatch(b -> b.isAir()), "the block breaks");
    }

    @Test
    void playerDataAttachmentIsSavedAndLoadedWithThePlayer() {
        JgPlayerData data = player().getData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get());
        data.setModel("oldguns:akm");
        data.setPose("oldguns:aiming");
        data.setAnimationIndex(2);
        CompoundTag saved = player().serializeAttachments(host.server.registryAccess());
        // A fresh player with a random UUID receives the saved attachments, so the values read
        // back can only come from the serialized tag.
        ServerPlayer loaded = new ServerPlayer(host.server, host.server.overworld(), new GameProfile(UUID.randomUUID(), "Loaded"));
        loaded.deserializeAttachments(host.server.registryAccess(), saved);
        JgPlayerData read = loaded.getData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get());
        assertEquals("oldguns:akm", read.getModel());
        assertEquals("oldguns:aiming", read.getPose());
        assertEquals(2, read.getAnimationIndex());
    }

    @Test
    void configGivesEachGunsAndMagsDefaultsWithinTheirRanges() {
        assertEquals(8.0, Config.SERVER.akm.damage.get());
        assertEquals(30, Config.SERVER.akmMag.bullets.get());
        assertEquals(3, Config.SERVER.akm.shootTime.get());
        // 20001 is outside the allowed range, so the command reports an error and the damage stays
        // at its default 8.
        assertTrue(run("config Guns.Akm.AkmDamage 20001").contains("error"), "out of range is refused");
        assertEquals(8.0, Config.SERVER.akm.damage.get());
        run("config Guns.Akm.AkmDamage 12");
        assertEquals(12.0, Config.SERVER.akm.damage.get());
        // Config.SERVER is static, so the damage is put back to 8 for any test that runs after
        // this one.
        run("config Guns.Akm.AkmDamage 8");
    }
}
