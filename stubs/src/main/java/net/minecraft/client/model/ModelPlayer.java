// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/**
 * The biped with a wear layer over body, arms and legs.
 */
public class ModelPlayer extends ModelBiped {
    public ModelRenderer bipedBodyWear = new ModelRenderer();
    public ModelRenderer bipedRightArmwear = new ModelRenderer();
    public ModelRenderer bipedLeftArmwear = new ModelRenderer();
    public ModelRenderer bipedRightLegwear = new ModelRenderer();
    public ModelRenderer bipedLeftLegwear = new ModelRenderer();

    /**
     * Slim arms pivot 0.5 lower.
     */
    public ModelPlayer(float modelSize, boolean smallArms) {
        super(modelSize);
        if (smallArms) {
            bipedRightArm.setRotationPoint(-5.0F, 2.5F, 0.0F);
            bipedLeftArm.setRotationPoint(5.0F, 2.5F, 0.0F);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        copyModelAngles(bipedBody, bipedBodyWear);
        copyModelAngles(bipedRightArm, bipedRightArmwear);
        copyModelAngles(bipedLeftArm, bipedLeftArmwear);
        copyModelAngles(bipedRightLeg, bipedRightLegwear);
        copyModelAngles(bipedLeftLeg, bipedLeftLegwear);
    }
}
