/*
 * Patches classes as they are loaded. Class bytes are read into an ASM tree, and an index chosen
 * by the caller picks a patch method that edits the tree in place. The tree is then written back
 * out, with stack and local sizes recomputed. Two helpers let the patch code find instructions:
 * one walks backwards to an opcode, the other matches a method call by owner, name and descriptor.
 */
package bribemex.core;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;

public class ClassHandler
{
    /**
     * The caller picks the index for each class. An unknown index applies no patch, but transform
     * still re-serializes the class. One patch serves several indices (94-96). Because matching is
     * by value, the order of the cases has no effect.
     */
    public static final void callByIndex(ClassNode classNode, int index)
    {
        switch (index)
        {
        case 48: TCallsProjectile.transformWorldClient(classNode); break;
        case 47: TCallsProjectile.transformEntityPlayerMP(classNode); break;
        case 45: TCallsProjectile.transformEntityArrow(classNode); break;
        case 44: TCallsProjectile.transformLOTREntityProjectileBase(classNode); break;
        case 43: TCallsProjectile.transformEntityTrackerEntry(classNode); break;

        case 58: TCallsMisc.transformLOTRPacketBiomeVariantsUnwatch$Handler(classNode); break;
        case 69: TCallsMisc.transformLOTRMod(classNode); break;

        case 70: TCallsPhysics.transformExplosion(classNode); break;
        // These three indices share one patch and differ only in the integer passed as the second
        // argument.
        case 71: TCallsPhysics.replaceFBConstructors(classNode, 0); break;
        case 72: TCallsPhysics.replaceFBConstructors(classNode, 2); break;
        case 73: TCallsPhysics.replaceFBConstructors(classNode, 1); break;
        case 75: TCallsPhysics.transformWorldServer(classNode); break;

        case 78: TCallsProjectile.transformLOTRItemSpear(classNode); break;
        case 79: TCallsProjectile.transformLOTRBlockGate(classNode); break;
        case 81: TCallsMisc.transformLOTRRenderEnt(classNode); break;
        case 82: TCallsMisc.transformLOTREntityEnt(classNode); break;
        case 84: TCallsMisc.transformLOTRNetHandlerPlayServer(classNode); break;

        case 87: TCallsNetwork.transformEntityLivingBase(classNode); break;
        case 88: TCallsNetwork.applyHeadYawRotationPatch(classNode, false); break;
        case 89: TCallsNetwork.transformNetworkSystem(classNode); break;
        case 90: TCallsNetwork.transformNetworkManager(classNode); break;
        case 91: TCallsNetwork.transformNetworkCalls(classNode); break;
        case 92: TCallsNetwork.transformMinecraftServer(classNode); break;
        case 93: TCallsNetwork.transformMinecraft(classNode); break;
        case 94: TCallsNetwork.patchTCPNoDelay(classNode); break;
        case 95: TCallsNetwork.patchTCPNoDelay(classNode); break;
        case 96: TCallsNetwork.patchTCPNoDelay(classNode); break;
        case 97: TCallsNetwork.transformWorld(classNode); break;
        case 98: TCallsMisc.transformChunkTracker(classNode); break;
        case 99: TCallsNetwork.transformGetters(classNode); break;
        case 100: TCallsNetwork.transformNetHandlerPlayServer(classNode); break;
        }
    }

    static byte[] transform(byte[] byteArray, int index)
    {
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(byteArray);

        // Flag 0 reads everything, including debug information and existing stack map frames, so
        // the patch sees the full method bodies.
        classReader.accept(classNode, 0);

        // COMPUTE_MAXS recomputes the maximum stack and locals after instructions are added or
        // removed. It does not rebuild stack map frames, so those are written as the tree holds
        // them.
        ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS);

        // Must run after the tree is filled and before it is written, or the patch would be lost.
        callByIndex(classNode, index);

        classNode.accept(classWriter);

        return classWriter.toByteArray();
    }

    public static AbstractInsnNode lastBackwards(AbstractInsnNode last, int opCode)
    {
        // The given node itself is checked first, so it is returned if it already has the opcode.
        // If no earlier node matches, the result is null. Labels and line number nodes report
        // opcode -1, so searching for -1 stops at them.
        while (last != null && last.getOpcode() != opCode)
            last = last.getPrevious();
        return last;
    }

    public static boolean isMethod(AbstractInsnNode node, String owner, String name, String desc)
    {
        // The cast fails unless the node is a MethodInsnNode, so callers must check the node type
        // first. A match needs all three strings to be equal.
        MethodInsnNode method = (MethodInsnNode) node;
        if (name.equals(method.name) && desc.equals(method.desc) && owner.equals(method.owner))
            return true;
        return false;
    }
}
