/*
 * Holds three public floats that callers change directly or through setters, each of which returns
 * this same instance so calls chain.
 */
package com.pritedex.oldguns.utils;

/**
 * A mutable three-float vector (a keyframe's translation or rotation).
 */
public class Vector3 {
    public float x, y, z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Takes the other vector's current values; later changes to either vector leave the other
     * unchanged.
     */
    public Vector3(Vector3 other) {
        this(other.x, other.y, other.z);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 setX(float x) {
        this.x = x;
        return this;
    }

    public Vector3 setY(float y) {
        this.y = y;
        return this;
    }

    public Vector3 setZ(float z) {
        this.z = z;
        return this;
    }
}
