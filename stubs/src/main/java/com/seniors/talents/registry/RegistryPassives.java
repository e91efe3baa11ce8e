// Stand-in for Talents' passive registry.
package com.seniors.talents.registry;

import java.util.function.*;
import com.seniors.talents.registry.passive.Passive;

public class RegistryPassives {
	private static final Passive SHIELD_PROFICIENCY_PASSIVE = new Passive(0.1F);
	public static final Supplier<Passive> SHIELD_PROFICIENCY = () -> SHIELD_PROFICIENCY_PASSIVE;
}
