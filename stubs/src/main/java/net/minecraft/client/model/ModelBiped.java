// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/**
 * A head, a body, two arms and two legs.
 */
public class ModelBiped extends ModelBase {
    public ModelRenderer bipedHead = new ModelRenderer();
    public ModelRenderer bipedHeadwear = new ModelRenderer();
    public ModelRenderer bipedBody = new ModelRenderer();
    public ModelRenderer bipedRightArm = new ModelRenderer();
    public ModelRenderer bipedLeftArm = new ModelRenderer();
    public ModelRenderer bipedRightLeg = new ModelRenderer();
    public ModelRenderer bipedLeftLeg = new ModelRenderer();

    public ModelBiped(float modelSize) {
        bipedRightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
        bipedLeftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
        bipedRightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
        bipedLeftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
    }

    /**
     * Turns the head by the yaw and pitch (degrees) and swings arms and legs against each other.
     */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        bipedHead.rotateAngleX = (float) Math.toRadians(headPitch);
        bipedHead.rotateAngleY = (float) Math.toRadians(netHeadYaw);
        float swing = (float) Math.cos(limbSwing) * limbSwingAmount;
        swing(bipedRightArm, swing);
        swing(bipedLeftArm, -swing);
        swing(bipedRightLeg, -swing);
        swing(bipedLeftLeg, swing);
        copyModelAngles(bipedHead, bipedHeadwear);
    }

    private static void swing(ModelRenderer limb, float angle) {
        limb.rotateAngleX = angle;
        limb.rotateAngleY = 0.0F;
        limb.rotateAngleZ = 0.0F;
    }
}
