/*
 * Rewrites the bytecode of several game classes with the ASM tree API so that chosen calls and
 * code blocks are redirected to static hooks in HooksProjectile or to METChunkProviderClient. Each
 * static transform method takes a ClassNode, finds its targets by name and descriptor, and edits
 * the instruction lists in place; ClassTransformer.obf chooses between the two sets of names and
 * descriptors written side by side. ASMConfig flags decide which patches apply, and each applied
 * patch is logged through ClassTransformer.log. The methods share no state apart from those static
 * flags.
 */
package bribemex.core;

import static org.objectweb.asm.Opcodes.*;

import bribemex.ASMConfig;
import bribemex.farview.METChunkProviderClient;

import org.objectweb.asm.Label;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public class TCallsProjectile {
	
	/**
	 * Patches LOTREntityProjectileBase in three ways: the NBT read and write methods gain
	 * ticksInGround handling, onUpdate gets hook calls, and a setPositionAndRotation2 method is
	 * appended to the class.
	 */
	static void transformLOTREntityProjectileBase(ClassNode classNode) {
		String nameRead = ClassTransformer.obf ? "func_70037_a" : "readEntityFromNBT";
		String nameWrite = ClassTransformer.obf ? "func_70014_b" : "writeEntityToNBT";
		String nameUpdate = ClassTransformer.obf ? "func_70071_h_" : "onUpdate";
		for (MethodNode method : classNode.methods) {
			boolean read = method.name.equals(nameRead);
			if ((read || method.name.equals(nameWrite)) && method.desc.equals("(Lnet/minecraft/nbt/NBTTagCompound;)V")) {
				InsnList list = new InsnList();
				// Read case: loads this and the tag, calls tag.getInteger("ticksInGround") and
				// stores the result into this.ticksInGround.
				if (read) { // Read
					list.add(new VarInsnNode(ALOAD, 0));
					list.add(new VarInsnNode(ALOAD, 1));
					list.add(new LdcInsnNode("ticksInGround"));
					list.add(new MethodInsnNode(INVOKEVIRTUAL, "net/minecraft/nbt/NBTTagCompound", ClassTransformer.obf ? "func_74762_e" : "getInteger", "(Ljava/lang/String;)I", false));
					list.add(new FieldInsnNode(PUTFIELD, "lotr/common/entity/projectile/LOTREntityProjectileBase", "ticksInGround", "I"));
				}
				else { // Write
					// Write case: the stack is built in the order tag, key, value, which is the
					// argument order that setInteger(String, int) needs.
					list.add(new VarInsnNode(ALOAD, 1));
					list.add(new LdcInsnNode("ticksInGround"));
					list.add(new VarInsnNode(ALOAD, 0));
					list.add(new FieldInsnNode(GETFIELD, "lotr/common/entity/projectile/LOTREntityProjectileBase", "ticksInGround", "I"));
					list.add(new MethodInsnNode(INVOKEVIRTUAL, "net/minecraft/nbt/NBTTagCompound", ClassTransformer.obf ? "func_74768_a" : "setInteger", "(Ljava/lang/String;I)V", false));
				}
				// insert with no anchor puts the list at the head of the method, so the added code
				// runs before the original body.
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Patched LOTREntityProjectileBase." + (read ? "readEntityFromNBT()" : "writeEntityToNBT()"));
			}
			else if ((method.name.equals(nameUpdate) && method.desc.equals("()V"))) {
				// Both labels are shared across matches inside one onUpdate. The jump to
				// skipServerOnly added at the attackEntityFrom match only resolves because the
				// onCollideWithTarget match later places that label in the method.
				LabelNode label = new LabelNode(), skipServerOnly = new LabelNode();
				// The old maxLocals is the first free local slot, so the saved value cannot
				// overwrite an existing local. For example, with maxLocals 12 the value is kept in
				// slot 12 and maxLocals becomes 13.
				int localOldBlockHit = method.maxLocals;
				method.maxLocals++;
				// The loop walks a snapshot array, so instructions inserted during the walk are
				// never visited and matched again.
				for (AbstractInsnNode node : method.instructions.toArray()) {
					if (node.getOpcode() == INVOKEVIRTUAL && ((MethodInsnNode)node).name.equals(ClassTransformer.obf ? "func_70097_a" : "attackEntityFrom")) {
						// The static hook takes the receiver as its first parameter. The stack
						// (entity, source, amount) that the virtual call consumed therefore fits
						// unchanged, and the hook returns the same boolean.
						MethodInsnNode hook = new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "attackEntityFromReplace", "(Lnet/minecraft/entity/Entity;Lnet/minecraft/util/DamageSource;F)Z", false);
						method.instructions.set(node, hook);
						InsnList list = new InsnList();
						list.add(new VarInsnNode(ALOAD, 0));
						list.add(new FieldInsnNode(GETFIELD, "lotr/common/entity/projectile/LOTREntityProjectileBase", ClassTransformer.obf ? "field_70170_p" : "worldObj", "Lnet/minecraft/world/World;"));
						list.add(new FieldInsnNode(GETFIELD, "net/minecraft/world/World", ClassTransformer.obf ? "field_72995_K" : "isRemote", "Z"));
						// The list goes after the instruction that follows the hook, which is the
						// jump on its result. As a result, the isRemote test runs only on the path
						// that falls through that jump.
						list.add(new JumpInsnNode(IFNE, skipServerOnly));
						// After the jump that tests the hit, the client skips the server-only hit
						// handling up to skipServerOnly.
						method.instructions.insert(hook.getNext(), list);
						ClassTransformer.log.info("MT-Core: Patched LOTREntityProjectileBase.onUpdate() #1");
					}
					// Local 4 is copied into the new slot right after the store to slot 6, and
					// label is placed there. This gives the piercing branch a point to jump back
					// to with that earlier value.
					if (!ASMConfig.alwaysAbsorbPiercingProjectiles && node.getOpcode() == ASTORE && ((VarInsnNode)node).var == 6) {
						InsnList list = new InsnList();
						list.add(new VarInsnNode(ALOAD, 4));
						list.add(new VarInsnNode(ASTORE, localOldBlockHit));
						list.add(label);
						method.instructions.insert(node, list);
						ClassTransformer.log.info("MT-Core: Patched LOTREntityProjectileBase.onUpdate() #3");
					}
					else if (node.getOpcode() == INVOKEVIRTUAL && ((MethodInsnNode)node).name.equals("onCollideWithTarget")) {
						LabelNode conditionLabel = new LabelNode();
						InsnList list = new InsnList();
						// skipServerOnly sits right after onCollideWithTarget, so a client that
						// jumped here skips the collision call but still runs the piercing check.
						list.add(skipServerOnly);
						list.add(new VarInsnNode(ALOAD, 0));
						list.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "piercingProjectile", "(Llotr/common/entity/projectile/LOTREntityProjectileBase;)Z", false));
						// If piercingProjectile(this) returns false, control jumps to
						// conditionLabel and the original code continues. If it returns true,
						// local 9 is passed to addToBlackList.
						list.add(new JumpInsnNode(IFEQ, conditionLabel));
						list.add(new VarInsnNode(ALOAD, 0));
						list.add(new VarInsnNode(ALOAD, 9));
						list.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "addToBlackList", "(Llotr/common/entity/projectile/LOTREntityProjectileBase;Lnet/minecraft/entity/Entity;)V", false));
						if (!ASMConfig.alwaysAbsorbPiercingProjectiles) {
							// When absorption is not forced, local 5 is cleared, local 4 is
							// restored from the saved slot, and control goes back to label. The
							// code that follows the slot-6 store then runs again with the earlier
							// value.
							list.add(new InsnNode(ACONST_NULL));
							list.add(new VarInsnNode(ASTORE, 5));
							list.add(new VarInsnNode(ALOAD, localOldBlockHit));
							list.add(new VarInsnNode(ASTORE, 4));
							list.add(new JumpInsnNode(GOTO, label));
						}
						list.add(conditionLabel);
						method.instructions.insert(node, list);
						ClassTransformer.log.info("MT-Core: Patched LOTREntityProjectileBase.onUpdate() #2");
					}
					else if (node.getOpcode() == INVOKEVIRTUAL && ((MethodInsnNode)node).name.equals(ClassTransformer.obf ? "func_70067_L" : "canBeCollidedWith")) {
						// The target entity is already on the stack for canBeCollidedWith. Pushing
						// this before the call lets the static allowProjectileTarget receive
						// (target, this).
						method.instructions.insertBefore(node, new VarInsnNode(ALOAD, 0));
						method.instructions.set(node, new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "allowProjectileTarget", "(Lnet/minecraft/entity/Entity;Lnet/minecraft/entity/Entity;)Z", false));
						ClassTransformer.log.info("MT-Core: Patched LOTREntityProjectileBase.onUpdate() #4");
					}
				}
				if (!ASMConfig.alwaysAbsorbPiercingProjectiles) {
					InsnList list = new InsnList();
					list.add(new VarInsnNode(ALOAD, 0));
					list.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "resetBlacklist", "(Llotr/common/entity/projectile/LOTREntityProjectileBase;)V", false));
					// resetBlacklist is placed before the RETURN that ClassHandler.lastBackwards
					// finds when it starts from the last instruction.
					method.instructions.insertBefore(ClassHandler.lastBackwards(method.instructions.getLast(), RETURN), list);
					ClassTransformer.log.info("MT-Core: Patched LOTREntityProjectileBase.onUpdate() #5");
				}
			}
		}
		// The new method's double parameters take two slots each, so x, y and z sit at slots 1, 3
		// and 5, and the floats at 7 and 8. The int parameter in slot 9 is not read. The method
		// moves and rotates the entity straight to the given values.
		MethodNode methodnode = new MethodNode(ACC_PUBLIC, ClassTransformer.obf ? "func_70056_a" : "setPositionAndRotation2", "(DDDFFI)V", null, null);
		InsnList list = new InsnList();
		list.add(new VarInsnNode(ALOAD, 0));
		list.add(new VarInsnNode(DLOAD, 1));
		list.add(new VarInsnNode(DLOAD, 3));
		list.add(new VarInsnNode(DLOAD, 5));
		list.add(new MethodInsnNode(INVOKEVIRTUAL, "lotr/common/entity/projectile/LOTREntityProjectileBase", ClassTransformer.obf ? "func_70107_b" : "setPosition", "(DDD)V", false));
		list.add(new VarInsnNode(ALOAD, 0));
		list.add(new VarInsnNode(FLOAD, 7));
		list.add(new VarInsnNode(FLOAD, 8));
		list.add(new MethodInsnNode(INVOKEVIRTUAL, "lotr/common/entity/projectile/LOTREntityProjectileBase", ClassTransformer.obf ? "func_70101_b" : "setRotation", "(FF)V", false));
		list.add(new InsnNode(RETURN));
		methodnode.instructions.insert(list);
		classNode.methods.add(methodnode);
		ClassTransformer.log.info("MT-Core: Added Method setPositionAndRotation2() to LOTREntityProjectileBase");
	}
	
	/**
	 * Patches EntityArrow.onUpdate: the target filter is replaced, the vanilla fire block is cut
	 * out, and a fire hook is added after the hit.
	 */
	static void transformEntityArrow(ClassNode classNode) {
		String nameUpdate = ClassTransformer.obf ? "h" : "onUpdate";
		for (MethodNode method : classNode.methods) {
			if (!method.name.equals(nameUpdate) || !method.desc.equals("()V")) continue;
			boolean fireRemoval = false, fireInsert = false;
			for (AbstractInsnNode node : method.instructions.toArray()) {
				// This patch applies only when projectilePatchesReqClient is set. Its rewrite
				// works the same way as the canBeCollidedWith patch on LOTREntityProjectileBase.
				if (ASMConfig.projectilePatchesReqClient && node.getOpcode() == INVOKEVIRTUAL && ((MethodInsnNode)node).name.equals(ClassTransformer.obf ? "R" : "canBeCollidedWith")) {
					method.instructions.insertBefore(node, new VarInsnNode(ALOAD, 0));
					method.instructions.set(node, new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "allowProjectileTarget", "(Lnet/minecraft/entity/Entity;Lnet/minecraft/entity/Entity;)Z", false));
					ClassTransformer.log.info("MT-Core: Patched EntityArrow.onUpdate() #4");
				}
				// Remove vanilla fire handling
				if (!fireRemoval && node.getOpcode() == INVOKEVIRTUAL && ClassHandler.isMethod(node, ClassTransformer.obf ? "zc" : "net/minecraft/entity/projectile/EntityArrow", ClassTransformer.obf ? "al" : "isBurning", "()Z")) {
					// The instruction after isBurning must be the conditional jump, because the
					// cast relies on it. The jump's target label marks where the fire block ends.
					Label stopBeforeLabel = ((JumpInsnNode)node.getNext()).label.getLabel();
					fireRemoval = true;
					// Removal starts one instruction before the call, where the arrow was pushed,
					// and deletes forward up to the target label. The label itself is kept so that
					// other jumps to it stay valid.
					node = node.getPrevious();
					while (node != null && !(node instanceof LabelNode && ((LabelNode)node).getLabel().equals(stopBeforeLabel))) {
						AbstractInsnNode next = node.getNext();
						method.instructions.remove(node);
						node = next;
					}
				}
				// Insert after Entity.attackEntityFrom(): set the target on fire if the arrow is burning
				if (fireRemoval && !fireInsert && node.getOpcode() == INVOKEVIRTUAL && ClassHandler.isMethod(node, ClassTransformer.obf ? "sa" : "net/minecraft/entity/Entity", ClassTransformer.obf ? "a" : "attackEntityFrom", ClassTransformer.obf ? "(Lro;F)Z" : "(Lnet/minecraft/util/DamageSource;F)Z")) {
					InsnList list = new InsnList();
					list.add(new VarInsnNode(ALOAD, 0));
					list.add(new VarInsnNode(ALOAD, 4));
					list.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "setTargetFireIfBurning", "(Lnet/minecraft/entity/projectile/EntityArrow;Lnet/minecraft/util/MovingObjectPosition;)V", false));
					// As in the LOTR patch, the list goes after the jump that follows the call.
					// Local 4 is handed to the hook as the MovingObjectPosition named in its
					// descriptor.
					method.instructions.insert(node.getNext(), list);
					ClassTransformer.log.info("MT-Core: Patched EntityArrow.onUpdate() #4.1");
					fireInsert = true;
				}
			}
		}
	}
	
	/**
	 * Adjusts EntityTrackerEntry.sendLocationToAllClients: arrows can be sent early through a
	 * hook, and the position and rotation change thresholds follow the configured value.
	 */
	static void transformEntityTrackerEntry(ClassNode classNode) {
		// The opcodes ICONST_0 to ICONST_5 are consecutive, so ICONST_0 + threshold is the opcode
		// that pushes that threshold, capped at ICONST_4. Threshold 2 gives ICONST_2; threshold 9
		// gives ICONST_4.
		int opcode = Math.min(ICONST_4, ICONST_0 + ASMConfig.entityPosRotationThreshold);
		for (MethodNode method : classNode.methods) {
			if (method.name.equals(ClassTransformer.obf ? "a" : "sendLocationToAllClients") && method.desc.equals("(Ljava/util/List;)V")) {
				int replaces = 0;
				for (AbstractInsnNode node : method.instructions.toArray()) {
					if (ASMConfig.projectilePatches && ASMConfig.projectilePatchesReqClient && node.getOpcode() == INSTANCEOF && ((TypeInsnNode)node).desc.equals(ClassTransformer.obf ? "zc" : "net/minecraft/entity/projectile/EntityArrow")) {
						// INSTANCEOF and the static hook both take one reference and leave an int,
						// so the branch that follows now tests sendLocationEarly instead of the
						// type check.
						method.instructions.set(node, new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "sendLocationEarly", "(Lnet/minecraft/entity/Entity;)Z", false));
						ClassTransformer.log.info("MT-Core: Patched EntityTrackerEntry.sendLocationToAllClients() #1");
					}
					// Only an ICONST_4 directly after an abs() call counts as a threshold. A
					// configured threshold below 1 gives an opcode under ICONST_1 and leaves every
					// match untouched.
					if (opcode >= ICONST_1 && node.getOpcode() == INVOKESTATIC && "abs".equals(((MethodInsnNode)node).name) &&
							node.getNext().getOpcode() == ICONST_4) {
						// Each matching constant is swapped on its own, and replaces counts the
						// swaps so that the log line is written only when at least one took place.
						method.instructions.set(node.getNext(), new InsnNode(opcode));
						replaces ++;
					}
				}
				if (replaces > 0) {
					ClassTransformer.log.info("MT-Core: Replaced " + replaces + " Pos/Rotation Thresholds in EntityTrackerEntry.sendLocationToAllClients()");
				}
			}
		}
	}
	
	/**
	 * Patches EntityPlayerMP.onUpdate: the block that uses destroyedItemsNetCache is cut out, and
	 * handleEntityRemovalQueue(this, destroyedItemsNetCache) is called before the final return.
	 */
	static void transformEntityPlayerMP(ClassNode classNode) {
		for (MethodNode method : classNode.methods) {
			if (!method.name.equals(ClassTransformer.obf ? "h" : "onUpdate") || !method.desc.equals("()V")) continue;
			for (AbstractInsnNode node : method.instructions.toArray()) {
				if (node.getOpcode() == GETFIELD && ((FieldInsnNode)node).name.equals(ClassTransformer.obf ? "bN" : "destroyedItemsNetCache")) {
					LabelNode beginLabel = null;
					// Walks back from the field read to the nearest preceding label, which is
					// taken as the head of the loop. Deletion then starts at the instruction after
					// that label.
					while (node != null) {
						if (node instanceof LabelNode) {
							beginLabel = (LabelNode)node;
							node = node.getNext();
							break;
						}
						node = node.getPrevious();
					}
					while (node != null) {
						AbstractInsnNode next = node.getNext();
						method.instructions.remove(node);
						// Deletion goes on through the GOTO that jumps back to the loop head, so
						// the whole loop body is removed while the head label stays.
						if (node.getOpcode() == GOTO && ((JumpInsnNode)node).label == beginLabel) break;
						node = next;
					}
					break;
				}
			}
			// The hook call is added even when no field read was found. The method returns after
			// the first onUpdate that matches.
			InsnList list = new InsnList();
			list.add(new VarInsnNode(ALOAD, 0));
			list.add(new VarInsnNode(ALOAD, 0));
			list.add(new FieldInsnNode(GETFIELD, ClassTransformer.obf ? "mw" : "net/minecraft/entity/player/EntityPlayerMP", ClassTransformer.obf ? "bN" : "destroyedItemsNetCache", "Ljava/util/List;"));
			list.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "handleEntityRemovalQueue", "(Lnet/minecraft/entity/player/EntityPlayerMP;Ljava/util/List;)V", false));
			method.instructions.insertBefore(ClassHandler.lastBackwards(method.instructions.getLast(), RETURN), list);
			ClassTransformer.log.info("MT-Core: Patched EntityPlayerMP.onUpdate()");
			return;
		}
	}
	
	/**
	 * Retargets one method's uses of a type. Field accesses with the given name and descriptor get
	 * replaceDesc, virtual and special calls on findOwner are moved to replaceOwner, and NEW of
	 * findOwner creates replaceOwner instead. The field match checks only name and descriptor, not
	 * the owner.
	 */
	static void replaceAll(MethodNode method, String findDesc, String replaceDesc, String findOwner, String replaceOwner, String fieldName) {
		for (AbstractInsnNode node : method.instructions.toArray()) {
			switch(node.getOpcode()) {
			case GETFIELD:
			case PUTFIELD:
				if (node instanceof FieldInsnNode) {
					FieldInsnNode fieldnode = (FieldInsnNode)node;
					if (fieldnode.desc.equals(findDesc) && fieldnode.name.equals(fieldName)) {
						fieldnode.desc = replaceDesc;
					}
				}
				break;
			case INVOKEVIRTUAL:
			// INVOKESPECIAL is included so that the constructor call paired with a retargeted NEW
			// moves to the same owner.
			case INVOKESPECIAL:
				if (node instanceof MethodInsnNode) {
					MethodInsnNode methodnode = (MethodInsnNode)node;
					if (methodnode.owner.equals(findOwner)) {
						methodnode.owner = replaceOwner;
						// In this naming mode, three calls on the moved owner are renamed by name
						// and descriptor to the names given here. The "c" call also gets a
						// descriptor that spells out the full Chunk type.
						if (ClassTransformer.obf) {
							if (methodnode.name.equals("d") && methodnode.desc.equals("()Z")) {
								methodnode.name = "func_73156_b";
							}
							else if (methodnode.name.equals("c") && methodnode.desc.equals("(II)Lapx;")) {
								methodnode.name = "func_73158_c";
								methodnode.desc = "(II)Lnet/minecraft/world/chunk/Chunk;";
							}
							else if (methodnode.name.equals("b") && methodnode.desc.equals("(II)V")) {
								methodnode.name = "unloadChunk";
								methodnode.desc = "(II)V";
							}
						}
					}
				}
				break;
			case NEW:
				if (node instanceof TypeInsnNode) {
					TypeInsnNode typenode = (TypeInsnNode)node;
					if (typenode.desc.equals(findOwner)) {
						typenode.desc = replaceOwner;
					}
				}
				break;
			default:
				continue;
			}
		}
		
	}
	
	/**
	 * Patches WorldClient. With farView, the chunk provider field and its uses are retyped to
	 * METChunkProviderClient. With entityTrackerPatches, a forced removal is added after each
	 * onEntityRemoved call in removeAllEntities.
	 */
	static void transformWorldClient(ClassNode classNode) {
		String findOwner = null, replaceOwner = null, fieldName = null;
		String findDesc = null, replaceDesc = null;
		if (ASMConfig.farView) {
			findOwner = ClassTransformer.obf ? "bjd" : "net/minecraft/client/multiplayer/ChunkProviderClient";
			replaceOwner = Type.getInternalName(METChunkProviderClient.class);
			fieldName = ClassTransformer.obf ? "b" : "clientChunkProvider";
			findDesc = "L" + findOwner + ";";
			replaceDesc = "L" + replaceOwner + ";";
			for (FieldNode field : classNode.fields) {
				if (field.desc.equals(findDesc) && field.name.equals(fieldName)) {
					field.desc = replaceDesc;
					ClassTransformer.log.info("MT-Core: Changed Field Desc WorldClient.clientChunkProvider to " + replaceDesc);
				}
			}
		}
		for (MethodNode method : classNode.methods) {
			if (ASMConfig.entityTrackerPatches && method.name.equals(ClassTransformer.obf ? "a" : "removeAllEntities") && method.desc.equals("()V")) {
				// A new local slot is taken from maxLocals, as in onUpdate above, so the first
				// removed entity can be kept across the call.
				int varEntity = method.maxLocals;
				method.maxLocals++;
				int index = 0;
				for (AbstractInsnNode node : method.instructions.toArray()) {
					if (node.getOpcode() == INVOKEVIRTUAL) {
						MethodInsnNode methodNode = (MethodInsnNode)node;
						if (methodNode.name.equals(ClassTransformer.obf ? "b" : "onEntityRemoved")
								&& methodNode.owner.equals(ClassTransformer.obf ? "bjf" : "net/minecraft/client/multiplayer/WorldClient")
								&& methodNode.desc.equals(ClassTransformer.obf ? "(Lsa;)V" : "(Lnet/minecraft/entity/Entity;)V")) {
							// At the first call, the entity argument is stored and reloaded just
							// before the call, which leaves a copy in varEntity. Later matches
							// read local 2 instead.
							if (++index == 1) {
								InsnList list = new InsnList();
								list.add(new VarInsnNode(ASTORE, varEntity));
								list.add(new VarInsnNode(ALOAD, varEntity));
								method.instructions.insertBefore(node, list);
							}
							InsnList removeList = new InsnList();
							removeList.add(new VarInsnNode(ALOAD, (index == 1 ? varEntity : 2)));
							removeList.add(new VarInsnNode(ALOAD, 0));
							removeList.add(new FieldInsnNode(GETFIELD, ClassTransformer.obf ? "bjf" : "net/minecraft/client/multiplayer/WorldClient", ClassTransformer.obf ? "c" : "entityHashSet", ClassTransformer.obf ? "Lpz;" : "Lnet/minecraft/util/IntHashMap;"));
							removeList.add(new VarInsnNode(ALOAD, 0));
							removeList.add(new FieldInsnNode(GETFIELD, ClassTransformer.obf ? "bjf" : "net/minecraft/client/multiplayer/WorldClient", ClassTransformer.obf ? "K" : "entitySpawnQueue", "Ljava/util/Set;"));
							// forceRemoveEntity gets the entity, this.entityHashSet and
							// this.entitySpawnQueue, and runs right after each onEntityRemoved
							// call.
							removeList.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "forceRemoveEntity", "(Lnet/minecraft/entity/Entity;Lnet/minecraft/util/IntHashMap;Ljava/util/Set;)V", false));
							method.instructions.insert(node, removeList);
							ClassTransformer.log.info("MT-Core: Patched WorldClient.removeAllEntities() #" + index);
						}
					}
				}
			}
			// Everything below needs the find and replace strings, which are set only when farView
			// is on.
			if (!ASMConfig.farView) continue;
			if (method.name.equals(ClassTransformer.obf ? "j" : "createChunkProvider") && method.desc.equals(ClassTransformer.obf ? "()Lapu;" : "()Lnet/minecraft/world/chunk/IChunkProvider;")) {
				replaceAll(method, findDesc, replaceDesc, findOwner, replaceOwner, fieldName);
				ClassTransformer.log.info("MT-Core: Patched WorldClient.createChunkProvider()");
			}
			else if (method.name.equals(ClassTransformer.obf ? "b" : "tick") && method.desc.equals("()V")) {
				replaceAll(method, findDesc, replaceDesc, findOwner, replaceOwner, fieldName);
				ClassTransformer.log.info("MT-Core: Patched WorldClient.tick()");
			}
			else if (method.name.equals(ClassTransformer.obf ? "a" : "doPreChunk") && method.desc.equals("(IIZ)V")) {
				replaceAll(method, findDesc, replaceDesc, findOwner, replaceOwner, fieldName);
				for (AbstractInsnNode node : method.instructions.toArray()) {
					// Local 3 is the boolean parameter, because this, x and z fill slots 0 to 2.
					// Only the first ILOAD 3 directly followed by IFNE is patched.
					if (node.getOpcode() != ILOAD || ((VarInsnNode)node).var != 3) continue;
					if (node.getNext().getOpcode() == IFNE) {
						JumpInsnNode jump = (JumpInsnNode)node.getNext();
						InsnList list = new InsnList();
						list.add(new FieldInsnNode(GETSTATIC, Type.getInternalName(METChunkProviderClient.class), "farViewEnabled", "Z"));
						// A second IFNE on farViewEnabled jumps to the same target. The branch is
						// therefore taken when the parameter is true or when farViewEnabled is
						// true.
						list.add(new JumpInsnNode(IFNE, jump.label));
						method.instructions.insert(jump, list);
						ClassTransformer.log.info("MT-Core: Patched WorldClient.doPreChunk()");
						break;
					}
				}
			}
		}	
	}
	
	static void transformLOTRItemSpear(ClassNode classNode) {
		// Adds onItemRightClick to LOTRItemSpear. If isLockedMode(player) is true, the stack is
		// returned unchanged. Otherwise the call goes to LOTRItemSword's version through
		// INVOKESPECIAL, which needs LOTRItemSword to be a superclass.
		MethodNode methodnode = new MethodNode(ACC_PUBLIC, ClassTransformer.obf ? "func_77659_a" : "onItemRightClick", "(Lnet/minecraft/item/ItemStack;Lnet/minecraft/world/World;Lnet/minecraft/entity/player/EntityPlayer;)Lnet/minecraft/item/ItemStack;", null, null);
		InsnList list = new InsnList();
		// Slot 3 holds the player, after this, the stack and the world.
		list.add(new VarInsnNode(ALOAD, 3));
		list.add(new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "isLockedMode", ClassTransformer.obf ? "(Lyz;)Z" : "(Lnet/minecraft/entity/player/EntityPlayer;)Z", false));
		LabelNode label = new LabelNode();
		list.add(new JumpInsnNode(IFEQ, label));
		list.add(new VarInsnNode(ALOAD, 1));
		list.add(new InsnNode(ARETURN));
		list.add(label);
		list.add(new VarInsnNode(ALOAD, 0));
		list.add(new VarInsnNode(ALOAD, 1));
		list.add(new VarInsnNode(ALOAD, 2));
		list.add(new VarInsnNode(ALOAD, 3));
		list.add(new MethodInsnNode(INVOKESPECIAL, "lotr/common/item/LOTRItemSword", ClassTransformer.obf ? "func_77659_a" : "onItemRightClick", "(Lnet/minecraft/item/ItemStack;Lnet/minecraft/world/World;Lnet/minecraft/entity/player/EntityPlayer;)Lnet/minecraft/item/ItemStack;", false));
		list.add(new InsnNode(ARETURN));
		methodnode.instructions.insert(list);
		classNode.methods.add(methodnode);
		ClassTransformer.log.info("MT-Core: Added Method onItemRightClick() to LOTRItemSpear");
	}
	
	static void transformLOTRBlockGate(ClassNode classNode) {
		for (MethodNode method : classNode.methods) {
			// func_149727_a : onBlockActivated
			if (method.name.equals(ClassTransformer.obf ? "func_149727_a" : "onBlockActivated") && method.desc.equals("(Lnet/minecraft/world/World;IIILnet/minecraft/entity/player/EntityPlayer;IFFF)Z")) {
				for (AbstractInsnNode node : method.instructions.toArray()) {
					// The ItemStack argument of isRangedWeapon is already on the stack. Local 5 is
					// the player parameter, after this, the world and the three ints, so
					// cancelGateActivation receives (stack, player).
					if (node.getOpcode() == INVOKESTATIC && ((MethodInsnNode)node).name.equals("isRangedWeapon")) {
						method.instructions.insertBefore(node, new VarInsnNode(ALOAD, 5));
						method.instructions.set(node, new MethodInsnNode(INVOKESTATIC, Type.getInternalName(HooksProjectile.class), "cancelGateActivation", "(Lnet/minecraft/item/ItemStack;Lnet/minecraft/entity/player/EntityPlayer;)Z", false));
						ClassTransformer.log.info("MT-Core: Patched LOTRBlockGate.onBlockActivated()");
						// Only the first isRangedWeapon call is replaced, and the method stops
						// after it.
						return;
					}
				}
			}
		}
	}
	
}
