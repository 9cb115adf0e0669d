/*
 * Bytecode patches for the host mod, its renderer and an older renderer, one static method per
 * target class, labelled with its patch number. Each method walks the class's methods, matches
 * them by name and descriptor, splices in instructions that call static hooks or read static
 * flags, and logs the patch. returnEarlyIf adds a guarded early return at a method's start, list
 * builds instruction lists, and getFlag reads a static boolean. Patches 58 and 98 do nothing when
 * farView is off, and the holiday rewrite in 69 depends on lotrHolidays, so ASMConfig.init must
 * have run first.
 */
package bribemex.core;

import static bribemex.core.ClassTransformer.log;
import static bribemex.core.ClassTransformer.obf;

import java.util.UUID;

import bribemex.ASMConfig;
import bribemex.BribeMexConfig;
import bribemex.farview.CeleritasCallsOld;
import bribemex.farview.METChunkProviderClient;
import bribemex.features.HireableEnts;
import bribemex.features.InteractReachLogger;
import bribemex.features.LOTRDateCache;

import lotr.common.entity.npc.LOTREntityNPC;

import net.minecraft.entity.Entity;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Smaller patches of host-mod and renderer classes. The host mod's classes carry SRG names at
 * runtime, so the obf branch names SRG members.
 */
public class TCallsMisc
{
    /**
     * Puts "if (test && ...) return ...;" at the start. Each test pushes a boolean. The frame after
     * the label is the entry frame, as nothing ran before it.
     */
    private static void returnEarlyIf(MethodNode method, InsnList ret, InsnList... tests)
    {
        // One shared label: every test jumps to it on false, so the return runs only when all
        // tests push true. For example, farViewEnabled true and cacheVariants false skips the
        // return.
        LabelNode label = new LabelNode();
        InsnList insns = new InsnList();
        for (InsnList test : tests)
        {
            insns.add(test);
            insns.add(new JumpInsnNode(Opcodes.IFEQ, label));
        }
        insns.add(ret);
        insns.add(label);
        // F_SAME declares the frame equal to the entry frame. This holds because the inserted code
        // leaves the stack empty and stores no locals.
        insns.add(new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
        // insert without a position puts the code before the first instruction, so it runs before
        // anything the original method does.
        method.instructions.insert(insns);
    }

    private static InsnList list(AbstractInsnNode... nodes)
    {
        InsnList list = new InsnList();
        for (AbstractInsnNode node : nodes)
            list.add(node);
        return list;
    }

    private static FieldInsnNode getFlag(Class<?> owner, String name)
    {
        // Descriptor Z means the named field must be a static boolean, or a NoSuchFieldError is
        // thrown when the patched code runs.
        return new FieldInsnNode(Opcodes.GETSTATIC, Type.getInternalName(owner), name, "Z");
    }

    // 69: cached holiday dates and the client's hired friendly-fire check
    static void transformLOTRMod(ClassNode classNode)
    {
        for (MethodNode method : classNode.methods)
        {
            String name = method.name;
            // Matches only the four no-argument boolean holiday checks, and only when lotrHolidays
            // is 1; any other value leaves them unchanged.
            if (ASMConfig.lotrHolidays == 1 && method.desc.equals("()Z") && (name.equals("isNewYearsDay")
                    || name.equals("isAprilFools") || name.equals("isHalloween") || name.equals("isChristmas")))
            {
                // The whole body becomes "return LOTRDateCache.<name>;".
                method.instructions.clear();
                // Handlers and local variable entries refer to labels that were just removed, so
                // they are dropped as well.
                method.tryCatchBlocks.clear();
                if (method.localVariables != null)
                    method.localVariables.clear();
                // The flag is read under the method's own name, so LOTRDateCache needs a static
                // boolean for each of the four names.
                method.instructions.add(list(getFlag(LOTRDateCache.class, name), new InsnNode(Opcodes.IRETURN)));
                log.info("MT-Core: Patched LOTRMod." + name + "()");
            }
            else if (name.equals("canNPCAttackEntity") && method.desc.equals("(Lnet/minecraft/entity/EntityCreature;Lnet/minecraft/entity/EntityLivingBase;Z)Z"))
            {
                // Guard is preventHiredAttack(attacker, target). When it returns true, the method
                // returns false and the host mod's own checks never run.
                returnEarlyIf(method, list(new InsnNode(Opcodes.ICONST_0), new InsnNode(Opcodes.IRETURN)),
                        list(new VarInsnNode(Opcodes.ALOAD, 0), new VarInsnNode(Opcodes.ALOAD, 1),
                        new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(TCallsMisc.class), "preventHiredAttack", "(Lnet/minecraft/entity/Entity;Lnet/minecraft/entity/Entity;)Z", false)));
                log.info("MT-Core: Patched LOTRMod.canNPCAttackEntity()");
            }
        }
    }

    /**
     * Called by the patched canNPCAttackEntity: in a client world, two hired units may not fight
     * when HooksClient says the local player's fellowship forbids it.
     */
    public static boolean preventHiredAttack(Entity attacker, Entity target)
    {
        if (!attacker.field_70170_p.field_72995_K || !(attacker instanceof LOTREntityNPC) || !(target instanceof LOTREntityNPC))
            return false;
        UUID hirer = ((LOTREntityNPC) attacker).hiredNPCInfo.getHiringPlayerUUID();
        UUID targetHirer = ((LOTREntityNPC) target).hiredNPCInfo.getHiringPlayerUUID();
        // Units without a hirer are never blocked here; for example, a hired attacker against a
        // wild NPC gives false.
        return hirer != null && targetHirer != null && HooksClient.preventIFNBClient(hirer, targetHirer);
    }

    // 81: icon and health bar over hired ents
    static void transformLOTRRenderEnt(ClassNode classNode)
    {
        for (MethodNode method : classNode.methods)
        {
            // obf picks the SRG name at runtime and the readable one in development.
            if (method.name.equals(obf ? "func_76986_a" : "doRender") && method.desc.equals("(Lnet/minecraft/entity/Entity;DDDFF)V"))
            {
                // Passes the entity cast to EntityLiving and its x, y and z from locals 2, 4 and
                // 6; each double takes two slots.
                InsnList insns = list(new VarInsnNode(Opcodes.ALOAD, 1),
                        new TypeInsnNode(Opcodes.CHECKCAST, "net/minecraft/entity/EntityLiving"),
                        new VarInsnNode(Opcodes.DLOAD, 2), new VarInsnNode(Opcodes.DLOAD, 4), new VarInsnNode(Opcodes.DLOAD, 6),
                        new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksClient.class), "doRenderEnt", "(Lnet/minecraft/entity/EntityLiving;DDD)V", false));
                // Inserted before the last RETURN, found by searching back from the end, so the
                // hook runs after the ent has rendered.
                method.instructions.insertBefore(ClassHandler.lastBackwards(method.instructions.getLast(), Opcodes.RETURN), insns);
                log.info("MT-Core: Patched LOTRRenderEnt.doRender()");
            }
        }
    }

    // 82: ents get the tasks hired units need
    static void transformLOTREntityEnt(ClassNode classNode)
    {
        for (MethodNode method : classNode.methods)
        {
            // Only the World constructor matches; the hook goes before its final RETURN, so it
            // runs after the constructor's own setup.
            if (method.name.equals("<init>") && method.desc.equals("(Lnet/minecraft/world/World;)V"))
            {
                method.instructions.insertBefore(ClassHandler.lastBackwards(method.instructions.getLast(), Opcodes.RETURN),
                        list(new VarInsnNode(Opcodes.ALOAD, 0), new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HireableEnts.class), "handle", "(Lnet/minecraft/entity/Entity;)V", false)));
                log.info("MT-Core: Patched LOTREntityEnt.<init>()");
            }
        }
    }

    // 84: reach logging in entity interaction
    static void transformLOTRNetHandlerPlayServer(ClassNode classNode)
    {
        for (MethodNode method : classNode.methods)
        {
            if (method.name.equals(obf ? "func_147340_a" : "processUseEntity") && method.desc.equals("(Lnet/minecraft/network/play/client/C02PacketUseEntity;)V"))
            {
                // toArray gives a snapshot, so inserting after the match does not disturb the
                // loop, and break limits the patch to the first DSTORE 8.
                for (AbstractInsnNode node : method.instructions.toArray())
                {
                    // Locals: 3 target, 4 reach, 6 distanceSq, 8 buffer, all set by the first DSTORE 8.
                    if (node.getOpcode() == Opcodes.DSTORE && ((VarInsnNode) node).var == 8)
                    {
                        LabelNode skip = new LabelNode();
                        // Skipped when debug is below 1. At 1 or 2, the logger gets the player,
                        // target, reach, distance squared and buffer.
                        InsnList insns = list(new FieldInsnNode(Opcodes.GETSTATIC, Type.getInternalName(BribeMexConfig.class), "debug", "I"),
                                new InsnNode(Opcodes.ICONST_1), new JumpInsnNode(Opcodes.IF_ICMPLT, skip),
                                new VarInsnNode(Opcodes.ALOAD, 0),
                                // SRG name: the stand-in and the runtime host mod both use it.
                                new FieldInsnNode(Opcodes.GETFIELD, classNode.name, "field_147369_b", "Lnet/minecraft/entity/player/EntityPlayerMP;"),
                                new VarInsnNode(Opcodes.ALOAD, 3), new VarInsnNode(Opcodes.DLOAD, 4),
                                new VarInsnNode(Opcodes.DLOAD, 6), new VarInsnNode(Opcodes.DLOAD, 8),
                                new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(InteractReachLogger.class), "verboseInteractReach", "(Lnet/minecraft/entity/player/EntityPlayerMP;Lnet/minecraft/entity/Entity;DDD)V", false),
                                skip);
                        // Inserted right after the store, where all five values sit in their
                        // locals.
                        method.instructions.insert(node, insns);
                        log.info("MT-Core: Patched LOTRNetHandlerPlayServer.processUseEntity()");
                        break;
                    }
                }
            }
        }
    }

    // 58: with far view, the client keeps the biome variants of unwatched chunks
    static void transformLOTRPacketBiomeVariantsUnwatch$Handler(ClassNode classNode)
    {
        // With farView off, the class is left untouched.
        if (!ASMConfig.farView)
            return;
        for (MethodNode method : classNode.methods)
        {
            if (method.name.equals("onMessage") && method.desc.equals("(Llotr/common/network/LOTRPacketBiomeVariantsUnwatch;Lcpw/mods/fml/common/network/simpleimpl/MessageContext;)Lcpw/mods/fml/common/network/simpleimpl/IMessage;"))
            {
                // Returns null, meaning no reply, when both flags are true, so the handler's body
                // is skipped and the client keeps the variants.
                returnEarlyIf(method, list(new InsnNode(Opcodes.ACONST_NULL), new InsnNode(Opcodes.ARETURN)),
                        list(getFlag(METChunkProviderClient.class, "farViewEnabled")), list(getFlag(METChunkProviderClient.class, "cacheVariants")));
                log.info("MT-Core: Patched LOTRPacketBiomeVariantsUnwatch$Handler.onMessage()");
            }
        }
    }

    // 98: the old renderer keeps chunks while far view unloads them itself
    static void transformChunkTracker(ClassNode classNode)
    {
        // Same farView gate as patch 58.
        if (!ASMConfig.farView)
            return;
        for (MethodNode method : classNode.methods)
        {
            if (method.name.equals("onChunkStatusRemoved") && method.desc.equals("(III)V"))
            {
                // While preventUnload is true the method returns at once; when it is false the
                // method runs as before.
                returnEarlyIf(method, list(new InsnNode(Opcodes.RETURN)), list(getFlag(CeleritasCallsOld.class, "preventUnload")));
                log.info("MT-Core: Patched ChunkTracker.onChunkStatusRemoved()");
            }
        }
    }
}
