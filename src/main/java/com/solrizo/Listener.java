/*
 * Contract for objects given a ServerPlayer and a ServerboundInteractPacket through two setters.
 */
package com.solrizo;

import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.server.level.ServerPlayer;

public interface Listener {
    void setPlayer(ServerPlayer player);
    void setPacket(ServerboundInteractPacket packet);

}
