package bribemex.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bribemex.ASMConfig;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class TCallsNetwork
{
	/**
	 * Head-yaw smoothing is applied first and on its own switch. When smoothEntityMovement is 0,
	 * nothing else changes: no cmTick field and no movement guard.
	 */
	static void transformEntityLivingBase(ClassNode classNode)
	{
		if (ASMConfig.smoothHeadYawMovement)
			applyHeadYawRotationPatch(classNode, true);

		if (ASMConfig.smoothEntityMovement == 0)
			return;

		//Add Field to EntityLivingBase to keep track of the movement tick
		classNode.visitField(Opcodes.ACC_PUBLIC, "cmTick", "I", null, null);
		ClassTransformer.log.info("MT-Core: Added Field EntityLivingBase.cmTick");

		//Patch EntityLivingBase.moveEntityWithHeading(FF)V
		for (MethodNode method : classNode.methods)
		{
			if (method.desc.equals("(FF)V") && method.name.equals(ClassTransformer.obf ? "e" : "moveEntityWithHeading"))
			{
				// Builds a guard that goes at the very start of the method. If
				// cancelClientMovement(this) returns true, the method returns before any original
				// code runs. If it returns false, IFEQ jumps past the RETURN and the original body
				// runs unchanged.
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "cancelClientMovement", "(Lnet/minecraft/entity/EntityLivingBase;)Z", false));
				LabelNode label = new LabelNode();
				list.add(new JumpInsnNode(Opcodes.IFEQ, label));
				list.add(new InsnNode(Opcodes.RETURN));
				list.add(label);
				// The label is a branch target, so it is given a frame stating that the locals are
				// the same as at method entry and the stack is empty.
				list.add(new FrameNode(Opcodes.F_SAME, 3, null, 0, null));
				method.instructions.insert(list);

				ClassTransformer.log.info("MT-Core: Patched EntityLivingBase.moveEntityWithHeading()");
			}
		}
	}

	/**
	 * The new field is public and has no initial value, so it starts at the type's default of 0 or
	 * false. The log text always says NetHandlerPlayServer, whichever class is passed in.
	 */
	private static void addField(ClassNode classNode, String name, String desc)
	{
		classNode.visitField(Opcodes.ACC_PUBLIC, name, desc, null, null);
		ClassTransformer.log.info("MT-Core: Added Field NetHandlerPlayServer." + name);
	}

	static void transformNetHandlerPlayServer(ClassNode clazz)
	{
		// On a Cauldron-based server, the teleport(Location) method is patched in place of
		// setPlayerLocation.
		boolean cauldron = CoreMod.hasKCauldron();
		List<String> fields = Arrays.asList(ClassTransformer.obf ?
				new String[] {"o", "p", "q", "f", "e", "r"} :
				new String[] {"lastPosX", "lastPosY", "lastPosZ", "floatingTickCount", "networkTickCount", "hasMoved"});

		//Expose Fields
		for (FieldNode field : clazz.fields)
		{
			if (fields.contains(field.name))
			{
				// This assigns the whole flag set, not just the visibility bit, so every other
				// modifier the field had is removed along with private or protected.
				field.access = Opcodes.ACC_PUBLIC;
				ClassTransformer.log.info("MT-Core: Made Field NetHandlerPlayServer." + field.name + " public");
			}
		}

		addField(clazz, "firstGoodX", "D");
		addField(clazz, "firstGoodY", "D");
		addField(clazz, "firstGoodZ", "D");
		addField(clazz, "movePacketCounter", "I");
		addField(clazz, "lastMovePacketCounter", "I");
		addField(clazz, "lastPositionUpdate", "I");
		addField(clazz, "floating", "Z");

		for (MethodNode method : clazz.methods)
		{
			//Patch NetHandlerPlayServer.setPlayerLocation(DDDFF)V
			if (cauldron ? method.desc.equals("(Lorg/bukkit/Location;)V") && method.name.equals("teleport") :
				method.desc.equals("(DDDFF)V") && method.name.equals(ClassTransformer.obf ? "a" : "setPlayerLocation"))
			{
				// Runs markLastPosUpdate(this) before the original teleport logic, on every call.
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "markLastPosUpdate", "(Lnet/minecraft/network/NetHandlerPlayServer;)V", false));
				method.instructions.insert(list);

				ClassTransformer.log.info("MT-Core: Patched NetHandlerPlayServer." + (cauldron ? "teleport()" : "setPlayerLocation()"));
			}

			//Patch NetHandlerPlayServer.processPlayer(C03PacketPlayer)V
			else if (method.desc.equals(ClassTransformer.obf ? "(Ljd;)V" : "(Lnet/minecraft/network/play/client/C03PacketPlayer;)V") && method.name.equals(ClassTransformer.obf ? "a" : "processPlayer"))
			{
				// Passes the handler and the incoming packet to the hook. A true result returns at
				// once, so the original processing is skipped for that packet.
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new VarInsnNode(Opcodes.ALOAD, 1));
				list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "processPlayer", "(Lnet/minecraft/network/NetHandlerPlayServer;Lnet/minecraft/network/play/client/C03PacketPlayer;)Z", false));
				LabelNode label = new LabelNode();
				list.add(new JumpInsnNode(Opcodes.IFEQ, label));
				list.add(new InsnNode(Opcodes.RETURN));
				list.add(label);
				// This is the frame for the branch target after the early return; the locals are
				// unchanged from method entry.
				list.add(new FrameNode(Opcodes.F_SAME, 2, null, 0, null));
				method.instructions.insert(list);

				ClassTransformer.log.info("MT-Core: Patched NetHandlerPlayServer.processPlayer()");
			}

			//Patch NetHandlerPlayServer.onNetworkTick()V
			else if (method.desc.equals("()V") && method.name.equals(ClassTransformer.obf ? "a" : "onNetworkTick"))
			{
				// The hook runs at the start of every network tick, before the handler's own tick
				// work.
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "onNetworkTick", "(Lnet/minecraft/network/NetHandlerPlayServer;)V", false));
				method.instructions.insert(list);

				ClassTransformer.log.info("MT-Core: Patched NetHandlerPlayServer.onNetworkTick()");
			}
		}
	}

    /**
     * Each method handled here is static and takes the target object as its first parameter, so
     * slot 0 is that object. For a setter, slot 1 holds the value. Only "()V" methods and
     * constructors are skipped. Every other method must start its descriptor with an object
     * parameter, otherwise the substring that extracts the owner throws.
     */
    static void transformGetters(ClassNode classNode)
    {
        //Overwrite methods which should manage only fields
        //Use obf map if obfuscated to only redirect to necessary fields
        Map<String,String> obfMap = null;
        // Only the six original vanilla fields are renamed, using their field_ names. Any other
        // name is not in the map and is used as written.
        if (ClassTransformer.obf)
        {
            obfMap = new HashMap<String,String>(6);
            obfMap.put("lastPosX"         , "field_147373_o");
            obfMap.put("lastPosY"         , "field_147382_p");
            obfMap.put("lastPosZ"         , "field_147381_q");
            obfMap.put("floatingTickCount", "field_147365_f");
            obfMap.put("networkTickCount" , "field_147368_e");
            obfMap.put("hasMoved"         , "field_147380_r");
        }

        for (MethodNode method : classNode.methods)
        {
            String desc = method.desc;
            String name = method.name;
            // A "()V" descriptor has no object parameter. Without this skip, params.indexOf(';')
            // would return -1 and the owner substring would throw.
            if ("()V".equals(desc) || "<init>".equals(name))
                continue;

            InsnList list = new InsnList();
            list.add(new VarInsnNode(Opcodes.ALOAD, 0));

            //Identify field owner, bytecode type
            int endParam = desc.indexOf(')');
            // Worked example for a getter with the descriptor
            // "(Lnet/minecraft/network/NetHandlerPlayServer;)D". The return type is "D". params is
            // "(Lnet/minecraft/network/NetHandlerPlayServer;". The owner is found by skipping "(L"
            // and stopping at ';'.
            String returnType = desc.substring(endParam + 1);
            String params = desc.substring(0, endParam);
            String owner = params.substring(2, params.indexOf(';'));
            char ctype = returnType.charAt(0);

            //Make deobf/obf name
            if (ClassTransformer.obf)
            {
            	String obfName = obfMap.get(name);
                if (obfName != null)
                	name = obfName;
            }

            //Make field getter/setter operations
            if (ctype == 'V')
            {
            	//Setter
            	int i = params.indexOf(';');
            	// Worked example for a setter with the descriptor "(L…/NetHandlerPlayServer;I)V".
            	// The single character after the first ';' is "I", so the code emits ILOAD 1, then
            	// PUTFIELD of type I, then RETURN. Only one character is read, so the value type
            	// must be a primitive.
            	returnType = params.substring(i + 1, i + 2);
            	ctype = returnType.charAt(0);

            	list.add(new VarInsnNode( (ctype == 'I' || ctype == 'Z') ? Opcodes.ILOAD : Opcodes.DLOAD, 1));
            	list.add(new FieldInsnNode(Opcodes.PUTFIELD, owner, name, returnType));
            	list.add(new InsnNode(Opcodes.RETURN));
            }
            else
            {
            	//Getter
            	list.add(new FieldInsnNode(Opcodes.GETFIELD, owner, name, returnType));
            	list.add(new InsnNode( (ctype == 'I' || ctype == 'Z') ? Opcodes.IRETURN : Opcodes.DRETURN));
            }

            // The old body is discarded completely; the method now holds only the field access.
            method.instructions.clear();
            method.instructions.insert(list);
            // method.name still holds the stub's own name, because the remapped name was only
            // stored in the local variable.
            ClassTransformer.log.info("MT-Core: Supply Getters." + method.name + desc);
        }
    }
	
	static void transformWorld(ClassNode classNode)
	{
		for (MethodNode method : classNode.methods)
		{
			// Only the first "regular" constant triggers the first insertion. The "tick" constant
			// is searched for only after that insertion. Once found, the first IFNE that follows
			// receives the extra check.
			if (method.name.equals(ClassTransformer.obf ? "h" : "updateEntities") && method.desc.equals("()V"))
			{
				boolean playersPatched = false, tickFound = false;

				// The loop walks an array copy, so inserting into the instruction list during the
				// loop does not disturb the iteration.
				for (AbstractInsnNode node : method.instructions.toArray())
				{
					if (!playersPatched && node.getOpcode() == Opcodes.LDC && "regular".equals(((LdcInsnNode)node).cst))
					{
						//Insert call to tickPlayers()
						playersPatched = true;
						InsnList list = new InsnList();
						list.add(new VarInsnNode(Opcodes.ALOAD, 0));
						list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "tickPlayers", "(Lnet/minecraft/world/World;)V", false));
						// The hook goes two instructions ahead of the constant, so it runs before
						// those two instructions. If the code before the constant changes shape,
						// the call lands somewhere else.
						method.instructions.insertBefore(node.getPrevious().getPrevious(), list);

						ClassTransformer.log.info("MT-Core: Patched World.updateEntities() #1");
					}
					if (playersPatched && !tickFound && node.getOpcode() == Opcodes.LDC && "tick".equals(((LdcInsnNode)node).cst))
					{
						tickFound = true;
					}
					if (tickFound && node.getOpcode() == Opcodes.IFNE)
					{
						//Add canTickHere() check to the entity tick condition
						LabelNode label = ((JumpInsnNode)node).label;
						InsnList list = new InsnList();
						list.add(new VarInsnNode(Opcodes.ALOAD, 0));
						// This assumes that local slot 2 holds the entity being processed at this
						// point in the loop.
						list.add(new VarInsnNode(Opcodes.ALOAD, 2));
						list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "canTickHere", "(Lnet/minecraft/world/World;Lnet/minecraft/entity/Entity;)Z", false));
						list.add(new JumpInsnNode(Opcodes.IFEQ, label));
						method.instructions.insert(node, list);

						ClassTransformer.log.info("MT-Core: Patched World.updateEntities() #2");
						// Stopping here means only one IFNE receives the check.
						break;
					}
				}
			}
		}
	}

	static void transformNetworkSystem(ClassNode classNode)
	{
		//Inject simple getter method for NetworkManager field
		MethodNode methodnode = new MethodNode(Opcodes.ACC_PUBLIC, "getNetManagers", "()Ljava/util/List;", null, null);
		InsnList list = new InsnList();
		list.add(new VarInsnNode(Opcodes.ALOAD, 0));
		list.add(new FieldInsnNode(Opcodes.GETFIELD,
			ClassTransformer.obf ? "nc" : "net/minecraft/network/NetworkSystem",
			ClassTransformer.obf ? "f" : "networkManagers",
			"Ljava/util/List;"));
		list.add(new InsnNode(Opcodes.ARETURN));
		methodnode.instructions.insert(list);
		classNode.methods.add(methodnode);
		ClassTransformer.log.info("MT-Core: Added Method getNetManagers() to NetworkSystem");
	}

	static void transformNetworkManager(ClassNode classNode)
	{
		//Inject simple getter method for ReceivedPacketsQueue field
		MethodNode methodnode = new MethodNode(Opcodes.ACC_PUBLIC, "getReceivedPacketsQueue", "()Ljava/util/Queue;", null, null);
		InsnList list = new InsnList();
		list.add(new VarInsnNode(Opcodes.ALOAD, 0));
		list.add(new FieldInsnNode(Opcodes.GETFIELD,
			ClassTransformer.obf ? "ej" : "net/minecraft/network/NetworkManager",
			ClassTransformer.obf ? "k" : "receivedPacketsQueue",
			"Ljava/util/Queue;"));
		list.add(new InsnNode(Opcodes.ARETURN));
		methodnode.instructions.insert(list);
		classNode.methods.add(methodnode);
		ClassTransformer.log.info("MT-Core: Added Method getReceivedPacketsQueue() to NetworkManager");
		
		//Inject simple getter method for ConnectionState field
		methodnode = new MethodNode(Opcodes.ACC_PUBLIC, "getConnectionState", ClassTransformer.obf ? "()Leo;" : "()Lnet/minecraft/network/EnumConnectionState;", null, null);
		list = new InsnList();
		list.add(new VarInsnNode(Opcodes.ALOAD, 0));
		list.add(new FieldInsnNode(Opcodes.GETFIELD,
			ClassTransformer.obf ? "ej" : "net/minecraft/network/NetworkManager",
			ClassTransformer.obf ? "p" : "connectionState",
			ClassTransformer.obf ? "Leo;" : "Lnet/minecraft/network/EnumConnectionState;"));
		list.add(new InsnNode(Opcodes.ARETURN));
		methodnode.instructions.insert(list);
		classNode.methods.add(methodnode);
		ClassTransformer.log.info("MT-Core: Added Method getConnectionState() to NetworkManager");
		
		//Inject simple setter method for ConnectionState field
		methodnode = new MethodNode(Opcodes.ACC_PUBLIC, "setConnectionStateRaw", ClassTransformer.obf ? "(Leo;)V" : "(Lnet/minecraft/network/EnumConnectionState;)V", null, null);
		list = new InsnList();
		list.add(new VarInsnNode(Opcodes.ALOAD, 0));
		list.add(new VarInsnNode(Opcodes.ALOAD, 1));
		list.add(new FieldInsnNode(Opcodes.PUTFIELD,
			ClassTransformer.obf ? "ej" : "net/minecraft/network/NetworkManager",
			ClassTransformer.obf ? "p" : "connectionState",
			ClassTransformer.obf ? "Leo;" : "Lnet/minecraft/network/EnumConnectionState;"));
		list.add(new InsnNode(Opcodes.RETURN));
		methodnode.instructions.insert(list);
		classNode.methods.add(methodnode);
		ClassTransformer.log.info("MT-Core: Added Method setConnectionStateRaw() to NetworkManager");

		//Patch NetworkManager.processReceivedPackets() to read packets at an adjustable rate
		for (MethodNode method : classNode.methods)
		{
			if (method.name.equals(ClassTransformer.obf ? "a" : "processReceivedPackets") && method.desc.equals("()V"))
			{
				for (AbstractInsnNode node : method.instructions.toArray())
				{					
					// Only the first SIPUSH with operand 1000 in processReceivedPackets is
					// changed.
					if (node.getOpcode() == Opcodes.SIPUSH && ((IntInsnNode)node).operand == 1000)
					{
						//Insert field isClientSide and this as arguments
						method.instructions.insertBefore(node, new VarInsnNode(Opcodes.ALOAD, 0));
						method.instructions.insertBefore(node, new FieldInsnNode(Opcodes.GETFIELD,
							ClassTransformer.obf ? "ej" : "net/minecraft/network/NetworkManager",
							ClassTransformer.obf ? "j" : "isClientSide", "Z"));
						method.instructions.insertBefore(node, new VarInsnNode(Opcodes.ALOAD, 0));

						//Change current node (SIPUSH 1000) to method call processPacketsAmount(ZLnet/minecraft/network/NetworkManager;)I
						method.instructions.set(node, new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "processPacketsAmount", "(ZLnet/minecraft/network/NetworkManager;)I", false));
						ClassTransformer.log.info("MT-Core: Patched NetworkManager.processReceivedPackets()");
						break;
					}
				}
			}
		}
	}

	static void transformNetworkCalls(ClassNode classNode)
	{
		//Supply NetworkCalls methods with calls to the injected accessors
		for (MethodNode method : classNode.methods)
		{
			// The four stubs are static, with the target object in slot 0. Each body is replaced
			// with a single virtual call to the accessor of the same name that
			// transformNetworkSystem or transformNetworkManager adds. Descriptors and owners use
			// readable names only.
			if (method.name.equals("getNetManagers") && method.desc.equals("(Lnet/minecraft/network/NetworkSystem;)Ljava/util/List;"))
			{
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/network/NetworkSystem", "getNetManagers", "()Ljava/util/List;", false));
				list.add(new InsnNode(Opcodes.ARETURN));
				method.instructions.clear();
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Supply NetworkCalls.getNetManagers()");
			}
			else if (method.name.equals("getReceivedPacketsQueue") && method.desc.equals("(Lnet/minecraft/network/NetworkManager;)Ljava/util/Queue;"))
			{
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/network/NetworkManager", "getReceivedPacketsQueue", "()Ljava/util/Queue;", false));
				list.add(new InsnNode(Opcodes.ARETURN));
				method.instructions.clear();
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Supply NetworkCalls.getReceivedPacketsQueue()");
			}
			else if (method.name.equals("getConnectionState") && method.desc.equals("(Lnet/minecraft/network/NetworkManager;)Lnet/minecraft/network/EnumConnectionState;"))
			{
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/network/NetworkManager", "getConnectionState", "()Lnet/minecraft/network/EnumConnectionState;", false));
				list.add(new InsnNode(Opcodes.ARETURN));
				method.instructions.clear();
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Supply NetworkCalls.getConnectionState()");
			}
			else if (method.name.equals("setConnectionStateRaw") && method.desc.equals("(Lnet/minecraft/network/NetworkManager;Lnet/minecraft/network/EnumConnectionState;)V"))
			{
				InsnList list = new InsnList();
				list.add(new VarInsnNode(Opcodes.ALOAD, 0));
				list.add(new VarInsnNode(Opcodes.ALOAD, 1));
				list.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "net/minecraft/network/NetworkManager", "setConnectionStateRaw", "(Lnet/minecraft/network/EnumConnectionState;)V", false));
				list.add(new InsnNode(Opcodes.RETURN));
				method.instructions.clear();
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Supply NetworkCalls.setConnectionStateRaw()");
			}
		}
	}

	static void transformMinecraftServer(ClassNode classNode)
	{
		//Patch MinecraftServer.updateTimeLightAndEntities()V to process server packets
		for (MethodNode method : classNode.methods)
		{
			// The call has no arguments and is placed at the very start, so server packets are
			// processed before the rest of each update.
			if (method.name.equals(ClassTransformer.obf ? "v" : "updateTimeLightAndEntities") && method.desc.equals("()V"))
			{
				InsnList list = new InsnList();
				list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "processPacketsServer", "()V", false));
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Patched MinecraftServer.updateTimeLightAndEntities()");
			}
		}
	}
	
	static void transformMinecraft(ClassNode classNode)
	{
		//Patch Minecraft.runGameLoop()V
		for (MethodNode method : classNode.methods)
		{
			// The method returns after the first "tick" constant, so the call is inserted exactly
			// once.
			if (method.name.equals(ClassTransformer.obf ? "ak" : "runGameLoop") && method.desc.equals("()V"))
			{
				for (AbstractInsnNode node : method.instructions.toArray())
				{					
					if (node.getOpcode() == Opcodes.LDC && "tick".equals(((LdcInsnNode)node).cst))
					{
						InsnList list = new InsnList();
						list.add(new VarInsnNode(Opcodes.ALOAD, 0)); //this
						// Reads the client's NetworkManager from this, so the hook gets the
						// manager that is current when the call runs.
						list.add(new FieldInsnNode(Opcodes.GETFIELD,
							ClassTransformer.obf ? "bao" : "net/minecraft/client/Minecraft",
							ClassTransformer.obf ? "ak" : "myNetworkManager",
							ClassTransformer.obf ? "Lej;" : "Lnet/minecraft/network/NetworkManager;"));
						list.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "processPacketsClient", "(Lnet/minecraft/network/NetworkManager;)V", false));
						method.instructions.insert(node.getNext(), list); //Insert packet processing call after the instruction following "tick"
						ClassTransformer.log.info("MT-Core: Patched Minecraft.runGameLoop()");
						return;
					}
				}
			}
		}
	}

	static void patchTCPNoDelay(ClassNode classNode)
	{
		for (MethodNode method : classNode.methods)
		{
			// Matches any class passed in that has initChannel(Channel). The GETSTATIC of
			// TCP_NODELAY is followed directly by the instruction that pushes the option's value.
			if (method.name.equals("initChannel") && method.desc.equals("(Lio/netty/channel/Channel;)V"))
			{
				for (AbstractInsnNode node : method.instructions.toArray())
				{
					//channel.config().setTcpNoDelay(false) --> channel.config().setTcpNoDelay(true)
					if (node.getOpcode() == Opcodes.GETSTATIC && ((FieldInsnNode)node).name.equals("TCP_NODELAY"))
					{
						// set swaps that value-pushing instruction for ICONST_1. This only works
						// if the value is pushed by one instruction immediately after the
						// GETSTATIC.
						method.instructions.set(node.getNext(), new InsnNode(Opcodes.ICONST_1));
						ClassTransformer.log.info("MT-Core: Patched " + classNode.name + ".initChannel()");
						break;
					}
				}
			}
		}
	}

	/** Apply the changes for smoothing the head yaw rotation set by setRotationYawHead()*/
	static void applyHeadYawRotationPatch(ClassNode classNode, boolean livingclass)
	{
		// The fields are always written through the EntityLivingBase owner. When the patch targets
		// a subclass, it relies on the protected fields that are added only when livingclass is
		// true.
		String owner = ClassTransformer.obf ? "sv" : "net/minecraft/entity/EntityLivingBase";
		String increments = "newHeadRotationIncrements";
		String newRotation = "newRotationYawHead";
		
		if (livingclass)
		{
			classNode.visitField(Opcodes.ACC_PROTECTED, increments, "I", null, null);
			classNode.visitField(Opcodes.ACC_PROTECTED, newRotation, "F", null, null);
			ClassTransformer.log.info("MT-Core: Added Field EntityLivingBase." + increments);
			ClassTransformer.log.info("MT-Core: Added Field EntityLivingBase." + newRotation);
		}

		//Write new setRotationYawHead method
		InsnList list = new InsnList();
		list.add(new VarInsnNode(Opcodes.ALOAD, 0));
		list.add(new VarInsnNode(Opcodes.FLOAD, 1));
		list.add(new FieldInsnNode(Opcodes.PUTFIELD, owner, newRotation, "F"));

		list.add(new VarInsnNode(Opcodes.ALOAD, 0));
		// The countdown is 3 for EntityLivingBase and 2 otherwise. Example: after
		// setRotationYawHead(90f) on a living entity, newRotationYawHead is 90 and the counter is
		// 3. The next three onLivingUpdate calls pass the counts 3, 2 and 1 to livingUpdateHead,
		// and the block then does nothing once the counter reaches 0.
		list.add(new InsnNode(livingclass ? Opcodes.ICONST_3 : Opcodes.ICONST_2));
		list.add(new FieldInsnNode(Opcodes.PUTFIELD, owner, increments, "I"));

		list.add(new InsnNode(Opcodes.RETURN));

		// InsnList.insert moves the nodes out of list. That means list can fill only one method,
		// and the method added below receives it only when no existing setRotationYawHead already
		// took it.
		boolean exists = false;
		for (MethodNode method : classNode.methods)
		{
			if (method.name.equals(ClassTransformer.obf ? "e" : "setRotationYawHead") && method.desc.equals("(F)V"))
			{
				exists = true;
				method.instructions.clear();
				method.instructions.insert(list);
				ClassTransformer.log.info("MT-Core: Patched " + (livingclass ? "EntityLivingBase" : "EntityOtherPlayerMP") + ".setRotationYawHead()");
			}
			else if (method.name.equals(ClassTransformer.obf ? "e" : "onLivingUpdate") && method.desc.equals("()V"))
			{
				InsnList headList = new InsnList();

				LabelNode label = new LabelNode();
				headList.add(new VarInsnNode(Opcodes.ALOAD, 0));
				headList.add(new FieldInsnNode(Opcodes.GETFIELD, owner, increments, "I"));
				// When the counter is zero or negative, the whole prefix is skipped.
				headList.add(new JumpInsnNode(Opcodes.IFLE, label));

				headList.add(new VarInsnNode(Opcodes.ALOAD, 0));
				// DUP leaves this beneath the counter value. After the target yaw is pushed, the
				// stack matches the hook's (EntityLivingBase, int, float) parameters.
				headList.add(new InsnNode(Opcodes.DUP));
				headList.add(new FieldInsnNode(Opcodes.GETFIELD, owner, increments, "I"));
				headList.add(new VarInsnNode(Opcodes.ALOAD, 0));
				headList.add(new FieldInsnNode(Opcodes.GETFIELD, owner, newRotation, "F"));
				headList.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(HooksNetwork.class), "livingUpdateHead", "(Lnet/minecraft/entity/EntityLivingBase;IF)V", false));

				headList.add(new VarInsnNode(Opcodes.ALOAD, 0));
				// This is a read-modify-write: DUP keeps this on the stack for the PUTFIELD while
				// the counter is read, reduced by one, and stored back.
				headList.add(new InsnNode(Opcodes.DUP));
				headList.add(new FieldInsnNode(Opcodes.GETFIELD, owner, increments, "I"));
				headList.add(new InsnNode(Opcodes.ICONST_1));
				headList.add(new InsnNode(Opcodes.ISUB));
				headList.add(new FieldInsnNode(Opcodes.PUTFIELD, owner, increments, "I"));

				headList.add(new FrameNode(Opcodes.F_SAME, 1, null, 0, null));
				headList.add(label);

				method.instructions.insert(headList);
				ClassTransformer.log.info("MT-Core: Patched " + (livingclass ? "EntityLivingBase" : "EntityOtherPlayerMP") + ".onLivingUpdate()");
			}
		}

		if (!exists)
		{ //Small fix for EntityOtherPlayerMP, which doesn't define setRotationYawHead(F)V
			// This is the public method added when the class has no setRotationYawHead(F)V of its
			// own. It receives the prepared body that was left unused above.
			MethodNode methodnode = new MethodNode(Opcodes.ACC_PUBLIC, ClassTransformer.obf ? "e" : "setRotationYawHead", "(F)V", null, null);
			methodnode.instructions.insert(list);
			classNode.methods.add(methodnode);
			ClassTransformer.log.info("MT-Core: Added Method setRotationYawHead() to " + (livingclass ? "EntityLivingBase" : "EntityOtherPlayerMP"));
		}
	}
}
