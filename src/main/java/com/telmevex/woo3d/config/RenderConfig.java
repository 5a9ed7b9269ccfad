/*
 * Static render flags, each false until some code sets it.
 */
package com.telmevex.woo3d.config;

/**
 * 渲染开关
 */
public final class RenderConfig {
	public static boolean renderShadows;
	public static boolean useDof;
	public static boolean showStatistics;
	public static boolean brightLines;
	public static boolean fixLineBug;
}
