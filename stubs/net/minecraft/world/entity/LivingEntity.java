// Stand-in for the host type net.minecraft.world.entity.LivingEntity (Minecraft 1.21 / NeoForge): health, hands and taking damage.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    public int hurtTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        this(type, level, 20.0F);
    }

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
    }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public float getMaxHealth() { return maxHealth; }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    @Override
    public boolean isPickable() { return !isRemoved(); }

    /** Posts LivingIncomingDamageEvent (cancellable), then lowers the health by what is left and prints the hit. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike Minecraft, this stub has no invulnerability frames, armor or knockback, so every
        // hit of a living entity counts in full.
        if (level().isClientSide || !isAlive()) return false;
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled() || event.getAmount() <= 0.0F) return false;
        setHealth(health - event.getAmount());
        hurtTime = 10;
        System.out.println("[hurt] " + toShortName() + " took " + event.getAmount() + " (" + source.typeKey().location() + ") health " + health);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        System.out.println("[death] " + toShortName());
        remove(RemovalReason.KILLED);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getOffhandItem() { return offHand; }

    /**
     * Always RIGHT in this stub; in Minecraft each kind decides, and a player's comes from its
     * settings.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
}
