// Stand-in for the host game: a player (name, inventory, containers, command sender).
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import cpw.mods.fml.common.network.internal.FMLNetworkHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.*;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    private final String name;
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71069_bz, field_71070_bA;

    public EntityPlayer(World w) { this(w, "Player"); }

    public EntityPlayer(World w, String name) {
        super(w);
        this.name = name;
        field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        // the player's own inventory view (no slots in the stand-in)
        field_71069_bz = field_71070_bA = new Container() {
            public boolean func_75145_c(EntityPlayer p) { return true; }
        };
    }

    public String func_70005_c_() { return name; }

    public World func_130014_f_() { return field_70170_p; }

    public ItemStack func_70694_bm() { return field_71071_by.func_70448_g(); }

    public boolean func_70608_bn() { return false; }

    /** closeScreen: back to the own inventory view. */
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    /** interactWith: fires the forge event, then the entity's own right-click. */
    public boolean func_70998_m(Entity e) {
        return !MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(this, e)) && e.func_130002_c(this);
    }

    /** attackTargetEntityWithCurrentItem: a plain one-point hit. */
    public void func_71059_n(Entity e) { e.func_70097_a(DamageSource.field_76377_j, 1.0F); }

    public void openGui(Object mod, int id, World w, int x, int y, int z) { FMLNetworkHandler.openGui(this, mod, id, w, x, y, z); }
}
