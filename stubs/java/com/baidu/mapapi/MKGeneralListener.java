package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's general listener (a map renderer that can't be had): the SDK
 * reports its network and key-permission states through it.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
