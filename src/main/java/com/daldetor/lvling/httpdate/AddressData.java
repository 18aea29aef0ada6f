package com.daldetor.lvling.httpdate;

/**
 * 商城服务器地址（本机上的服务器替身，见 stubs/server）
 */
public class AddressData {
	/** 网站根目录，后接 mobile/index.php?... */
	public static final String URLheadInfo = "http://127.0.0.1:8765/";
	/** 接口目录，后接 index.php?c=... 或 ?c=... */
	public static final String URLhead = URLheadInfo + "api/";
	/** 手机站目录，后接 index.php?m=default... */
	public static final String URLhead_mobile = URLheadInfo + "mobile/";
}
