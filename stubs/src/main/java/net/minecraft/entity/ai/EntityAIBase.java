// Stand-in for the host game: an AI task.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    /** shouldExecute */
    public abstract boolean func_75250_a();

    /** continueExecuting */
    public boolean func_75253_b() { return func_75250_a(); }

    public void func_75249_e() {}

    public void func_75251_c() {}

    public void func_75246_d() {}
}
