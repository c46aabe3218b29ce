package com.pritedex.oldguns.client.jgmodel.itemmodel;

/**
 * A named piece of a JgModel. Its placement is the sum of three transforms: the rest transform
 * from the constructor, the dtransform that model code sets to hold a state (a slide locked back),
 * and the animation offset that the playing animation's keyframes write.
 */
public class JgModelPart {

    String name;
    Transform transform;
    Transform dtransform;
    Transform animTransform;

    /**
     * A position (x, y, z) and a rotation (x, y, z) in radians.
     */
    public JgModelPart(String name, float x, float y, float z, float rx, float ry, float rz) {
        this.name = name;
        // The rest transform is set once here; dtransform and animTransform start at zero, so a
        // new part sits at its rest placement.
        this.transform = new Transform();
        this.transform.set(x, y, z, rx, ry, rz);
        this.dtransform = new Transform();
        this.animTransform = new Transform();
    }

    public String getName() { return name; }

    public Transform getDtransform() { return dtransform; }

    /**
     * The keyframe offset of the playing animation; ModelPartKeyframesHandler writes it and
     * zeroes it when its data is reset.
     */
    public Transform getAnimTransform() { return animTransform; }

    /**
     * Each coordinate adds the three transforms, component by component; an offset left in
     * dtransform or animTransform stays in the placement until reset.
     */
    public float getX() { return transform.x + dtransform.x + animTransform.x; }
    public float getY() { return transform.y + dtransform.y + animTransform.y; }
    public float getZ() { return transform.z + dtransform.z + animTransform.z; }
    public float getRx() { return transform.rx + dtransform.rx + animTransform.rx; }
    public float getRy() { return transform.ry + dtransform.ry + animTransform.ry; }
    public float getRz() { return transform.rz + dtransform.rz + animTransform.rz; }

    /**
     * A translation and a rotation in radians.
     */
    public static class Transform {
        public float x, y, z;
        public float rx, ry, rz;

        public void set(float x, float y, float z, float rx, float ry, float rz) {
            setTranslation(x, y, z);
            setRotation(rx, ry, rz);
        }

        public void setTranslation(float x, float y, float z) {
            this.x = x; this.y = y; this.z = z;
        }

        public void setRotation(float rx, float ry, float rz) {
            this.rx = rx; this.ry = ry; this.rz = rz;
        }

        /**
         * Zeroes all six values, so this transform no longer moves the part.
         */
        public void reset() {
            set(0, 0, 0, 0, 0, 0);
        }
    }
}
