/*
 * Two build hooks, one for an entity and one for an Object3D, and both return without doing
 * anything.
 */
package com.telmevex.woo3d.util;

import com.telmevex.woo3d.entity.Entity;
import com.threed.jpct.Object3D;

/**
 * 装配好实体和模型后的构建. jPCT替身按需计算包围盒和法线, 所以这里无事可做.
 */
public final class BuildUtil {
	public static void buildEntity(Entity entity) {
	}

	public static void buildObject(Object3D object) {
	}
}
