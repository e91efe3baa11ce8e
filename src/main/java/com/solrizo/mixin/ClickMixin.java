/*
 * Hooks Minecraft.startUseItem so that using the off hand on the client can become an attack or an
 * empty swing. Both injections run just before the consumesAction calls with ordinal 1 and ordinal
 * 3. They read the locals for the result, the hand and the target or item stack, and cancel the
 * rest of startUseItem when they act. Both share the player's SolriZoMod.Data. The miss path sets
 * missTime, and the entity path needs missTime at 0 or below. Each path calls data.swing for the
 * off hand and m_90866_ on f_92095_ before cancelling.
 */
package com.solrizo.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.solrizo.HandPlatform;
import com.solrizo.SolriZoMod;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Debug(export = true)
@Mixin(Minecraft.class)
public abstract class ClickMixin {
    /**
     * Shadow fields bind to the Minecraft fields with these exact names, so renaming any of them
     * breaks the mixin.
     */
    @Shadow public LocalPlayer f_91074_;
    @Shadow public HitResult f_91077_;
    @Shadow public MultiPlayerGameMode f_91072_;
    @Shadow private int f_91011_; // rightClickDelay
    @Shadow @Final public Options f_91066_;
    @Shadow public ClientLevel f_91073_;
    @Shadow @Final public GameRenderer f_91063_;

    @Inject(method = "startUseItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/InteractionResult;consumesAction()Z", ordinal = 1, shift = At.Shift.BEFORE), cancellable = true)
    public void injectEntityOffhand(CallbackInfo ci, @Local(ordinal = 0) InteractionResult result, @Local Entity entity, @Local InteractionHand interactionhand) {
        // Acts only when result's m_19077_ is false and the current hand is the off hand, so
        // main-hand use goes through the vanilla code.
        if (!result.m_19077_() && interactionhand == InteractionHand.OFF_HAND) {
            SolriZoMod.Data data = SolriZoMod.get(f_91074_);

            // All four gates must pass. The player's m_6047_ must be false, HandPlatform must
            // allow both off-hand use and an off-hand swing, and missTime must be 0 or below.
            if (!f_91074_.m_6047_() && HandPlatform.canUseOffhand(f_91074_)
                    && HandPlatform.canSwingHand(f_91074_, InteractionHand.OFF_HAND) && data.missTime <= 0) {
                // If the entity's m_6097_ is false, nothing is cancelled and vanilla handling goes
                // on.
                if (entity.m_6097_()) {
                    // doOverride is set before the m_105223_ call, not after it.
                    data.doOverride = true;

                    this.f_91072_.m_105223_(this.f_91074_, entity);
                    data.swing(InteractionHand.OFF_HAND);
                    f_91066_.f_92095_.m_90866_();

                    // Cancelling here means the ordinal 1 check and the code after it in
                    // startUseItem never run for this use.
                    ci.cancel();
                }
            }
        }
    }

    @Inject(method = "startUseItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/InteractionResult;consumesAction()Z", ordinal = 3, shift = At.Shift.BEFORE), cancellable = true)
    public void injectMissOffhand(CallbackInfo ci, @Local(ordinal = 0) InteractionResult result, @Local InteractionHand interactionhand, @Local ItemStack itemstack) {
        if (!result.m_19077_() && interactionhand ==  InteractionHand.OFF_HAND) {
            SolriZoMod.Data data = SolriZoMod.get(f_91074_);
            // Any item with a use animation other than NONE returns early, so off-hand items that
            // are used, not swung, keep their vanilla behaviour.
            UseAnim useAnimation = itemstack.m_41780_();
            if (useAnimation != UseAnim.NONE) {
                return;
            }

            // requireNonNull throws if f_91072_ is null. The value 10 is stored only when
            // m_105289_ returns true, and it blocks injectEntityOffhand until missTime is back at
            // 0 or below.
            if (Objects.requireNonNull(f_91072_).m_105289_()) {
                data.missTime = 10;
            }

            data.swing(InteractionHand.OFF_HAND);
            f_91066_.f_92095_.m_90866_();

            ci.cancel();
        }
    }
}
