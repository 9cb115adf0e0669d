// Stand-in for the host game: spawn category of creatures.
package net.minecraft.entity;

public enum EnumCreatureType { monster, creature, ambient, waterCreature }
