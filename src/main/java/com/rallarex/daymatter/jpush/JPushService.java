/*
 * Subclasses the JPush common service, adding nothing beyond the superclass constructor.
 */
package com.rallarex.daymatter.jpush;

/**
 * @desc 自定义service
 */

public class JPushService extends cn.jpush.android.service.JCommonService {

	public JPushService() {
		super();
	}

}
