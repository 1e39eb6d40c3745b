// Stand-in for Fabric API's use-block event: the first listener that does not pass decides.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.BlockHitResult;
import net.minecraft.Player;
import net.minecraft.World;
import net.minecraft.class_1269;

public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>();

    class_1269 interact(Player player, World world, Player.Hand hand, BlockHitResult hit);
}
