/*
 * Defines the mod's config spec, which covers shield guard thresholds, parry and raise timing,
 * guard-break cooldowns, effect lists for parries and guard breaks, and a held-attack switch, and
 * copies each value into public static fields. All values are chained onto one shared builder in
 * static-initializer order and frozen into SPEC once the last is defined. onLoad runs on every
 * ModConfigEvent on the mod bus, Loading or Reloading alike, and overwrites every static field, so
 * readers see Java defaults until the first event. Effect strings are parsed into EffectEntry
 * lists there, and the presence of a mod with id "talents" is recorded at the same time.
 */
package com.solrizo;

import com.solrizo.util.EffectEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = SolriZoMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every define below appends to this one builder in declaration order; with no push or pop
     * calls, all keys sit at the top level of the config file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * A value outside a define's range, such as a fallback of 0 here, fails the spec's check, and
     * Forge corrects such an entry back to its default when the file is loaded.
     */
    private static final ForgeConfigSpec.IntValue SHIELD_FALLBACK = BUILDER
            .comment("Durability used for a shield that has none")
            .defineInRange("shield_fallback", 336, 1, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.DoubleValue SHIELD_DURABILITY_SCALE = BUILDER
            .comment("A shield's guard threshold is its durability times this scale")
            .defineInRange("shield_durability_scale", 0.05, 0.0, 100.0);
    private static final ForgeConfigSpec.DoubleValue SHIELD_MINDAMAGE_THRESHOLD = BUILDER
            .comment("Lowest guard threshold")
            .defineInRange("shield_mindamage_threshold", 5.0, 0.0, 10000.0);
    private static final ForgeConfigSpec.DoubleValue SHIELD_MAXDAMAGE_THRESHOLD = BUILDER
            .comment("Highest guard threshold")
            .defineInRange("shield_maxdamage_threshold", 40.0, 0.0, 10000.0);
    private static final ForgeConfigSpec.IntValue SHIELD_PARRY_TICKS = BUILDER
            .comment("Ticks after the shield is up in which a block is a parry")
            .defineInRange("shield_parry_ticks", 4, 0, 200);
    private static final ForgeConfigSpec.IntValue SHIELD_RAISE_DELAY = BUILDER
            .comment("Ticks a shield takes to come up after it is raised")
            .defineInRange("shield_raise_delay", 5, 0, 200);
    private static final ForgeConfigSpec.IntValue SHIELD_MIN_CD = BUILDER
            .comment("Shortest cooldown, in ticks, of a broken guard")
            .defineInRange("shield_min_cd", 20, 0, 72000);
    private static final ForgeConfigSpec.IntValue SHIELD_MAX_CD = BUILDER
            .comment("Longest cooldown, in ticks, of a broken guard")
            .defineInRange("shield_max_cd", 100, 0, 72000);
    private static final ForgeConfigSpec.DoubleValue SHIELD_MULTIPLIER = BUILDER
            .comment("Cooldown ticks per point of damage past the guard threshold")
            .defineInRange("shield_multiplier", 10.0, 0.0, 1000.0);
    /**
     * The element validator only checks that each entry is a string; the effect,duration,amplifier
     * format is checked later in effects, one entry at a time.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SHIELD_DEFENDER_PARRY = BUILDER
            .comment("Effects given to a player who parries, as \"effect,duration,amplifier\"")
            .defineList("shield_defender_parry", List.of(), Config::isString);
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SHIELD_ATTACKER_PARRY = BUILDER
            .comment("Effects given to an attacker who is parried, as \"effect,duration,amplifier\"")
            .defineList("shield_attacker_parry", List.of("minecraft:slowness,60,1", "minecraft:weakness,60,0"), Config::isString);
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SHIELD_DEFENDER_BREAK = BUILDER
            .comment("Effects given to a player whose guard breaks, as \"effect,duration,amplifier\"")
            .defineList("shield_defender_break", List.of("minecraft:slowness,40,0"), Config::isString);
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SHIELD_ATTACKER_BREAK = BUILDER
            .comment("Effects given to an attacker who breaks a guard, as \"effect,duration,amplifier\"")
            .defineList("shield_attacker_break", List.of(), Config::isString);
    private static final ForgeConfigSpec.BooleanValue ATTACK_HELD = BUILDER
            .comment("Holding the attack key keeps attacking the entity under the crosshair")
            .define("attack_held", true);

    /**
     * Static fields initialize top to bottom, so this runs after every define above; a value
     * defined after this line would not be part of SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Plain copies of the spec values, filled only by onLoad; before the first config event the
     * numbers are 0, the booleans false and the effect lists null.
     */
    public static int shield_fallback;
    /**
     * Float fields receive the spec's doubles narrowed with floatValue, so 0.05 is stored as the
     * nearest float.
     */
    public static float shield_durability_scale;
    public static float shield_mindamage_threshold;
    public static float shield_maxdamage_threshold;
    public static int shield_parry_ticks;
    public static int shield_raise_delay;
    public static int shield_min_cd;
    public static int shield_max_cd;
    public static float shield_multiplier;
    public static List<EffectEntry> shield_defender_parry;
    public static List<EffectEntry> shield_attacker_parry;
    public static List<EffectEntry> shield_defender_break;
    public static List<EffectEntry> shield_attacker_break;
    public static boolean isAttackHeld;
    /**
     * Not a config key: onLoad sets it from the mod list, not from the file.
     */
    public static boolean isTalentsLoaded;

    /**
     * Element validator for the four effect lists; any element that is not a String fails it.
     */
    private static boolean isString(final Object obj) {
        return obj instanceof String;
    }

    // An entry whose effect isn't registered, or that isn't "effect,duration,amplifier", is skipped
    private static List<EffectEntry> effects(List<? extends String> entries) {
        // A fresh list per call, so each config event replaces the static lists instead of editing
        // the ones already assigned.
        List<EffectEntry> effects = new ArrayList<>();
        for (String entry : entries) {
            try {
                // For "minecraft:slowness,60,1" the parts are the effect id, "60" and "1", giving
                // an EffectEntry for slowness with 60 and 1 parsed as its two numbers.
                String[] parts = entry.split(",");
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.m_135820_(parts[0].trim()));
                // The registry lookup runs before the length check, so a bad id and a bad shape
                // end in the same skip; String.split drops trailing empty parts, so
                // "minecraft:slowness,60," has only two parts and is rejected here.
                if (effect == null || parts.length != 3) throw new IllegalArgumentException("unknown effect or not \"effect,duration,amplifier\"");
                // A non-numeric duration or amplifier makes parseInt throw NumberFormatException,
                // which the catch below also turns into a skipped entry; the numbers are not
                // range-checked, so negative values pass.
                effects.add(new EffectEntry(effect, Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())));
            } catch (RuntimeException e) {
                // Only the bad entry is dropped and the loop goes on, so one typo doesn't empty
                // the whole list.
                SolriZoMod.LOGGER.warn("Skipping shield effect '{}': {}", entry, e.getMessage());
            }
        }
        return effects;
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        shield_fallback = SHIELD_FALLBACK.get();
        shield_durability_scale = SHIELD_DURABILITY_SCALE.get().floatValue();
        shield_mindamage_threshold = SHIELD_MINDAMAGE_THRESHOLD.get().floatValue();
        shield_maxdamage_threshold = SHIELD_MAXDAMAGE_THRESHOLD.get().floatValue();
        shield_parry_ticks = SHIELD_PARRY_TICKS.get();
        shield_raise_delay = SHIELD_RAISE_DELAY.get();
        shield_min_cd = SHIELD_MIN_CD.get();
        shield_max_cd = SHIELD_MAX_CD.get();
        shield_multiplier = SHIELD_MULTIPLIER.get().floatValue();
        // Each list is parsed again on every event, so a Reloading event with a changed file
        // replaces the lists, and an entry naming an effect not registered at that moment is
        // skipped.
        shield_defender_parry = effects(SHIELD_DEFENDER_PARRY.get());
        shield_attacker_parry = effects(SHIELD_ATTACKER_PARRY.get());
        shield_defender_break = effects(SHIELD_DEFENDER_BREAK.get());
        shield_attacker_break = effects(SHIELD_ATTACKER_BREAK.get());
        isAttackHeld = ATTACK_HELD.get();
        // The mod list is asked on every config event, so this flag only becomes true once some
        // config event has fired.
        isTalentsLoaded = ModList.get().isLoaded("talents");
    }
}
