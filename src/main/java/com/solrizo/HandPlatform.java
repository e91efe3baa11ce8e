package com.solrizo;

import com.solrizo.forge.HandPlatformImpl;

import java.nio.file.Path;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.UseAnim;

public class HandPlatform {

    // Only players attack with their offhand
    public static boolean canUseOffhand(LivingEntity entity) {
        return entity instanceof Player;
    }

    // A hand swings when its item has no use animation of its own
    public static boolean canSwingHand(Player player, InteractionHand hand) {
        return player.m_21120_(hand).m_41780_() == UseAnim.NONE;
    }

    public static Path getConfigDirectory() {
        return HandPlatformImpl.getConfigDirectory();
    }
}
