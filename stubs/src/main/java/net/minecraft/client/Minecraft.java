// Stand-in for Minecraft's client: the local player and level, the crosshair's hit, the keys, the tick, the use click and the HUD pass.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel level;
	public ClientLevel f_91073_;
	public HitResult f_91077_;
	public MultiPlayerGameMode f_91072_;
	public final Options f_91066_ = new Options();
	public final GameRenderer f_91063_ = new GameRenderer();
	public float partialTick;
	private final Window window = new Window();
	private int f_91011_;
	public static Minecraft getInstance() { return instance; }
	public static Minecraft m_91087_() { return getInstance(); }
	public void setLevel(ClientLevel level) { this.level = this.f_91073_ = level; }
	public Window m_91268_() { return window; }
	public float m_91297_() { return partialTick; }

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91011_ > 0) f_91011_--;
		if (f_91074_ != null) {
			f_91074_.tick();
			while (f_91066_.f_92095_.consumeClick()) startUseItem();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	// Shaped as the game's: each hand tries the entity under the crosshair, then a block, then the item itself
	private void startUseItem() {
		f_91011_ = 4;
		for (InteractionHand interactionhand : InteractionHand.values()) {
			ItemStack itemstack = f_91074_.m_21120_(interactionhand);
			if (f_91077_ instanceof EntityHitResult entityhitresult) {
				Entity entity = entityhitresult.m_82443_();
				InteractionResult interactionresult = f_91072_.interactAt(f_91074_, entity, interactionhand);
				if (!interactionresult.consumesAction()) interactionresult = f_91072_.interact(f_91074_, entity, interactionhand);
				// The hand swings on every consuming result here, while the game swings only when
				// the result asks for it.
				if (interactionresult.consumesAction()) {
					f_91074_.m_6674_(interactionhand);
					return;
				}
			} else if (f_91077_ != null) {
				InteractionResult interactionresult1 = f_91072_.useItemOn(f_91074_, interactionhand);
				if (interactionresult1.consumesAction()) {
					f_91074_.m_6674_(interactionhand);
					return;
				}
			}
			if (!itemstack.m_41619_()) {
				InteractionResult interactionresult2 = f_91072_.useItem(f_91074_, interactionhand);
				if (interactionresult2.consumesAction()) return;
			}
		}
	}

	public GuiGraphics renderGui() {
		GuiGraphics graphics = new GuiGraphics();
		MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
		return graphics;
	}
}
