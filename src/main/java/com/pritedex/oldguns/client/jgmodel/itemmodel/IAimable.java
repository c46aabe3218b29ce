package com.pritedex.oldguns.client.jgmodel.itemmodel;

/**
 * Marks an item that can be aimed, so mouse buttons on it go to aiming.
 */
public interface IAimable {
}
