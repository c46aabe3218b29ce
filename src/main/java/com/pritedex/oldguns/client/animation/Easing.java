/*
 * Single-method easing function; DEFAULT holds the easing name "empty".
 */
package com.pritedex.oldguns.client.animation;

public interface Easing {

    String DEFAULT = "empty";

    float get(float x);
}
