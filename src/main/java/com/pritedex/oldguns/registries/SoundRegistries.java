/*
 * Declares the mod's sound events through one helper, which registers each id under the mod
 * namespace as a variable-range event. The holders resolve only after the sound event registry has
 * been filled. Each id also needs a matching entry in the mod's sound definitions for the client
 * to have audio to play.
 */
package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's sound events, played by the gun models through Utils.playSoundOnServer. Each id is
 * the field name in lower case.
 */
public class SoundRegistries {
    /**
     * Must be attached to the mod event bus; otherwise every holder below stays unbound and get()
     * on it throws.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, OldGuns.MODID);

    /**
     * The string, not the field name, is the sound's registry name and the key its sound
     * definition uses. Changing a string therefore breaks those lookups, while renaming a field
     * only affects Java callers.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AK74UHAMMERBACK = register("ak74uhammerback");
    public static final DeferredHolder<SoundEvent, SoundEvent> AK74UHAMMERFORWARD = register("ak74uhammerforward");
    public static final DeferredHolder<SoundEvent, SoundEvent> AK74UMAGIN = register("ak74umagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> AK74UMAGOUT = register("ak74umagout");
    public static final DeferredHolder<SoundEvent, SoundEvent> ASVALCLIPIN = register("asvalclipin");
    public static final DeferredHolder<SoundEvent, SoundEvent> ASVALCLIPOUT = register("asvalclipout");
    public static final DeferredHolder<SoundEvent, SoundEvent> ASVALSLIDE = register("asvalslide");
    public static final DeferredHolder<SoundEvent, SoundEvent> COLTMAGIN = register("coltmagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> COLTMAGOUT = register("coltmagout");
    public static final DeferredHolder<SoundEvent, SoundEvent> COLTSLIDER = register("coltslider");
    public static final DeferredHolder<SoundEvent, SoundEvent> GALILBACK = register("galilback");
    public static final DeferredHolder<SoundEvent, SoundEvent> GALILFORWARD = register("galilforward");
    public static final DeferredHolder<SoundEvent, SoundEvent> GALILMAGIN = register("galilmagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> GALILMAGOUT = register("galilmagout");
    public static final DeferredHolder<SoundEvent, SoundEvent> KARKBACK = register("karkback");
    public static final DeferredHolder<SoundEvent, SoundEvent> KARKFORWARD = register("karkforward");
    public static final DeferredHolder<SoundEvent, SoundEvent> KARKPUSH = register("karkpush");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUGERMAGIN = register("lugermagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUGERMAGOUT = register("lugermagout");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUGERP08SLIDE = register("lugerp08slide");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAC10_CHARGE = register("mac10_charge");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAC10_MAGIN = register("mac10_magin");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAUSERC96SLIDEOPEN = register("mauserc96slideopen");
    public static final DeferredHolder<SoundEvent, SoundEvent> MODEL37_SHELL_INSERT = register("model37_shell_insert");
    public static final DeferredHolder<SoundEvent, SoundEvent> MODEL37_SLIDE_BACK = register("model37_slide_back");
    public static final DeferredHolder<SoundEvent, SoundEvent> MODEL37_SLIDE_FORWARD = register("model37_slide_forward");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP40COKING_FIRST = register("mp40coking_first");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP40COKING_LAST = register("mp40coking_last");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP40_CLIPIN = register("mp40_clipin");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP40_CLIPOUT = register("mp40_clipout");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP5BACK = register("mp5back");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP5FORWARD = register("mp5forward");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP5MAGIN = register("mp5magin");
    public static final DeferredHolder<SoundEvent, SoundEvent> MP5MAGOUT = register("mp5magout");
    public static final DeferredHolder<SoundEvent, SoundEvent> OLYMPIA72CLOSE = register("olympia72close");
    public static final DeferredHolder<SoundEvent, SoundEvent> OLYMPIA72INSERTSHELL2 = register("olympia72insertshell2");
    public static final DeferredHolder<SoundEvent, SoundEvent> OLYMPIA72INSERTSHELL3 = register("olympia72insertshell3");
    public static final DeferredHolder<SoundEvent, SoundEvent> OLYMPIA72OPEN = register("olympia72open");
    public static final DeferredHolder<SoundEvent, SoundEvent> REVOLVERSINGLESPIN = register("revolversinglespin");
    public static final DeferredHolder<SoundEvent, SoundEvent> REVOLVER_BULLETS_INSIDE = register("revolver_bullets_inside");
    public static final DeferredHolder<SoundEvent, SoundEvent> REVOLVER_BULLETS_OUT = register("revolver_bullets_out");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKORPIONBACKWARD = register("skorpionbackward");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKORPIONFORWARD = register("skorpionforward");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKORPIONMAGIN = register("skorpionmagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKORPIONMAGOUT = register("skorpionmagout");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKSINSERT = register("sksinsert");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKSSLIDEBACK = register("sksslideback");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKSSLIDEFORWARD = register("sksslideforward");
    public static final DeferredHolder<SoundEvent, SoundEvent> STENHAMMERBACK = register("stenhammerback");
    public static final DeferredHolder<SoundEvent, SoundEvent> STENMAGIN = register("stenmagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> STENMAGOUT = register("stenmagout");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWING = register("swing");
    public static final DeferredHolder<SoundEvent, SoundEvent> THOMPSONCOCKING = register("thompsoncocking");
    public static final DeferredHolder<SoundEvent, SoundEvent> THOMPSONMAGIN = register("thompsonmagin");
    public static final DeferredHolder<SoundEvent, SoundEvent> THOMPSONMAGOUT = register("thompsonmagout");

    /**
     * The same id is both the registry name and the event's location, through OldGuns.prefix, so
     * the two cannot differ. createVariableRangeEvent makes the audible range grow with the volume
     * a sound is played at: 16 blocks at volume 1 or below, and 16 times the volume above that.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String id) {
        return SOUNDS.register(id, () -> SoundEvent.createVariableRangeEvent(OldGuns.prefix(id)));
    }
}
