/*
 * Base for entity components. getType is the key under which Entity stores the component, and
 * reset and update do nothing unless overridden. setEntity is package-private and is called by
 * Entity.addComponent.
 */
package com.telmevex.woo3d.entity;

/**
 * 实体的组件, 每种类型在一个实体上只有一个
 */
public abstract class Component {
	public enum ComponentType {
		MOVE, MODEL3D, COLLISION, PRIZE, BUFF, EFFECT, SCORE, WAYPOINT, TIME
	}

	private Entity entity;

	public abstract ComponentType getType();

	public void reset() {
	}

	public void update(long dt) {
	}

	public Entity getEntity() {
		return entity;
	}

	void setEntity(Entity entity) {
		this.entity = entity;
	}
}
