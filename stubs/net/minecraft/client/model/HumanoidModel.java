// Stand-in for the host type net.minecraft.client.model.HumanoidModel (Minecraft 1.21 / NeoForge): the biped model (head, hat, body, arms, legs) with vanilla's walking, looking, arm-pose, attack and crouch posing; rendering records the pose of its parts.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Poses the biped's parts each frame from walk phase, head angles, riding, arm poses, swing and
 * crouch, then draws them. Unlike vanilla, it ignores swimAmount and elytra flight.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public boolean crouching;
    public float swimAmount;

    public HumanoidModel(ModelPart root) {
        this.head = root.getChild("head");
        this.hat = root.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * (float) (Math.PI / 180.0);
        this.head.xRot = headPitch * (float) (Math.PI / 180.0);
        this.body.yRot = 0.0F;
        this.rightArm.z = 0.0F;
        this.rightArm.x = -5.0F;
        this.leftArm.z = 0.0F;
        this.leftArm.x = 5.0F;
        this.rightArm.xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.leftArm.xRot = Mth.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.rightArm.zRot = 0.0F;
        this.leftArm.zRot = 0.0F;
        this.rightLeg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.xRot = Mth.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.rightLeg.yRot = 0.005F;
        this.leftLeg.yRot = -0.005F;
        this.rightLeg.zRot = 0.005F;
        this.leftLeg.zRot = -0.005F;
        if (this.riding) {
            this.rightArm.xRot += (float) (-Math.PI / 5);
            this.leftArm.xRot += (float) (-Math.PI / 5);
            this.rightLeg.xRot = -1.4137167F;
            this.rightLeg.yRot = (float) (Math.PI / 10);
            this.rightLeg.zRot = 0.07853982F;
            this.leftLeg.xRot = -1.4137167F;
            this.leftLeg.yRot = (float) (-Math.PI / 10);
            this.leftLeg.zRot = -0.07853982F;
        }
        this.rightArm.yRot = 0.0F;
        this.leftArm.yRot = 0.0F;
        this.poseArm(this.rightArm, this.rightArmPose, false);
        this.poseArm(this.leftArm, this.leftArmPose, true);
        this.setupAttackAnimation(entity, ageInTicks);
        if (this.crouching) {
            this.body.xRot = 0.5F;
            this.rightArm.xRot += 0.4F;
            this.leftArm.xRot += 0.4F;
            this.rightLeg.z = 4.0F;
            this.leftLeg.z = 4.0F;
            this.rightLeg.y = 12.2F;
            this.leftLeg.y = 12.2F;
            this.head.y = 4.2F;
            this.body.y = 3.2F;
            this.leftArm.y = 5.2F;
            this.rightArm.y = 5.2F;
        } else {
            this.body.xRot = 0.0F;
            this.rightLeg.z = 0.0F;
            this.leftLeg.z = 0.0F;
            this.rightLeg.y = 12.0F;
            this.leftLeg.y = 12.0F;
            this.head.y = 0.0F;
            this.body.y = 0.0F;
            this.leftArm.y = 2.0F;
            this.rightArm.y = 2.0F;
        }
        this.rightArm.zRot += Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.zRot -= Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.xRot += Mth.sin(ageInTicks * 0.067F) * 0.05F;
        this.leftArm.xRot -= Mth.sin(ageInTicks * 0.067F) * 0.05F;
        this.hat.copyFrom(this.head);
    }

    /**
     * Only ITEM, BLOCK, BOW_AND_ARROW and CROSSBOW_HOLD move the arm; the other poses, which
     * vanilla animates, leave it as walking set it. A bow or crossbow hold also turns only this
     * arm, where vanilla raises both.
     */
    private void poseArm(ModelPart arm, ArmPose pose, boolean left) {
        switch (pose) {
            case ITEM -> arm.xRot = arm.xRot * 0.5F - (float) (Math.PI / 10);
            case BLOCK -> {
                arm.xRot = arm.xRot * 0.5F - 0.9424779F;
                arm.yRot = (left ? 1 : -1) * (float) (Math.PI / 6);
            }
            case BOW_AND_ARROW, CROSSBOW_HOLD -> {
                arm.yRot = (left ? 0.5F : -0.1F) + this.head.yRot;
                arm.xRot = (float) (-Math.PI / 2) + this.head.xRot;
            }
            default -> {
            }
        }
    }

    /**
     * The swing always moves the right arm; vanilla swings the entity's attacking arm, which can
     * be the left, and mirrors the body twist for it.
     */
    protected void setupAttackAnimation(T entity, float ageInTicks) {
        if (!(this.attackTime <= 0.0F)) {
            float f = this.attackTime;
            this.body.yRot = Mth.sin(Mth.sqrt(f) * (float) (Math.PI * 2)) * 0.2F;
            this.rightArm.z = Mth.sin(this.body.yRot) * 5.0F;
            this.rightArm.x = -Mth.cos(this.body.yRot) * 5.0F;
            this.leftArm.z = -Mth.sin(this.body.yRot) * 5.0F;
            this.leftArm.x = Mth.cos(this.body.yRot) * 5.0F;
            this.rightArm.yRot += this.body.yRot;
            this.leftArm.yRot += this.body.yRot;
            this.leftArm.xRot += this.body.yRot;
            f = 1.0F - this.attackTime;
            f *= f;
            f *= f;
            f = 1.0F - f;
            float f1 = Mth.sin(f * (float) Math.PI);
            float f2 = Mth.sin(this.attackTime * (float) Math.PI) * -(this.head.xRot - 0.7F) * 0.75F;
            this.rightArm.xRot -= f1 * 1.2F + f2;
            this.rightArm.yRot += this.body.yRot * 2.0F;
            this.rightArm.zRot += Mth.sin(this.attackTime * (float) Math.PI) * -0.4F;
        }
    }

    public void setAllVisible(boolean visible) {
        this.head.visible = visible;
        this.hat.visible = visible;
        this.body.visible = visible;
        this.rightArm.visible = visible;
        this.leftArm.visible = visible;
        this.rightLeg.visible = visible;
        this.leftLeg.visible = visible;
    }

    /** Draws the parts, and records where the model is and how its head, body and arms are posed. */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        Minecraft.getInstance().frameLog.add("model " + getClass().getSimpleName() + " " + ItemRenderer.describePose(poseStack.last())
                + " head " + describe(this.head) + " body " + describe(this.body)
                + " rightArm " + describe(this.rightArm) + " leftArm " + describe(this.leftArm)
                + (this.crouching ? " crouching" : ""));
        for (ModelPart part : new ModelPart[]{this.head, this.hat, this.body, this.rightArm, this.leftArm, this.rightLeg, this.leftLeg}) {
            part.render(poseStack, buffer, packedLight, packedOverlay, color);
        }
    }

    /** A part's position (model pixels) and rotation (degrees). */
    public static String describe(ModelPart part) {
        return String.format("(%.2f, %.2f, %.2f) rot(%.1f, %.1f, %.1f)", part.x, part.y, part.z,
                Math.toDegrees(part.xRot) + 0.0, Math.toDegrees(part.yRot) + 0.0, Math.toDegrees(part.zRot) + 0.0);
    }

    public enum ArmPose {
        EMPTY(false),
        ITEM(false),
        BLOCK(false),
        BOW_AND_ARROW(true),
        THROW_SPEAR(false),
        CROSSBOW_CHARGE(true),
        CROSSBOW_HOLD(true),
        SPYGLASS(false),
        TOOT_HORN(false),
        BRUSH(false);

        private final boolean twoHanded;

        ArmPose(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean isTwoHanded() {
            return this.twoHanded;
        }
    }
}
