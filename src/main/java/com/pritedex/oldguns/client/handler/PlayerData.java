package com.pritedex.oldguns.client.handler;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoses;

/**
 * What this client knows of one player: the model of the held item, the pose and the animation.
 * For other players the model is an emulated copy.
 */
public class PlayerData {

    private JgModel<?> model;
    private JgPlayerPose pose = JgPlayerPoses.EMPTY;
    /**
     * Written through setAnimation but never read in this class.
     */
    private Animation animation;

    public JgModel<?> getModel() {
        return model;
    }

    public void setModel(JgModel<?> model) {
        this.model = model;
    }

    public JgPlayerPose getPose() {
        return pose;
    }

    public void setPose(JgPlayerPose pose) {
        this.pose = pose;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }
}
