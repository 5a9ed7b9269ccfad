/*
 * Named entity holding at most one component per ComponentType in an EnumMap. addComponent
 * replaces any component of the same type and sets its back-reference. getComponent returns null
 * for a type not added.
 */
package com.telmevex.woo3d.entity;

import com.telmevex.woo3d.context.GameContext;

import java.util.EnumMap;

/**
 * 游戏实体: 一组按类型查找的组件
 */
public class Entity {
	private final EnumMap<Component.ComponentType, Component> components =
			new EnumMap<Component.ComponentType, Component>(Component.ComponentType.class);
	private final GameContext context;
	private String name;

	/**
	 * Private, so construction goes through create.
	 */
	private Entity(String name, GameContext context) {
		this.name = name;
		this.context = context;
	}

	public static Entity create(String name, GameContext context) {
		return new Entity(name, context);
	}

	public void addComponent(Component component) {
		components.put(component.getType(), component);
		component.setEntity(this);
	}

	public Component getComponent(Component.ComponentType type) {
		return components.get(type);
	}

	public GameContext getContext() {
		return context;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
