/*
 * Forge event handlers that connect per-player swing data, shield stamina, bows with no ammo,
 * armor damage-type resistance and client syncing. Player ticks advance the Data record from
 * SolriZoMod.get, and the client tick reads its attackStrengthTicker before repeating a held
 * attack. Shield blocks add damage to the shield stack's "shield_damage" tag and compare it with a
 * threshold built from durability and Config. The overlay renderer builds that threshold the same
 * way to draw the remaining fill. Login, respawn, dimension change and datapack sync push the two
 * reload listeners' server maps to clients, and both hurt handlers scale damage by an
 * ArmorDamageType item's resistance.
 */
package com.solrizo;

import com.kettle.pml.api.events.FirstAidHurtEvent;
import com.kettle.pml.core.DamageControl;
import com.kettle.pml.util.AdvancedDamageSource;
import com.mojang.blaze3d.systems.RenderSystem;
import com.solrizo.data.ArmorDamageResistanceReloadListener;
import com.solrizo.data.DamageTypeItemReloadListener;
import com.solrizo.network.AttackHoldPacket;
import com.solrizo.network.SolriZoNetwork;
import com.solrizo.network.SyncArmorResistanceMapPacket;
import com.solrizo.network.SyncDamageTypeMapPacket;
import com.solrizo.util.ArmorDamageType;
import com.solrizo.util.EffectEntry;
import com.seniors.talents.handler.HandlerCommonConfig;
import com.seniors.talents.registry.RegistryPassives;
import com.seniors.talents.registry.passive.Passive;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ArrowNockEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EventHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        // Work happens only in the END phase, so each tick moves every counter by exactly one
        // step. missTime falls with no lower bound, attackStrengthTicker and
        // ticksSinceLastActiveStack rise, and updateSwingTime advances the offhand swing.
        if(event.phase == TickEvent.Phase.END){
            SolriZoMod.Data data = SolriZoMod.get(event.player);
            data.missTime--;
            data.attackStrengthTicker++;
            data.updateSwingTime();

            data.ticksSinceLastActiveStack++;
        }
    }

    /**
     * LOWEST priority lets other handlers cancel the block or change the blocked amount first, so
     * the amount read here is the final one.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onShieldBlock(ShieldBlockEvent event) {
        if (!event.isCanceled() && event.getEntity() instanceof Player player) {
            // Sources with this damage type tag return before anything is read or written, so they
            // add no shield damage, start no cooldown and apply no effects.
            if(event.getDamageSource().m_269533_(DamageTypeTags.f_276146_)) return;

            ItemStack shield = player.m_21211_();
            int blockTime = player.m_21252_();
            float blocked = event.getBlockedDamage();
            // A stack with no positive max damage uses Config.shield_fallback, so the threshold
            // still has a positive base to scale.
            float durability = shield.m_41776_() > 0 ? shield.m_41776_() : Config.shield_fallback;
            // The scaled durability is clamped into [min, max], with max applied first. For
            // example, durability 336 times scale 0.1 gives 33.6, and with min 10 and max 30 the
            // threshold is 30. If min were above max, min would win.
            float threshold = Math.max(Config.shield_mindamage_threshold, Math.min(Config.shield_maxdamage_threshold, durability * Config.shield_durability_scale));

            // The stored value is capped, but the overflow past the threshold drives the cooldown length
            CompoundTag tag = shield.m_41784_();
            float shield_damage = tag.m_128457_("shield_damage");
            shield_damage += blocked;
            // Once the tag reaches threshold, any later non-zero block sums past it and takes the
            // cooldown branch unless it is a parry.
            tag.m_128350_("shield_damage", Math.min(shield_damage, threshold));

            boolean parry = false;
            boolean doBreak = false;


            // The parry check comes first, so a block inside the window parries even when the
            // summed damage passes threshold. The damage is still added to the tag above. With
            // parry_ticks 5 and raise_delay 5, blockTime 0 through 9 parries.
            if (blockTime < Config.shield_parry_ticks + Config.shield_raise_delay) {
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0f, 0.3f);

                parry = true;
            } else if (shield_damage >= threshold) {

                // The cooldown is the overflow times the multiplier, clamped into [min_cd, max_cd]
                // and truncated to int. For example, threshold 30, stored 25 and a block of 12
                // give a sum of 37 and an overflow of 7. Times 4 that is 28, inside a 20–100
                // range, so the cooldown is 28 ticks.
                shieldCooldown((int) Math.max(Config.shield_min_cd, Math.min(Config.shield_max_cd, (shield_damage - threshold) * Config.shield_multiplier)), player);

                // doBreak is set before shieldCooldown can skip its work on a talent roll, so the
                // break effects below still apply when the cooldown is skipped.
                doBreak = true;
            } else {
                // Entity event 29: regular shield block feedback
                player.m_9236_().m_7605_(player, (byte) 29);
            }

            // Null effect lists are skipped. Attacker effects apply only when the source's m_7640_
            // entity is a LivingEntity. A parry and a break never both apply effects for one
            // block.
            if (parry) {
                if (Config.shield_defender_parry != null) {
                    for (EffectEntry effect : Config.shield_defender_parry) {
                        player.m_7292_(new MobEffectInstance(effect.effect(), effect.duration(), effect.amplifier()));
                    }
                }
                if (Config.shield_attacker_parry != null && event.getDamageSource().m_7640_() instanceof LivingEntity attacker) {
                    for (EffectEntry effect : Config.shield_attacker_parry) {
                        attacker.m_7292_(new MobEffectInstance(effect.effect(), effect.duration(), effect.amplifier()));
                    }
                }

            } else if (doBreak) {
                if (Config.shield_defender_break != null) {
                    for (EffectEntry effect : Config.shield_defender_break) {
                        player.m_7292_(new MobEffectInstance(effect.effect(), effect.duration(), effect.amplifier()));
                    }
                }
                if (Config.shield_attacker_break != null && event.getDamageSource().m_7640_() instanceof LivingEntity attacker) {
                    for (EffectEntry effect : Config.shield_attacker_break) {
                        attacker.m_7292_(new MobEffectInstance(effect.effect(), effect.duration(), effect.amplifier()));
                    }
                }

            }
        }

    }

    // This makes Infinity functional when there are no arrows in the inventory.
    @SubscribeEvent
    public static void onInfinityArrows(ArrowNockEvent event) {
        if(event.getBow().getEnchantmentLevel(Enchantments.f_44952_) > 0 && !event.hasAmmo()) {
            // The hand's use starts here and the action becomes a result holder built from the
            // bow. Any other nock is left untouched.
            event.getEntity().m_6672_(event.getHand());
            event.setAction(InteractionResultHolder.m_19096_(event.getBow()));
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if(event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Three packets are sent in this order: the attack-hold flag, the damage type map,
            // then the armor resistance map, each taken from the static field as it stands when
            // sent.
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new AttackHoldPacket(Config.isAttackHeld));
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncDamageTypeMapPacket(DamageTypeItemReloadListener.server_map));
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncArmorResistanceMapPacket(ArmorDamageResistanceReloadListener.server_map));
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The same three packets as on login, so the client's copies are refreshed after a
        // respawn.
        if(event.getEntity() instanceof ServerPlayer serverPlayer) {
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new AttackHoldPacket(Config.isAttackHeld));
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncDamageTypeMapPacket(DamageTypeItemReloadListener.server_map));
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncArmorResistanceMapPacket(ArmorDamageResistanceReloadListener.server_map));
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // The same three packets again, sent after the player changes dimension.
        if(event.getEntity() instanceof ServerPlayer serverPlayer) {
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new AttackHoldPacket(Config.isAttackHeld));
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncDamageTypeMapPacket(DamageTypeItemReloadListener.server_map));
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncArmorResistanceMapPacket(ArmorDamageResistanceReloadListener.server_map));
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        // The handler returns when m_5776_ is true for the entity's level, so only the other side
        // changes damage here.
        if(entity.m_9236_().m_5776_()) return;


        // Players are excluded here. For a FirstAidHurtEvent, armor resistance is applied in
        // onFirstAidCompat.
        if (entity instanceof Player) return;


        DamageSource source = event.getSource();
        Holder<DamageType> damageTypeHolder = source.m_269150_();

        // Resistance is taken from a randomly picked armor slot
        float resistance = 1.0f;
        // Only one armor piece is checked per hit. If the chosen slot is empty or not an
        // ArmorDamageType, resistance stays 1.0 and damage passes unchanged, even when other slots
        // hold resistant armor.
        EquipmentSlot armorSlot = EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, entity.m_217043_().m_216332_(0, 3));
        ItemStack armorPiece = entity.m_6844_(armorSlot);
        if (!armorPiece.m_41619_()) {
            if (armorPiece.m_41720_() instanceof ArmorDamageType customArmor) {
                resistance = customArmor.getResistance(damageTypeHolder);
            }
        }

        // Resistance is a multiplier. For example, 0.75 on 8 damage gives 6, and for an
        // AdvancedDamageSource the 2 removed is added to its DamageControl armor reduction. A
        // value above 1 raises the damage and makes that addition negative.
        if (resistance != 1.0f) {
            float originalDamage = event.getAmount();
            if (source instanceof AdvancedDamageSource advancedDamageSource) {
                DamageControl damageControl = advancedDamageSource.getDamageControl();
                damageControl.setArmorReduction(damageControl.getArmorReduction() + originalDamage * (1.0f - resistance));
            }
            float damage = originalDamage * resistance;
            event.setAmount(damage);
        }
    }

    // Make first aid compatible with armor resistance
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onFirstAidCompat(FirstAidHurtEvent event) {
        // Unlike onLivingHurt, this uses the slot the event names, not a random one. A null slot
        // or a resistance of exactly 1.0 leaves the amount alone; otherwise 0.5 on 4 damage gives
        // 2.
        if(!event.isCanceled()) {
            if (event.getDamagedSlot() == null) return;

            ItemStack armorPiece = event.getEntity().m_6844_(event.getDamagedSlot());
            if (!armorPiece.m_41619_()) {
                if (armorPiece.m_41720_() instanceof ArmorDamageType customArmor) {
                    DamageSource source = event.getSource();
                    Holder<DamageType> damageTypeHolder = source.m_269150_();
                    float resistance = customArmor.getResistance(damageTypeHolder);
                    if (resistance == 1.0F) return;
                    event.setAmount(event.getAmount() * resistance);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        SyncDamageTypeMapPacket msg = new SyncDamageTypeMapPacket(DamageTypeItemReloadListener.server_map);
        SyncArmorResistanceMapPacket msg2 = new SyncArmorResistanceMapPacket(ArmorDamageResistanceReloadListener.server_map);
        // A null player means every client is updated, and otherwise only the named one. Only the
        // two maps are resent here; the attack-hold flag goes out only from the login, respawn and
        // dimension handlers.
        if(event.getPlayer() != null) {
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(event::getPlayer), msg);
            SolriZoNetwork.channel.send(PacketDistributor.PLAYER.with(event::getPlayer), msg2);
        } else {
            SolriZoNetwork.channel.send(PacketDistributor.ALL.noArg(), msg);
            SolriZoNetwork.channel.send(PacketDistributor.ALL.noArg(), msg2);
        }
    }


    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if(event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if(player == null) return;
            // Each later check must pass before attacking: a non-empty main hand, an item path
            // without "nunchaku", the m_90857_ key test, a non-null f_91072_, and a crosshair
            // result on a target passing both of its checks.
            if(player.m_36403_(0f) >= 0.9f && Config.isAttackHeld) {
                ItemStack mainHand = player.m_21205_();
                if(mainHand.m_41619_()) return;
                ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(mainHand.m_41720_());
                if (itemId.m_135815_().contains("nunchaku")) return;
                if(mc.f_91066_.f_92096_.m_90857_()) {
                    final var data = SolriZoMod.get(player);
                    // attackStrengthTicker rises by one each tick in onPlayerTick and must exceed
                    // 10 here, in addition to the 0.9 check above.
                    if (data.attackStrengthTicker <= 10) {
                        return;
                    }
                    final var mode = mc.f_91072_;
                    if (mode == null) return;
                    final var hit = mc.f_91077_;
                    if (hit instanceof EntityHitResult entityHit) {
                        final var target = entityHit.m_82443_();
                        if (target.m_6097_() && target.m_6084_()) {
                            mode.m_105223_(mc.f_91074_, target);
                        }
                    }
                }
            }
        }
    }
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void renderShieldBreakHUD(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        Player player = mc.f_91074_;

        // The overlay draws only while the player is using an item or either hand holds a shield
        // item that is cooling down.
        boolean isUsingShield = player.m_6117_();

        int mainHandCooldown = getShieldCooldown(player, InteractionHand.MAIN_HAND);
        int offHandCooldown = getShieldCooldown(player, InteractionHand.OFF_HAND);

        boolean isInShieldCooldown = mainHandCooldown > 0 || offHandCooldown > 0;
        if (!isUsingShield && !isInShieldCooldown) return;

        ItemStack shield;

        // Shield choice order: the stack in use if it is a ShieldItem, then the main hand when its
        // flag is at least the offhand's, then the offhand. Because getShieldCooldown returns only
        // 0 or 1, the main hand wins ties.
        if(player.m_6117_() && player.m_21211_().m_41720_() instanceof ShieldItem) {
            shield = player.m_21211_();
        } else if(mainHandCooldown >= offHandCooldown && player.m_21205_().m_41720_() instanceof ShieldItem) {
            shield = player.m_21205_();
        } else if(player.m_21206_().m_41720_() instanceof ShieldItem) {
            shield = player.m_21206_();
        } else {
            return;
        }

        CompoundTag tag = shield.m_41783_();
        // A stack with no tag counts as undamaged, so its fill is full.
        float shieldDamage = tag != null ? tag.m_128457_("shield_damage") : 0.0f;
        float durability = shield.m_41776_() > 0 ? shield.m_41776_() : Config.shield_fallback;
        float threshold = Math.max(Config.shield_mindamage_threshold, Math.min(Config.shield_maxdamage_threshold, durability * Config.shield_durability_scale));

        // This return keeps the division below from using a zero or negative threshold.
        if (threshold <= 0)
            return;

        // For example, threshold 30 and stored damage 12 give 18/30 = 0.6. Damage at or above
        // threshold gives 0, and no fill is drawn.
        float percentRemaining = Mth.m_14036_((threshold - shieldDamage), 0.0f, threshold) / threshold;

        int width = 16;
        int height = 16;

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        // The 16x16 icon sits at 45% of the screen width, centred vertically on 45% of the height.
        int x = (int)(screenWidth * 0.45f);
        int y = (int)(screenHeight * 0.45f) - height / 2;

        ResourceLocation BACKGROUND = new ResourceLocation(SolriZoMod.MOD_ID, "textures/gui/shield-block-background.png");
        ResourceLocation FILL = new ResourceLocation(SolriZoMod.MOD_ID, "textures/gui/shield-block-fill.png");
        ResourceLocation BREAK = new ResourceLocation(SolriZoMod.MOD_ID, "textures/gui/shield-block-break.png");


        // Blending stays on only for the three draws and is switched off after them.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();


        event.getGuiGraphics().m_280163_(BACKGROUND, x, y, 0, 0, width, height, width, height);

        // Cooldown wins: the break icon replaces the fill whenever either hand's shield item is
        // cooling down, whatever the stored damage.
        if (isInShieldCooldown) {

            event.getGuiGraphics().m_280163_(BREAK, x, y, 0, 0, width, height, width, height);
        } else if (percentRemaining > 0) {

            // Fill rises from the bottom in proportion to the remaining protection
            int fillHeight = Mth.m_14167_(height * percentRemaining);
            int fillY = y + (height - fillHeight);
            // The same offset, height - fillHeight, is used for the screen position and the
            // texture row, so the fill keeps its place against the background's bottom edge.
            event.getGuiGraphics().m_280163_(FILL, x, fillY, 0, height - fillHeight , width, fillHeight, width, height);
        }

        RenderSystem.disableBlend();
    }

    /**
     * With the talents integration loaded and the passive registered, a random roll can skip the
     * cooldown, the m_5810_ call and entity event 30 altogether. The skip chance is chance × level
     * × levelRatio; for example, 0.1 × 3 × 1.0 gives 30%.
     */
    private static void shieldCooldown(int value, Player player){
        if(Config.isTalentsLoaded) {
            float chance = HandlerCommonConfig.HANDLER.instance().shieldproficiency;
            if (RegistryPassives.SHIELD_PROFICIENCY != null) {
                final Passive passive = RegistryPassives.SHIELD_PROFICIENCY.get();
                if (passive.getLevel(player) > 0 && player.m_217043_().m_188501_() < (chance * (passive.getLevel(player) * passive.getLevelRatio()))) {
                    return;
                }
            }
        }
        // The cooldown goes on the item of the stack that m_21211_ returns, the same call
        // onShieldBlock uses for the shield.
        player.m_36335_().m_41524_(player.m_21211_().m_41720_(), value);
        player.m_5810_();
        // Entity event 30: shield break feedback
        player.m_9236_().m_7605_(player, (byte)30);
    }

    /**
     * Returns a 0/1 flag, not a tick count; a hand without a ShieldItem always gives 0.
     */
    private static int getShieldCooldown(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof ShieldItem)) return 0;
        return player.m_36335_().m_41521_(stack.m_41720_(), 0.0f) > 0 ? 1 : 0;
    }
}
