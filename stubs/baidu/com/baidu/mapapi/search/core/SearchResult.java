// Stand-in for the Baidu SDK class of this name (the SDK is not served): only the members the app calls.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}
}
