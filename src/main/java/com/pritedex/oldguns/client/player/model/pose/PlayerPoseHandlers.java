/*
 * Shared single instances of each pose handler. The handlers keep no fields, so one instance of
 * each can serve every entity and model passed to it.
 */
package com.pritedex.oldguns.client.player.model.pose;

import com.pritedex.oldguns.client.player.model.pose.playerposehandlers.CannonPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.playerposehandlers.HammerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.playerposehandlers.OneHandedPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.playerposehandlers.TwoHandedPoseHandler;

public class PlayerPoseHandlers {
    public static final JgPlayerPoseHandler TWO_HANDED = new TwoHandedPoseHandler();
    public static final JgPlayerPoseHandler ONE_HANDED = new OneHandedPoseHandler();
    public static final JgPlayerPoseHandler HAMMER = new HammerPoseHandler();
    public static final JgPlayerPoseHandler CANNON = new CannonPoseHandler();
}
