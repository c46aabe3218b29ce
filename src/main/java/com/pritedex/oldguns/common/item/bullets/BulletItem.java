package com.pritedex.oldguns.common.item.bullets;

import net.minecraft.world.item.Item;

/**
 * A round, loaded into guns, mags and ammo clips.
 */
public class BulletItem extends Item {

    /**
     * No behavior of its own; the class marks the item as a round.
     */
    public BulletItem(Properties properties) {
        super(properties);
    }
}
