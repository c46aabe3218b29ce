/*
 * Checks, through the host's text output, that each gun's hotbar item draws as a composite: its
 * body model joined by "+" to hammer, slider, silencer, mag and clip-round pieces, and that reload
 * and mag-out change that list. Tests give items, tick the host, then read one "guiitem" line per
 * item from a "draw". The baked helper checks the model manager's standalone models directly.
 */
package com.pritedex.oldguns;

import static org.junit.jupiter.api.Assertions.*;

import com.pritedex.oldguns.client.model.item.MagModModel;
import com.pritedex.oldguns.utils.Constants;

import java.util.Arrays;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** Issue 5: a gun shows its mag, hammer, slider and silencer outside first person. */
class CompositeModelTest extends HostHarness {

    /** The hotbar line of the item in the last frame: "guiitem id model pieces at x,y". */
    private static String hotbar(String item) {
        // Keeps the first draw line starting with "guiitem", the id and a space; the space stops
        // "oldguns:akm" from matching "oldguns:akm_mag". Throws if the item is not drawn.
        return Arrays.stream(run("draw").split("\n")).filter(l -> l.startsWith("guiitem " + item + " ")).findFirst().orElseThrow();
    }

    private static boolean baked(String id) {
        // True only if the parsed id is among the model manager's models under its standalone
        // model location.
        return mc().getModelManager().getModels().containsKey(ModelResourceLocation.standalone(ResourceLocation.parse(id)));
    }

    @Test
    void drawListsThePiecesOfEachGunsCompositeModel() {
        run("give oldguns:akm", "give oldguns:galil", "give oldguns:aks-74u", "give oldguns:makarov", "tick 2");
        assertTrue(hotbar("oldguns:akm").contains("model oldguns:item/akm+oldguns:item/special/akm_hammer"));
        // The space after silencer shows it is the last piece, just before " at".
        assertTrue(hotbar("oldguns:galil").contains("+oldguns:item/special/galil_hammer+oldguns:item/special/silencer "));
        assertTrue(hotbar("oldguns:aks-74u").contains("+oldguns:item/special/aks74_u_silencer "));
        assertTrue(hotbar("oldguns:makarov").contains("+oldguns:item/special/makarov_slider"));
        // The held gun's first-person model draws the plain body; the hammer is its own draw.
        assertTrue(run("draw").contains("item oldguns:akm model oldguns:item/akm at"));
        // SMALL_AMMO_CLIP_BULLET + 8 appends the number to the constant, so the round-8 piece must
        // be baked as well.
        assertTrue(baked(Constants.SILENCER) && baked(Constants.AKMHAMMER) && baked(Constants.SMALL_AMMO_CLIP_BULLET + 8));
    }

    @Test
    void reloadAndMagOutChangeTheComposite() {
        // The 600 ticks let the reload finish before the mag shows in the composite.
        run("give oldguns:akm", "give oldguns:akm_mag", "tick 2", "key reload", "tick 600");
        assertTrue(hotbar("oldguns:akm").contains("oldguns:item/akm+oldguns:item/akm_mag+oldguns:item/special/akm_hammer"));
        // Mag-out drops only the mag piece; the body and hammer are not checked here.
        run("key magout", "tick 300");
        assertFalse(hotbar("oldguns:akm").contains("akm_mag"));
    }

    @Test
    void clipRoundsShowAsFilled() {
        run("give oldguns:ammo_clip", "give oldguns:small_bullet 2", "tick 2", "key reload", "tick 400");
        // Halfway through loading, the first round piece already shows.
        assertTrue(hotbar("oldguns:ammo_clip").contains("model oldguns:item/ammo_clip+oldguns:item/special/small_bullet_clip_bullet_1"));
        run("tick 400");
        // The hotbar position pins the slot: slot 0 draws at 125,221 and slot 1, 20 pixels on, at
        // 145,221.
        assertTrue(hotbar("oldguns:ammo_clip").endsWith("small_bullet_clip_bullet_1+oldguns:item/special/small_bullet_clip_bullet_2 at 125,221"));

        // A big bullet loads the plain ammo_clip_bullet pieces rather than the small_bullet_clip
        // ones.
        run("give oldguns:ammo_clip", "give oldguns:big_bullet", "select 1", "tick 2", "key reload", "tick 400");
        assertTrue(run("draw").contains("guiitem oldguns:ammo_clip model oldguns:item/ammo_clip+oldguns:item/special/ammo_clip_bullet_1 at 145,221"));
    }

    @Test
    void aMagShowsItsOwnModel() {
        run("give oldguns:thompson_mag", "tick");
        assertTrue(hotbar("oldguns:thompson_mag").contains("model oldguns:item/thompson_mag at"));
        // The item renderer resolves the held mag stack to a MagModModel.
        assertInstanceOf(MagModModel.class, mc().getItemRenderer().getModel(held(), null, null, 0));
    }
}
