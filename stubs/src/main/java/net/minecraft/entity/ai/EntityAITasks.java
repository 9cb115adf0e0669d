// Stand-in for the host game: an entity's AI task list, run each tick.
package net.minecraft.entity.ai;

import java.util.*;

public class EntityAITasks {
    public List field_75782_a = new ArrayList();

    public void func_75776_a(int priority, EntityAIBase task) {
        EntityAITaskEntry e = new EntityAITaskEntry();
        e.field_75731_b = priority; e.field_75733_a = task;
        field_75782_a.add(e);
    }

    /** Starts tasks that should run, updates running ones, stops finished ones. */
    public void func_75774_a() {
        for (Object o : new ArrayList(field_75782_a)) {
            EntityAITaskEntry e = (EntityAITaskEntry) o;
            if (!e.running) {
                if (e.field_75733_a.func_75250_a()) { e.running = true; e.field_75733_a.func_75249_e(); }
            } else if (!e.field_75733_a.func_75253_b()) {
                e.running = false; e.field_75733_a.func_75251_c();
            } else e.field_75733_a.func_75246_d();
        }
    }

    public class EntityAITaskEntry {
        public EntityAIBase field_75733_a;
        public int field_75731_b;
        boolean running;
    }
}
