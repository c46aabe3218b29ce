package com.pritedex.oldguns.common.item;

import net.minecraft.world.item.Item;

/**
 * A magazine. Its rounds are the stack's BULLETS component.
 */
public class MagItem extends Item {

    public MagItem(Properties properties) {
        super(properties);
    }

    public enum BulletType {
        SMALL, MEDIUM, BIG, SHOTGUN
    }
}
