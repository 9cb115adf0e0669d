package bribemex.core;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;

/**
 * Maps a numeric transformer index to the bytecode patch for the class being loaded.
 */
public class ClassHandler
{
    /**
     * The caller picks the index for each class. An unknown index applies no patch, but transform
     * still re-serializes the class. Some patches serve several indices (8/9, 6/7, 60-62, 63/64,
     * 74/77, 94-96), and the boolean flag tells the groups apart. Because matching is by value,
     * the order of the cases has no effect.
     */
    public static final void callByIndex(ClassNode classNode, int index)
    {
        switch (index)
        {
        case 57: TCallsRenderPerformance.transformWrUpdaterSmooth(classNode); break;
        case 56: TCallsRenderPerformance.transformRenderGlobal(classNode); break;
        case 51: TCallsBlocks.transformLoader(classNode); break;
        case 50: TCallsBlocks.transformLOTRTileEntityAlloyForgeBase(classNode); break;
        case 49: TCallsMisc.transformLOTRCustomWaypoint(classNode); break;
        case 48: TCallsProjectile.transformWorldClient(classNode); break;
        case 47: TCallsProjectile.transformEntityPlayerMP(classNode); break;
        case 46: TCallsConquest.transformLOTRPlayerData(classNode); break;
        case 45: TCallsProjectile.transformEntityArrow(classNode); break;
        case 44: TCallsProjectile.transformLOTREntityProjectileBase(classNode); break;
        case 43: TCallsProjectile.transformEntityTrackerEntry(classNode); break;
        case 42: TCallsMisc.transformItemShears(classNode); break;
        case 41: TCallsBlocks.transformLOTRFABlockMultiWoodBeam(classNode); break;
        case 40: TCallsMisc.transformFMLIndexedMessageToMessageCodec(classNode); break;
        case 39: TCallsMisc.modifyDraughBlock(classNode, true); break;
        case 38: TCallsMisc.modifyDraughBlock(classNode, false); break;
        case 37: TCallsMisc.transformLOTRItemEntDraught(classNode); break;
        case 36: TCallsMisc.transformLOTRItemMug(classNode); break;
        case 35: TCallsRanged.transformLOTRInventoryHiredReplacedItems(classNode); break;
        case 34: TCallsRanged.transformLOTRGuiHiredWarriorInventory(classNode); break;
        case 33: TCallsRanged.transformLOTRContainerHiredWarriorInventory(classNode); break;
        case 32: TCallsRanged.transformLOTREntityAIRangedAttack(classNode); break;
        case 31: TCallsMisc.transformEntityPlayer(classNode); break;
        case 30: TCallsMisc.transformItemHoe(classNode); break;
        case 29: TCallsRanged.transformLOTREntityTauredainBlowgunner(classNode); break;
        case 28: TCallsMisc.transformItemFood(classNode); break;
        case 27: TCallsMisc.transformLOTREntityAIAttackOnCollide(classNode); break;
        case 26: TCallsMisc.transformLOTREventHandler(classNode); break;
        case 25: TCallsMisc.transformRingWriting(classNode, true); break;
        case 24: TCallsMisc.transformRingWriting(classNode, false); break;
        case 23: TCallsMisc.transformLOTRTickHandlerClient(classNode); break;
        case 22: TCallsGuards.transformLOTRPacketHiredUnitCommand$Handler(classNode); break;
        case 21: TCallsGuards.transformLOTRPacketHiredGui(classNode); break;
        case 20: TCallsGuards.transformLOTRGuiHiredWarrior(classNode); break;
        case 19: TCallsGuards.transformEntityAITarget(classNode); break;
        case 18: TCallsGuards.transformLOTRHiredNPCInfo(classNode); break;
        case 17: TCallsGuards.transformHiredInfoAccess(classNode); break;
        case 16: TCallsConquest.transformFMLHandshakeClientState$WAITINGSERVERCOMPLETE(classNode); break;
        case 15: TCallsConquest.transformFMLHandshakeMessage$ModIdData(classNode); break;
        case 14: TCallsBlocks.transformItemCarvableSlab(classNode); break;
        case 13: TCallsBlocks.transformItemSlab(classNode); break;
        case 12: TCallsBlocks.transformBlockSlab(classNode); break;
        case 11: TCallsBlocks.transformBlockTrapdoor(classNode); break;
        case 10: TCallsBlocks.transformBlockRotatedPillar(classNode); break;
        case 9:
        case 8: TCallsBlocks.transformSubBlocks(classNode, false); break;
        case 7:
        case 6: TCallsBlocks.transformSubBlocks(classNode, true); break;
        case 5: TCallsBlocks.transformBlockFenceGate(classNode); break;
        case 4: TCallsConquest.transformLOTRLevelData(classNode); break;
        case 3: TCallsConquest.transformLOTRConquestZone(classNode); break;
        case 2: TCallsConquest.transformLOTRConquestGrid(classNode); break;
        case 1: TCallsConquest.transformLOTRBiomeSpawnList$FactionContainer(classNode); break;
        case 0: TCallsConquest.transformLOTRReflection(classNode); break;

        case 58: TCallsMisc.transformLOTRPacketBiomeVariantsUnwatch$Handler(classNode); break;
        case 59: TCallsMisc.transformFastCraftHelper(classNode); break;
        case 66: TCallsMisc.transformBlockFarmland(classNode); break;

        case 60:
        case 61:
        case 62:
            TCallsMisc.transformBannerProtectable(classNode, false); break;
        case 63:
        case 64:
            TCallsMisc.transformBannerProtectable(classNode, true); break;
        case 65: TCallsMisc.transformLOTRBannerProtection$FilterForPlayer(classNode); break;
        case 67: TCallsMisc.transformEntityLargeFireball(classNode); break;
        case 68: TCallsBlocks.transformCTMRenderer(classNode); break;
        case 69: TCallsMisc.transformLOTRMod(classNode); break;

        case 70: TCallsPhysics.transformExplosion(classNode); break;
        case 71: TCallsPhysics.replaceFBConstructors(classNode, 0); break;
        case 72: TCallsPhysics.replaceFBConstructors(classNode, 2); break;
        case 73: TCallsPhysics.replaceFBConstructors(classNode, 1); break;
        case 75: TCallsPhysics.transformWorldServer(classNode); break;

        case 74:
        case 77: TCallsMisc.transformBannerBearer(classNode); break;
        case 76: TCallsBlocks.transformLOTRBlockChandelier(classNode); break;
        case 78: TCallsProjectile.transformLOTRItemSpear(classNode); break;
        case 79: TCallsProjectile.transformLOTRBlockGate(classNode); break;
        case 80: TCallsMisc.transformEntityFireworkRocket(classNode); break;
        case 81: TCallsMisc.transformLOTRRenderEnt(classNode); break;
        case 82: TCallsMisc.transformLOTREntityEnt(classNode); break;
        case 83: TCallsBlocks.transformBlockFire(classNode); break;
        case 84: TCallsMisc.transformLOTRNetHandlerPlayServer(classNode); break;
        case 85: TCallsMisc.transformLOTRWaypoint(classNode); break;
        case 86: TCallsMisc.transformArmorProperties(classNode); break;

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
        case 101: TCallsMisc.transformCeleritasCalls(classNode); break;
        case 102: TCallsMisc.transformClientTicker(classNode); break;
        case 103: TCallsMisc.transformLOTRPlayerDetailsCache(classNode); break;
        }
    }

    /**
     * Parses the whole class into a tree, applies the patch for the index, and writes the tree
     * back out.
     */
    static byte[] transform(byte[] byteArray, int index)
    {
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(byteArray);

        // Flags 0 keeps debug info and any stack map frames in the tree. They are written back
        // unchanged.
        classReader.accept(classNode, 0);

        // COMPUTE_MAXS recomputes max stack and locals only. Frames are not recomputed, so a patch
        // that changes control flow must keep existing frames valid itself.
        ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS);

        // Must run before classNode.accept, which serializes whatever the tree holds at that
        // point.
        callByIndex(classNode, index);

        classNode.accept(classWriter);

        return classWriter.toByteArray();
    }

    /**
     * Walks backwards from the given node, checking that node itself first. Returns the nearest
     * node with the opcode, or null if the start of the list is reached first or last is null.
     */
    public static AbstractInsnNode lastBackwards(AbstractInsnNode last, int opCode)
    {
        while (last != null && last.getOpcode() != opCode)
            last = last.getPrevious();
        return last;
    }

    /**
     * The node is cast without a check, so callers must pass a MethodInsnNode or get a
     * ClassCastException. Owner, name and descriptor must all match exactly, with the owner as an
     * internal name.
     */
    public static boolean isMethod(AbstractInsnNode node, String owner, String name, String desc)
    {
        MethodInsnNode method = (MethodInsnNode) node;
        if (name.equals(method.name) && desc.equals(method.desc) && owner.equals(method.owner))
            return true;
        return false;
    }
}
