/*
 * Opens and works the gun crafting station, magazine, animation editor and debug data screens
 * through clicks, key presses and typing sent to the host. It then checks inventories, item bullet
 * counts, animator state and client debug settings. Debug screens open only with the debug config
 * on. Play mode and keyframe selection are static, so leaveDebugOff resets both after each test.
 * Config values, shared models and the default locale that tests change are restored in finally
 * blocks or cleared by hand.
 */
package com.pritedex.oldguns;

import static org.junit.jupiter.api.Assertions.*;

import com.pritedex.oldguns.client.animation.Animator;
import com.pritedex.oldguns.client.animation.Keyframe;
import com.pritedex.oldguns.client.animation.gui.DataManagerGui;
import com.pritedex.oldguns.client.animation.gui.NewAnimationGui;
import com.pritedex.oldguns.client.gui.GunCraftingStationGui;
import com.pritedex.oldguns.client.gui.MagGui;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.common.container.MagContainer;
import com.pritedex.oldguns.config.Config;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import java.util.List;
import java.util.Locale;

import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Issues 7, 10 and 11: the crafting station, magazine, animation editor and debug data screens open and work. */
class ScreensTest extends HostHarness {

    @AfterEach
    void leaveDebugOff() {
        // Debug is turned off and any screen closed so the debug keys stay inert in the next test;
        // the static play mode and selection would otherwise carry over.
        run("config Debug config.do debug stuff false", "close");
        NewAnimationGui.setPlayMode(0);
        NewAnimationGui.getSelectedKeyframes().clear();
    }

    private static int count(net.minecraft.world.item.Item item) {
        // Sums stack sizes over the main inventory list only.
        return player().getInventory().items.stream().filter(s -> s.is(item)).mapToInt(s -> s.getCount()).sum();
    }

    @Test
    void stationListsRecipesAndCraftsOnlyWithTheIngredients() {
        // Places the station and uses it to open its screen.
        run("place oldguns:gun_crafting_station", "use");
        assertInstanceOf(GunCraftingStationGui.class, mc().screen);
        // Each tab click is followed by a tick and a draw so the listed items can be read from the
        // output.
        assertTrue(run("click 115 97", "tick", "draw").contains("guiitem oldguns:shotgun_bullet x"), "ammo tab");
        assertTrue(run("click 115 79", "tick", "draw").contains("guiitem oldguns:thompson_mag"), "mag tab");
        int metal = Config.SERVER.akm.metal.get(), wood = Config.SERVER.akm.wood.get();
        String recipe = run("click 115 61", "click 140 60", "tick", "draw");
        // The AKM recipe lists iron ingots in the configured metal count.
        assertTrue(recipe.contains("guiitem minecraft:iron_ingot x" + metal) && recipe.contains("guiitem oldguns:akm model"), recipe);

        // With an empty inventory crafting sends no craft_item.
        assertFalse(run("click 270 55", "tick 2").contains("craft_item"), "nothing to craft with");
        run("give minecraft:iron_ingot 64", "give minecraft:oak_planks 20", "tick");
        // Clicking the picked recipe again deselects it, so crafting sends nothing; the next click
        // picks it once more and crafting goes through.
        assertFalse(run("click 140 60", "click 270 55", "tick 2").contains("craft_item"), "the recipe unpicked");
        assertTrue(run("click 140 60", "click 270 55", "tick 2").contains("oldguns:craft_item"));
        // Worked numbers: 64 iron minus the configured metal, 20 planks minus the configured wood,
        // and exactly one AKM.
        assertEquals(64 - metal, count(Items.IRON_INGOT));
        assertEquals(20 - wood, count(Items.OAK_PLANKS));
        assertEquals(1, count(ItemRegistries.AKM.get()));
    }

    @Test
    void stationAmmoTakesGunpowderNotPlanks() {
        run("place oldguns:gun_crafting_station", "use", "click 115 97", "click 140 60"); // ammo tab, small bullet
        run("give minecraft:iron_ingot 10", "give minecraft:oak_planks 10", "tick");
        // Iron and planks alone, without gunpowder, craft no small bullets.
        assertFalse(run("click 270 55", "tick 2").contains("craft_item"), "planks are not gunpowder");
        run("give minecraft:gunpowder 10", "tick");
        assertTrue(run("click 270 55", "tick 2").contains("oldguns:craft_item"));
        assertEquals(10 - Config.SERVER.smallBulletMetal.get(), count(Items.IRON_INGOT));
        assertEquals(10 - Config.SERVER.smallBulletGunpowder.get(), count(Items.GUNPOWDER));
        // The planks stay at 10, and the output is the configured result count.
        assertEquals(10, count(Items.OAK_PLANKS));
        assertEquals(Config.SERVER.smallBulletCraftingResult.get(), count(ItemRegistries.SmallBullet.get()));
    }

    @Test
    void magazineLoadedThroughItsScreenFeedsTheGun() {
        run("give oldguns:akm_mag", "give oldguns:medium_bullet 40", "use");
        assertInstanceOf(MagGui.class, mc().screen);
        assertInstanceOf(MagContainer.class, player().containerMenu);
        // The AKM mag takes 30 of the 40 medium rounds, leaving 10 in the inventory.
        run("click 159 187", "click 177 67", "close"); // the rounds onto the mag's bullet slot
        assertEquals(30, NBTUtils.getBullets(held()));
        assertEquals(10, count(ItemRegistries.MediumBullet.get()));

        // select 2 picks the AKM; the long tick lets the reload finish, and the gun takes the
        // mag's 30 rounds.
        run("give oldguns:akm", "select 2", "tick 2", "key reload", "tick 1500");
        assertEquals(30, NBTUtils.getBullets(held()));
        String out = run("spawn minecraft:zombie 4", "press left", "tick 60", "release left", "tick");
        assertTrue(out.contains("[hurt] zombie"), out);
        // Sixty ticks of held fire must spend at least two rounds, so under 29 of 30 remain.
        assertTrue(NBTUtils.getBullets(held()) < 29, "several rounds fired");
    }

    @Test
    void magazineSlotTakesOnlyItsBulletTypeUpToItsCapacity() {
        run("give oldguns:akm_mag", "give oldguns:small_bullet 10", "give oldguns:medium_bullet 40", "use");
        run("click 159 187", "click 177 67", "click 159 187"); // small rounds refused, put back
        // Slot 1 still holds all 10 small rounds.
        assertEquals(10, player().getInventory().getItem(1).getCount());
        // Capacity drops to 5 through config; the finally restores 30 for the other tests.
        run("config Mags.AkmMag.AkmMagBullets 5");
        try {
            run("click 177 187", "click 177 67");
            assertEquals(5, NBTUtils.getBullets(held()));
            run("click 177 67", "click 177 67"); // the rest out and in again: a full mag takes none
            assertEquals(5, NBTUtils.getBullets(held()));
            run("close");
            // 40 medium rounds minus the 5 loaded leaves 35; the small rounds are unchanged.
            assertEquals(35, count(ItemRegistries.MediumBullet.get()));
            assertEquals(10, count(ItemRegistries.SmallBullet.get()));
        } finally {
            run("config Mags.AkmMag.AkmMagBullets 30");
        }
    }

    @Test
    void editorPlaysStepsLoopsAndBuildsCycles() {
        run("give oldguns:kar98k", "tick 2", "key animation_editor", "tick");
        // With debug off the editor key opens no screen.
        assertNull(mc().screen, "debug keys do nothing with debug off");
        run("config Debug config.do debug stuff true", "key animation_editor", "tick");
        NewAnimationGui gui = assertInstanceOf(NewAnimationGui.class, mc().screen);
        Animator animator = gui.getModel().getAnimator();
        // The editor works on the held gun's live model, the same instance the client handler
        // uses.
        assertSame(ClientEventHandler.getClientHandler().getModel(), gui.getModel());

        run("click 45 210", "click 75 92", "click 45 92", "tick 10"); // Reload, Run, Ply
        assertEquals("Reload", animator.getAnimation().getName());
        assertTrue(animator.getTick() > 0);
        assertEquals(0, gui.getTickMarker().getVisualTick(), "the marker follows playback only with ShouldLerp");
        run("click 50 150", "tick 5", "click 15 92", "tick"); // ShouldLerp on, Stp
        // Stp pauses playback: the tick holds over 5 more ticks, and with ShouldLerp on the marker
        // shows its whole part.
        float paused = animator.getTick();
        run("tick 5");
        assertEquals(paused, animator.getTick());
        assertEquals((int) paused, gui.getTickMarker().getVisualTick());
        run("click 45 112"); // Nxt
        // Nxt moves to the next whole tick: a pause at 12.4 would move to 13.0.
        assertEquals((float) Math.floor(paused) + 1, animator.getTick());
        run("click 40 132");
        assertEquals(1, NewAnimationGui.getPlayMode(), "Loop");

        int duration = animator.getAnimation().getDuration();
        // Entering cycles and building must make the animation longer than before.
        assertFalse(run("click 50 30", "keypress 341+65", "type 3a.", "click 20 10", "tick").contains("error"), "Cycles 3, Build");
        assertTrue(animator.getAnimation().getDuration() > duration);
    }

    @Test
    void editorAddsEditsMovesCopiesPastesDeletesAndSaves() {
        run("config Debug config.do debug stuff true", "give oldguns:akm", "tick 2", "key animation_editor", "tick");
        NewAnimationGui gui = assertInstanceOf(NewAnimationGui.class, mc().screen);
        // With no animation chosen, these key presses must not raise an error.
        assertFalse(run("keypress 259", "keypress -1").contains("error"), "no animation loaded, an unknown key");
        run("click 45 170", "click 75 92", "click 45 112", "click 45 112", "tick"); // Look, Run, two steps
        run("click 167 15", "tick"); // add a translation on "aim" at visual tick 2
        List<Keyframe> aim = gui.getModel().getAnimator().getAnimation().getPartHandlers().get(gui.getModel().getPart("aim")).getTranslations();
        // The new translation is found by tick 2 and kept by reference, so later edits can be
        // checked on the same object.
        Keyframe kf = aim.stream().filter(k -> k.getTick() == 2).findFirst().orElseThrow();
        run("click 212 16", "tick"); // select it
        assertTrue(run("draw").contains("fill 206,10 to 218,22 color #ff33ff33"), "the selected tile is drawn brighter");
        run("click 167 35", "keypress 341+65", "keypress 341+65"); // a rotation on the same tick, Ctrl+A twice
        // Exactly two keyframes are selected, the translation and the rotation.
        assertEquals(2, NewAnimationGui.getSelectedKeyframes().size());
        run("click 212 16", "click 212 16"); // the translation alone
        // Each field is cleared with select-all and typed into; the tick field is confirmed three
        // times and the keyframe ends on the last value, 8.
        String out = run("click 50 10", "keypress 341+65", "type 1.5.", "keypress 259", "click 50 30", "keypress 341+65", "type -2",
                "click 50 50", "keypress 341+65", "type 0.25", "click 50 70", "keypress 341+65", "type easeInOutSine",
                "click 150 130", "keypress 341+65", "type 2", "keypress 257", "keypress 341+65", "type 1/2", "keypress 257",
                "keypress 341+65", "type 8", "keypress 257", "tick");
        assertFalse(out.contains("error"), out);
        // The keyframe is still an element of the list after its tick changed.
        assertTrue(aim.contains(kf), "moving a keyframe onto its own tick keeps it");
        assertEquals(8, kf.getTick());
        assertEquals(1.5f, kf.getVec().x);
        assertEquals(-2f, kf.getVec().y);
        assertEquals(0.25f, kf.getVec().z);
        assertEquals("easeInOutSine", kf.getEasing());

        run("click 420 105", "keypress 341+67", "click 183 15", "drag 300 15", "keypress 341+86", "tick"); // copy, marker to 10, paste
        // The paste lands on the marker's tick 10 with the copied x of 1.5.
        assertTrue(aim.stream().anyMatch(k -> k.getTick() == 10 && k.getVec().x == 1.5f));
        run("click 308 16", "keypress 259", "tick"); // select the pasted one, delete
        assertTrue(aim.stream().noneMatch(k -> k.getTick() == 10));

        run("click 5 112"); // Save
        // Save puts generated code on the clipboard; the edited keyframe shows as a translate call
        // with its tick, easing and vector.
        assertTrue(run("clipboard").contains(".translate(getPart(\"aim\"), 8, \"easeInOutSine\", 1.5f, -2.0f, 0.25f)"));
        // The model's animation is shared with later tests, so the added keyframes are removed by
        // hand.
        aim.remove(kf);
        gui.getModel().getAnimator().getAnimation().getPartHandlers().get(gui.getModel().getPart("aim")).getRotations().clear();
    }

    @Test
    void dataScreenSetsTheDebugSettings() {
        ClientHandler client = ClientEventHandler.getClientHandler();
        // These settings live on the shared client handler; they are saved here and restored in
        // finally.
        float translation = client.getTranslationStep(), rotation = client.getRotationStep();
        boolean display = client.isDisplayMode(), rotationMode = client.isRotationMode(), renderDefault = client.shouldRenderDefault();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
        try {
            run("config Debug config.do debug stuff true", "key data_manager", "tick");
            assertInstanceOf(DataManagerGui.class, mc().screen);
            assertFalse(run("click 150 30", "keypress 341+65", "type 0.05.", "keypress 257").contains("error"));
            run("keypress 259", "keypress 257",
                    "click 150 60", "keypress 341+65", "type 10", "keypress 257",
                    "click 150 90", "click 150 120", "click 150 150");
            assertEquals(0.05f, client.getTranslationStep());
            // The step is entered in degrees and stored in radians: 10° is about 0.1745.
            assertEquals(Math.toRadians(10), client.getRotationStep(), 1e-6);
            assertTrue(client.isDisplayMode() && client.isRotationMode() && client.shouldRenderDefault());
            // On reopening, the stored radians are shown in degrees again, which prints 9.9999
            // rather than 10.
            assertTrue(run("close", "key data_manager", "tick", "draw").contains("\"9.9999\" at 117,56"), "shown in degrees");
        } finally {
            // Restoring every setting and the locale keeps later tests on the defaults.
            client.setTranslationStep(translation);
            client.setRotationStep(rotation);
            client.setDisplayMode(display);
            client.setRotationMode(rotationMode);
            client.setRenderDefault(renderDefault);
            Locale.setDefault(locale);
        }
    }
}
