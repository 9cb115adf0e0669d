package bribemex.physics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class FastEntityMovement
{
    /**
     * The block collision boxes and the other entities' boxes that intersect box, as the world's
     * own lookup gives them (blocks from one below the box, entities searched 0.25 wider).
     */
    public static List<AxisAlignedBB> getCollidingBoundingBoxes(World world, Entity entity, AxisAlignedBB box)
    {
        List<AxisAlignedBB> list = new ArrayList<>();
        int x0 = MathHelper.func_76128_c(box.field_72340_a), x1 = MathHelper.func_76128_c(box.field_72336_d + 1.0D);
        int y0 = MathHelper.func_76128_c(box.field_72338_b), y1 = MathHelper.func_76128_c(box.field_72337_e + 1.0D);
        int z0 = MathHelper.func_76128_c(box.field_72339_c), z1 = MathHelper.func_76128_c(box.field_72334_f + 1.0D);
        for (int x = x0; x < x1; ++x)
            for (int z = z0; z < z1; ++z)
                for (int y = y0 - 1; y < y1; ++y)
                    world.func_147439_a(x, y, z).func_149743_a(world, x, y, z, box, list, entity);
        for (Object o : world.func_72839_b(entity, box.func_72314_b(0.25D, 0.25D, 0.25D))) {
            AxisAlignedBB other = ((Entity) o).func_70046_E();
            if (other != null && other.func_72326_a(box)) list.add(other);
        }
        return list;
    }
}
