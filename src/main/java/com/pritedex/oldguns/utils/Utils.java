package com.pritedex.oldguns.utils;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Keyframe;
import com.pritedex.oldguns.client.animation.ModelPartKeyframesHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.PlaySoundMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.List;

/**
 * Small helpers. handStack and playSoundOnServer act for the local player (client only).
 */
public class Utils {

    /**
     * Client only: fails when there is no local player.
     */
    public static ItemStack handStack() {
        return Minecraft.getInstance().player.getMainHandItem();
    }

    /**
     * The item's registry id, e.g. "oldguns:akm_mag".
     */
    public static String item(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    /**
     * Asks the server to play the sound at the local player, for the players nearby.
     */
    public static void playSoundOnServer(SoundEvent sound) {
        Player p = Minecraft.getInstance().player;
        // Coordinates go as floats, so they lose precision far from the origin.
        Networking.sendToServer(new PlaySoundMessage(sound, (float) p.getX(), (float) p.getY(), (float) p.getZ()));
    }

    /**
     * a followed by b: [1, 2] and [3] give [1, 2, 3]. Two lists of (slot, count) pairs stay in
     * pairs.
     */
    public static int[] mixIntArrays(int[] a, int[] b) {
        int[] result = new int[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * Whether the text is a plain decimal number, such as "1.5", "-2", "3." or ".5"; "-", "." and
     * "1.5." are not.
     */
    public static boolean isNumber(String text) {
        // matches needs the whole text to match, so " 1" and "1e3" are refused.
        return text.matches("-?(\\d+\\.?\\d*|\\.\\d+)");
    }

    /**
     * Whether the point (mx, my) lies in the rectangle at (x, y) of size w by h.
     */
    public static boolean collides(double x, double y, double w, double h, double mx, double my) {
        // Left and top edges count as inside, right and bottom as outside, so two adjacent
        // rectangles never both claim a point.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Removes any keyframe on that tick from the handler's translation or rotation list.
     */
    public static void tryToRemoveKeyframe(ModelPartKeyframesHandler handler, int tick, boolean translate) {
        List<Keyframe> keyframes = translate ? handler.getTranslations() : handler.getRotations();
        // Every keyframe on the tick goes, not only the first.
        keyframes.removeIf(kf -> kf.getTick() == tick);
    }

    /**
     * Every channel of the playing animation with no keyframe on kf's tick gets a copy of its
     * latest earlier keyframe there, so the other parts hold still up to that tick. A null kf
     * does nothing.
     */
    public static void tryToAddPrevKeyframes(Keyframe kf, JgModel<?> model) {
        Animation animation = model.getAnimator().getAnimation();
        // With no animation playing there is nothing to fill.
        if (kf == null || animation == null) return;
        for (ModelPartKeyframesHandler handler : animation.getPartHandlers().values()) {
            // Translations and rotations are filled separately, each from its own earlier
            // keyframe.
            addPrevKeyframe(handler.getTranslations(), kf.getTick());
            addPrevKeyframe(handler.getRotations(), kf.getTick());
        }
    }

    private static void addPrevKeyframe(List<Keyframe> keyframes, int tick) {
        Keyframe prev = null;
        for (Keyframe kf : keyframes) {
            // A channel that already has a keyframe on the tick is left alone.
            if (kf.getTick() == tick) return;
            // With >= the last of several keyframes on the same earlier tick wins.
            if (kf.getTick() < tick && (prev == null || kf.getTick() >= prev.getTick())) prev = kf;
        }
        // Placed right after the earlier keyframe, so a sorted list stays sorted.
        if (prev != null) keyframes.add(keyframes.indexOf(prev) + 1, prev.copy().setTick(tick));
    }
}
