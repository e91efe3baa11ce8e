// Stand-in for Minecraft's HumanoidModel: the parts, the attack arm, and the pose set before each frame.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart f_102808_ = new ModelPart();
	public final ModelPart f_102810_ = new ModelPart();
	public final ModelPart rightArm = new ModelPart();
	public final ModelPart leftArm = new ModelPart();

	public void setupAnim(T entity, float ageInTicks) {
		// Only zeroes rotations before the attack pose, unlike Minecraft, which also poses head,
		// arms and legs.
		for (ModelPart part : new ModelPart[] {f_102808_, f_102810_, rightArm, leftArm}) part.f_104203_ = part.f_104204_ = part.f_104205_ = 0;
		setupAttackAnimation(entity, ageInTicks);
	}

	protected void setupAttackAnimation(T entity, float ageInTicks) {}
	protected ModelPart m_102851_(HumanoidArm arm) { return arm == HumanoidArm.LEFT ? leftArm : rightArm; }

	// The main arm is the right one
	protected HumanoidArm m_102856_(T entity) { return entity.swingingArm == InteractionHand.MAIN_HAND ? HumanoidArm.RIGHT : HumanoidArm.LEFT; }
}
