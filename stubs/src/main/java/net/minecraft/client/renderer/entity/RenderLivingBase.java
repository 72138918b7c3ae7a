// Stand-in for Minecraft's class of this name, written for this project from the mod's calls; not the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;

public abstract class RenderLivingBase {
    protected ModelBase mainModel;

    public RenderLivingBase(ModelBase model) {
        this.mainModel = model;
    }

    public ModelBase getMainModel() {
        return mainModel;
    }
}
