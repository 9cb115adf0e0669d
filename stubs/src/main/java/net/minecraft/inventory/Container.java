// Stand-in for the host game: an open inventory view.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    public void func_75134_a(EntityPlayer p) {}
    public abstract boolean func_75145_c(EntityPlayer p);
}
