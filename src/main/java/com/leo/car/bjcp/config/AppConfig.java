package com.leo.car.bjcp.config;

import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.thridparty.Fee;

/**
 * 应用配置
 */
public class AppConfig {
	// 计费SDK: 移动MM
	public static Fee.PaySdkType paySdkType = Fee.PaySdkType.MM;

	// 开启付费
	public static boolean payEnabled = true;

	// 二次确认后进入支付界面
	public static boolean confirmBeforePay = true;

	// 数据分析SDK
	public static Report.ReportSdkType reportSdk = Report.ReportSdkType.TALKING_GAME;

	// 选车界面的优惠活动
	public static boolean promotionEnabled = true;

	// 买车对话框用带优惠图的布局
	public static boolean isCarLayoutEnabled = true;

	// 设置界面的调试滑块
	public static boolean debugEnabled = false;
}
