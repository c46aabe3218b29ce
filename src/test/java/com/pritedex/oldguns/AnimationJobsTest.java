/*
 * Drives the scripted host with text commands such as give, select, tick, key and draw, then reads
 * the held gun's client model, its animator and the bullet and mag data on the held stack. Helpers
 * return the current model and animation name and tick until the animator clears, so each test can
 * play a whole animation before checking its result.
 */
package com.pritedex.oldguns;

import static org.junit.jupiter.api.Assertions.*;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Animator;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels.AkmModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Issue 3: a held gun gets its model and plays its animations, through the example host. */
class AnimationJobsTest extends HostHarness {

    /**
     * Reads the model the client handler holds now; it is null when the selected item has no gun
     * model, as the last step of the first test shows.
     */
    private static JgModel<?> model() {
        return ClientEventHandler.getClientHandler().getModel();
    }

    /**
     * The playing animation's name, or null when the animator has none, which is how tests see
     * that a key started nothing.
     */
    private static String animation() {
        Animation a = model().getAnimator().getAnimation();
        return a == null ? null : a.getName();
    }

    /** Ticks until the held model's animation ends; returns what was printed. */
    private static String idle() {
        StringBuilder out = new StringBuilder();
        // The 5000-pass cap stops the loop even when an animation never clears; the output of a
        // last "tick 2" command is appended, so sounds near the end are captured.
        for (int n = 0; model().getAnimator().getAnimation() != null && n < 5000; n++) out.append(run("tick"));
        return out + run("tick 2");
    }

    private static int count(Item item) {
        // Sums counts over every matching stack, so rounds split across several slots count as one
        // total.
        return player().getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private static boolean hasAkmMag(int bullets) {
        return player().getInventory().items.stream().anyMatch(s -> s.is(ItemRegistries.AKMMAG.get()) && NBTUtils.getBullets(s) == bullets);
    }

    private static void fitAkmMag(int bullets) {
        // Writes the mag straight onto the held stack's data, skipping the reload animation, then
        // ticks once.
        NBTUtils.setMag(held(), "oldguns:akm_mag");
        NBTUtils.setBullets(held(), bullets);
        run("tick");
    }

    @Test
    void holdingAGunGetsItsModelAndAnotherItemDropsIt() {
        run("give oldguns:makarov", "give oldguns:akm", "give oldguns:akm_mag", "tick");
        JgModel<?> makarov = model();
        assertEquals("MakarovModel", makarov.getClass().getSimpleName());
        // Zeroing the slider first means the 0.12 read later can only come from onSetModel running
        // again when the Makarov is reselected.
        makarov.getPart("slider").getDtransform().reset();
        run("select 1", "tick");
        assertInstanceOf(AkmModel.class, model());
        run("select 0", "tick");
        assertSame(makarov, model(), "one model per item");
        assertEquals(0.12f, makarov.getPart("slider").getDtransform().z, "onSetModel ran: an empty Makarov holds its slider back");
        run("select 2", "tick");
        assertNull(model());
    }

    @Test
    void reloadFitsMagsAndLoadsRoundsUpToCapacity() {
        run("give oldguns:akm", "give oldguns:akm_mag", "give oldguns:akm_mag");
        // Slot 1 holds a 25-round mag and slot 2 a 17-round one; the first reload fits the first
        // in slot order, the second swaps it for the 17.
        NBTUtils.setBullets(player().getInventory().getItem(1), 25);
        NBTUtils.setBullets(player().getInventory().getItem(2), 17);
        run("tick", "key reload");
        assertEquals("Reload no mag", animation());
        idle();
        assertEquals("oldguns:akm_mag", NBTUtils.getMagPath(held()));
        assertEquals(25, NBTUtils.getBullets(held()));
        assertTrue(player().getInventory().getItem(1).isEmpty(), "the fitted mag leaves the inventory");
        run("key reload");
        assertEquals("Reload with mag", animation());
        idle();
        assertEquals(17, NBTUtils.getBullets(held()));
        assertEquals(1, count(ItemRegistries.AKMMAG.get()));
        assertTrue(hasAkmMag(25), "the old mag comes back");

        // Round by round: a partly loaded revolver takes only what fits; the Olympia takes its one carried shell.
        player().getInventory().items.replaceAll(s -> ItemStack.EMPTY);
        run("give oldguns:revolver", "give oldguns:medium_bullet 4", "tick", "key reload");
        idle();
        assertEquals(4, NBTUtils.getBullets(held()));
        // Worked numbers: the revolver holds 4, nine more rounds are given, the reload loads 2 to
        // reach 6, leaving 9 - 2 = 7 in the inventory.
        run("give oldguns:medium_bullet 9", "tick", "key reload");
        idle();
        assertEquals(6, NBTUtils.getBullets(held()));
        assertEquals(7, count(ItemRegistries.MediumBullet.get()));
        run("give oldguns:olympia72", "give oldguns:shotgun_bullet", "select 2", "tick", "key reload");
        idle();
        assertEquals(1, NBTUtils.getBullets(held()));
        assertEquals(0, count(ItemRegistries.ShotgunBullet.get()));
        run("key reload", "tick");
        assertNull(animation(), "nothing to load, nothing plays");

        // The bullets leave the inventory before the insert tick: the clip loads none for free.
        player().getInventory().items.replaceAll(s -> ItemStack.EMPTY);
        run("select 0", "give oldguns:ammo_clip", "give oldguns:big_bullet 2", "tick", "key reload", "tick");
        // Removing the two big bullets from slot 1 once the reload has started is what the
        // zero-bullet assertion below checks against.
        player().getInventory().setItem(1, ItemStack.EMPTY);
        idle();
        assertEquals(0, NBTUtils.getBullets(held()));
    }

    @Test
    void lookKickbackAndMagOutKeysPlayOnlyWhenIdle() {
        run("give oldguns:akm", "give oldguns:akm_mag", "give oldguns:kar98k", "tick");
        fitAkmMag(7);
        run("key look");
        assertEquals("Look", animation());
        // Kickback, reload and mag-out are all pressed while Look plays; the animation name
        // staying Look shows each was ignored.
        run("tick", "key kickback", "key reload", "key magout", "tick");
        assertEquals("Look", animation(), "keys do nothing while another animation plays");
        idle();
        run("key kickback");
        assertEquals("Hit", animation());
        assertTrue(idle().contains("[sound] oldguns:swing"));
        run("key magout");
        assertEquals("Mag out", animation());
        idle();
        // Mag out leaves an empty mag path on the gun and puts the 7-round mag back in the
        // inventory.
        assertEquals("", NBTUtils.getMagPath(held()));
        assertTrue(hasAkmMag(7));
        // Slot 2 holds the kar98k, which has had no mag fitted, so mag-out starts nothing.
        run("select 2", "tick", "key magout", "tick");
        assertNull(animation(), "a gun without a mag does nothing");
    }

    @Test
    void animationPlaysOverTicksWithItsEventsAndEndsAtRest() {
        run("give oldguns:akm", "give oldguns:akm_mag", "tick");
        fitAkmMag(5);
        // A draw at rest prints the arm lines and item lines; gun and mag then share the same
        // position and rotation.
        String rest = run("draw");
        assertTrue(rest.contains("arm right at") && rest.contains("arm left at"), rest);
        assertEquals(at(rest, "model oldguns:item/akm "), at(rest, "model oldguns:item/akm_mag "));

        run("key reload");
        String out = run("tick 100"); // 0.2 animation ticks a frame: tick 20
        assertTrue(out.contains("[sound] oldguns:galilmagout"), out);
        assertFalse(out.contains("galilmagin"));
        String mid = run("draw");
        assertNotEquals(at(mid, "model oldguns:item/akm "), at(mid, "model oldguns:item/akm_mag "), "the left hand pulls the mag away");
        assertTrue(idle().contains("[sound] oldguns:galilmagin"));
        // After the animation ends each part's animation transform is back to all zeros, checked
        // part by part by name.
        for (JgModelPart part : model().getParts().values()) {
            JgModelPart.Transform t = part.getAnimTransform();
            assertArrayEquals(new float[6], new float[] {t.x, t.y, t.z, t.rx, t.ry, t.rz}, part.getName());
        }
    }

    /** The "at (x, y, z) rot(...)" of the frame line drawing that model. */
    private static String at(String frame, String model) {
        // Takes the first line starting with "item " that names the model and keeps the text from
        // " at " up to " none"; orElseThrow fails the test when no such line exists.
        String line = Arrays.stream(frame.split("\n")).filter(l -> l.startsWith("item ") && l.contains(model)).findFirst().orElseThrow();
        return line.substring(line.indexOf(" at "), line.indexOf(" none"));
    }

    @Test
    void playingWritesTheEasedValueOfTheSegmentsLaterKeyframe() {
        run("give oldguns:akm", "tick");
        JgModelPart part = model().getPart("mag");
        // Each segment uses the easing of its later keyframe: ticks 0 to 10 ease with
        // easeInOutSine, ticks 10 to 20 with easeInBack.
        Animation anim = new Animation("Test")
                .translate(part, 0, "easeOutExpo", 0, 0, 0)
                .translate(part, 10, "easeInOutSine", 1, 0, 0)
                .translate(part, 20, "easeInBack", 3, 0, 0).end();
        Animator animator = model().getAnimator();
        animator.setAnimation(anim);
        animator.play();
        run("tick 10"); // tick 2
        // At tick 2 the first segment is at 0.2 of its length, so x = (1 - cos(0.2π)) / 2 ≈ 0.095.
        assertEquals((1 - Math.cos(0.2 * Math.PI)) / 2, part.getAnimTransform().x, 1e-3);
        run("tick 65"); // tick 15: easeInBack(0.5) from 1 to 3
        double c1 = 1.70158;
        // easeInBack at 0.5 gives 2.70158 × 0.125 - 1.70158 × 0.25 ≈ -0.088, so x = 1 + 2 × -0.088
        // ≈ 0.82, overshooting below the segment start.
        assertEquals(1 + 2 * ((c1 + 1) * 0.125 - c1 * 0.25), part.getAnimTransform().x, 1e-3);
        idle();
        assertEquals(0, part.getAnimTransform().x);
    }

    @Test
    void repetitiveCycleReplaysItsLapsAndShiftsTheRest() {
        run("give oldguns:akm", "tick");
        JgModelPart part = model().getPart("mag");
        RepetitiveAnimation anim = new RepetitiveAnimation("Test")
                .translate(part, 0, "empty", 0, 0, 0)
                .translate(part, 10, "empty", 1, 0, 0, true)
                .translate(part, 15, "empty", 2, 0, 0)
                .translate(part, 20, "empty", 1, 0, 0, true)
                .translate(part, 30, "empty", 0, 0, 0).end();
        // A lap runs from the keyframe before the opening one to the closing one: 20 ticks.
        anim.setCycles(2);
        anim.build();
        // Worked numbers: the base 30 ticks plus two 20-tick laps give 30 + 2 × 20 = 70.
        assertEquals(70, anim.getDuration());
        // The keyframe at 15 is found at tick 55 once the laps shift it, but not at 75, which is
        // past the 70-tick end.
        assertTrue(anim.isTick(15, 55) && !anim.isTick(15, 75));
        Animator animator = model().getAnimator();
        animator.setAnimation(anim);
        animator.play();
        run("tick 225"); // tick 45: between laps the value holds
        assertEquals(1, part.getAnimTransform().x, 1e-3);
        run("tick 50"); // tick 55: the middle of the third lap
        assertEquals(2, part.getAnimTransform().x, 1e-3);
        idle();
        // Building again with another count first undoes the old laps.
        anim.setCycles(0);
        anim.build();
        // Rebuilding with zero cycles brings the duration back to 30 and the part's translation
        // list back to its five written keyframes.
        assertEquals(30, anim.getDuration());
        assertEquals(5, anim.getPartHandlers().get(part).getTranslations().size());
    }

    @Test
    void buildingFindsCyclesInEachListAndEachCyclesOwnLaps() {
        run("give oldguns:akm", "tick");
        JgModelPart part = model().getPart("mag");
        // One repetitive translation and one repetitive rotation close no cycle.
        RepetitiveAnimation lone = new RepetitiveAnimation("Test")
                .translate(part, 5, "empty", 1, 0, 0, true)
                .rotate(part, 10, "empty", 1, 0, 0, true).end();
        lone.setCycles(1);
        lone.build();
        // With no closed cycle nothing is added, so the duration stays at the last keyframe's
        // tick, 10.
        assertEquals(10, lone.getDuration());

        // Two 20-tick cycles, one lap each: built again, the old laps go before the new come.
        RepetitiveAnimation two = new RepetitiveAnimation("Test")
                .translate(part, 10, "empty", 1, 0, 0, true)
                .translate(part, 20, "empty", 2, 0, 0, true)
                .translate(part, 30, "empty", 3, 0, 0, true)
                .translate(part, 40, "empty", 4, 0, 0, true).end();
        two.setCycles(1);
        two.build();
        two.build();
        // Four written keyframes plus four from the laps make 8, the same after the second build
        // as after the first.
        assertEquals(8, two.getPartHandlers().get(part).getTranslations().size());
        assertEquals(80, two.getDuration());
    }
}
