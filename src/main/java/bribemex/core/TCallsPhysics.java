package bribemex.core;

import static bribemex.core.ClassTransformer.log;
import static bribemex.core.ClassTransformer.obf;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class TCallsPhysics
{
    // Explosion physics
    //=====================================
    static void transformExplosion(ClassNode classNode)
    {
        for (MethodNode method : classNode.methods)
        {
            if (method.name.equals(obf ? "a" : "doExplosionA") && method.desc.equals("()V"))
            {
                for (AbstractInsnNode node : method.instructions.toArray())
                {
                    // Only the first virtual call named add is patched, because the break stops
                    // the scan. If there is no such call, this step is skipped but the
                    // postDetonate patch below still runs.
                    if (node.getOpcode() == Opcodes.INVOKEVIRTUAL && ((MethodInsnNode) node).name.equals("add"))
                    {
                        // Hand the result of add() to the hook instead of discarding it
                        InsnList insns = new InsnList();
                        // The boolean returned by add stays on the stack, and local slot 25 is
                        // pushed after it, so the hook receives (boolean, Block) in the order of
                        // its descriptor.
                        insns.add(new VarInsnNode(Opcodes.ALOAD, 25));
                        insns.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksPhysics.class), "incrementBlock", "(ZLnet/minecraft/block/Block;)V", false));
                        // The instruction after add is removed before the insert. After the
                        // insert, getNext would return the new ALOAD instead of the original
                        // instruction.
                        method.instructions.remove(node.getNext());
                        method.instructions.insert(node, insns);
                        log.info("MT-Core: Patched Explosion.doExplosionA() #1");
                        break;
                    }
                }

                InsnList insns = new InsnList();
                insns.add(new VarInsnNode(Opcodes.ALOAD, 0));
                // DUP leaves two copies of this on the stack. GETFIELD uses the top copy and
                // pushes the world, leaving (explosion, world) as postDetonate expects.
                insns.add(new InsnNode(Opcodes.DUP));
                insns.add(new FieldInsnNode(Opcodes.GETFIELD, obf ? "agw" : "net/minecraft/world/Explosion", obf ? "k" : "worldObj", obf ? "Lahb;" : "Lnet/minecraft/world/World;"));
                insns.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksPhysics.class), "postDetonate", "(Lnet/minecraft/world/Explosion;Lnet/minecraft/world/World;)V", false));
                // The hook goes in front of the last RETURN, found by searching backwards from the
                // end of the list.
                method.instructions.insertBefore(ClassHandler.lastBackwards(method.instructions.getLast(), Opcodes.RETURN), insns);
                log.info("MT-Core: Patched Explosion.doExplosionA() #2");
            }
            else if (method.name.equals(obf ? "a" : "doExplosionB") && method.desc.equals("(Z)V"))
            {
                for (AbstractInsnNode node : method.instructions.toArray())
                {
                    // The pattern is the load of the boolean parameter in slot 1 followed directly
                    // by the branch taken when that parameter is false.
                    if (node.getOpcode() == Opcodes.ILOAD && ((VarInsnNode)node).var == 1 && node.getNext().getOpcode() == Opcodes.IFEQ)
                    {
                        InsnList insns = new InsnList();
                        insns.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksPhysics.class), "canSpawnParticles", "()Z", false));
                        // The new IFEQ jumps to the same label as the original one, so the guarded
                        // code runs only when both the parameter and canSpawnParticles() are true.
                        // For example, a true parameter with a false hook result skips it.
                        insns.add(new JumpInsnNode(Opcodes.IFEQ, ((JumpInsnNode) node.getNext()).label));
                        method.instructions.insert(node.getNext(), insns);
                        log.info("MT-Core: Patched Explosion.doExplosionB()");
                        break;
                    }
                }
            }
        }
    }

    // Removes everything from the check of local 10 up to the final return of newExplosion
    static void transformWorldServer(ClassNode classNode)
    {
        for (MethodNode method : classNode.methods)
        {
            if (method.name.equals(obf ? "a" : "newExplosion") && method.desc.equals(obf ? "(Lsa;DDDFZZ)Lagw;" : "(Lnet/minecraft/entity/Entity;DDDFZZ)Lnet/minecraft/world/Explosion;"))
            {
                for (AbstractInsnNode node : method.instructions.toArray())
                {
                    // Removal starts at this load of local 10 itself, not at the IFNE after it.
                    if (node.getOpcode() == Opcodes.ILOAD && ((VarInsnNode) node).var == 10 && node.getNext().getOpcode() == Opcodes.IFNE)
                    {
                        while (node != null)
                        {
                            AbstractInsnNode next = node.getNext();

                            // A node is removed only after its successor has been checked. So the
                            // loop stops at the first ARETURN after the anchor and leaves in place
                            // both it and the instruction just before it.
                            if (next.getOpcode() == Opcodes.ARETURN)
                                break;

                            method.instructions.remove(node);
                            node = next;
                        }

                        log.info("MT-Core: Patched WorldServer.newExplosion()");
                        // Returning after the first match means only one range is ever removed.
                        return;
                    }
                }
            }
        }
    }


    // Falling block constructor
    //===========================================

    static void replaceFBConstructors(ClassNode classNode, int type)
    {
        // type == 0 = NetHandlerPlayClient.handleSpawnObject
        // type == 1 = tryBlockFall
        // type == 2 = func_149830_m

        String method = type == 0 ? (obf ? "a" : "handleSpawnObject") : type == 1 ? "tryBlockFall" : (obf ? "m" : "func_149830_m");
        // Any type other than 0 or 1 selects the func_149830_m name and descriptor.
        String desc = type == 0 ? (obf ? "(Lfw;)V" : "(Lnet/minecraft/network/play/server/S0EPacketSpawnObject;)V") : type == 1 ? "(Lnet/minecraft/world/World;III)V" : (obf ? "(Lahb;III)V" : "(Lnet/minecraft/world/World;III)V");
        // This flag makes sure that only the first matching NEW is retyped; later allocations of
        // the same class in that method are left as they are.
        boolean newToRetype = true;
        String match = obf ? "xj" : "net/minecraft/entity/item/EntityFallingBlock";
        String replacement = "bribemex/physics/PhysicsEntity";

        for (MethodNode m : classNode.methods)
        {
            if (m.name.equals(method) && m.desc.equals(desc))
            {
                for (AbstractInsnNode node : m.instructions.toArray())
                {
                    if (newToRetype && node.getOpcode() == Opcodes.NEW && ((TypeInsnNode)node).desc.equals(match))
                    {
                        ((TypeInsnNode)node).desc = replacement;
                        newToRetype = false;
                    }
                    else if (node.getOpcode() == Opcodes.INVOKESPECIAL && ((MethodInsnNode)node).name.equals("<init>") && ((MethodInsnNode)node).owner.equals(match))
                    {
                        ((MethodInsnNode)node).owner = replacement;
                        ((MethodInsnNode)node).desc = "(Lnet/minecraft/world/World;DDDLnet/minecraft/block/Block;I)V";
                        // At this point the first constructor call on the matched class now
                        // targets PhysicsEntity, with a descriptor taking a World, three doubles,
                        // a Block and an int. Returning here leaves any later constructor calls
                        // unchanged.
                        log.info("MT-Core: Patched " + classNode.name + "." + method + "()");
                        return;
                    }
                }
            }
        }
    }
}
