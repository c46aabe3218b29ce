/*
 * Registry of known poses, kept in a list in insertion order. Poses are added one at a time or
 * collected by reflection from a class's static fields, and are looked up by resource location.
 */
package com.pritedex.oldguns.client.player.model.pose;

import com.pritedex.oldguns.OldGuns;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class JgPlayerPoses {
    public static final JgPlayerPose EMPTY = new JgPlayerPose(OldGuns.prefix("empty"));

    private final List<JgPlayerPose> poses = new ArrayList<>();

    /**
     * Linear scan comparing locations with equals, where the first match wins. An unknown location
     * yields EMPTY, which is not in the list unless added.
     */
    public JgPlayerPose getPlayerPose(ResourceLocation loc) {
        return poses.stream().filter(pose -> pose.getLoc().equals(loc)).findFirst().orElse(EMPTY);
    }

    public void addPose(JgPlayerPose pose) {
        poses.add(pose);
    }

    /*
        Used to easily add poses to the list from a file
        by just putting the name there they automatically work
     */
    public void addPoses(Class<?> clazz) {
        // Static fields are read with a null receiver. Values of other types are skipped, and so
        // is any field whose read throws IllegalAccessException. Each call adds every pose again.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    Object obj = field.get(null);
                    if (obj instanceof JgPlayerPose) {
                        poses.add((JgPlayerPose) obj);
                    }
                } catch (IllegalAccessException e) {
                    e.fillInStackTrace();
                }
            }
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<JgPlayerPose> getPoses() {
        return poses;
    }
}
