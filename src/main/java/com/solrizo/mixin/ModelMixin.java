/*
 * Adds a second swing to HumanoidModel's attack animation. At the head of setupAttackAnimation, it
 * runs only for entities that HandPlatform lets use the off hand. It interpolates a swing progress
 * from the player's attackAnim and oAttackAnim with the client's partial tick. It then adds
 * rotations to the arm part that m_102851_ returns for m_20828_ of the side from m_102856_.
 * Because it injects at HEAD, the vanilla attack code runs afterwards on the same parts.
 */
package com.solrizo.mixin;

import com.solrizo.HandPlatform;
import com.solrizo.SolriZoMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class ModelMixin extends EntityModel<LivingEntity> {
    @Final @Shadow public ModelPart f_102810_; // body
    @Final @Shadow public ModelPart f_102808_; // head

    @Inject(method = "setupAttackAnimation", at = @At("HEAD"))
    public void setupAttackAnimation(LivingEntity livingEntity, float ageInTicks, CallbackInfo ci) {
        // Skip if this mob isn't a player
        if (!HandPlatform.canUseOffhand(livingEntity)) { return; }

        // If canUseOffhand ever returned true for a non-player, this cast would throw
        // ClassCastException.
        SolriZoMod.Data data = SolriZoMod.get((Player) livingEntity); // Safe (we already pass the offhand check)
        HumanoidArm handside = m_102856_(livingEntity);
        ModelPart modelpart = m_102851_(handside.m_20828_());
        float swingProgress = getSwingProgress(data, Minecraft.m_91087_().m_91297_());
        // Turns progress into 1-(1-p)^4, an ease-out. For p=0.5, f=1-0.0625=0.9375, so
        // f1=sin(0.9375π)≈0.195.
        float f = 1.0F - swingProgress;
        f *= f;
        f *= f;
        f = 1.0F - f;
        double f1 = Math.sin(f * 3.1415927F);
        // Peaks at p=0.5. With the head's f_104203_ at 0, f2=-(0-0.7)*0.75=0.525.
        double f2 = Math.sin(swingProgress * 3.1415927F) * -(this.f_102808_.f_104203_ - 0.7F) * 0.75D;

        // Simplified version of (Custom) attack animation
        modelpart.f_104203_ = (float) (modelpart.f_104203_ - (f1 * 1.2D + f2));
        // The arm follows the body's f_104204_ turn at twice its value.
        modelpart.f_104204_ += this.f_102810_.f_104204_ * 2.0F;
        // Adds up to -0.4 to f_104205_, reached at p=0.5 and back to 0 at p=0 and p=1.
        modelpart.f_104205_ = (float) (modelpart.f_104205_ + Math.sin(swingProgress * 3.1415927F) * -0.4F);
    }

    @Shadow protected abstract ModelPart m_102851_(HumanoidArm arm);
    @Shadow protected abstract HumanoidArm m_102856_(LivingEntity entity);
    public float getSwingProgress(SolriZoMod.Data data, float partialTickTime) {
        float f = data.attackAnim - data.oAttackAnim;
        // A negative difference means attackAnim wrapped past 1 back to 0, and adding 1 keeps the
        // motion going forward. For old 0.9, new 0.1 and partial tick 0.5: f=0.2, and the result
        // is 0.9+0.1=1.0.
        if (f < 0.0F) { f++; }
        return data.oAttackAnim + f * partialTickTime;
    }
}
