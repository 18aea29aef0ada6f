/*
 * Shares one static cached thread pool across the app: the pool is created when the class loads,
 * the constructor recreates it only if it is null, and submit runs each task on it.
 */
package com.daldetor.lvling.httpdate;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 线程池
@SuppressLint("NewApi")
public class MyThreadPool {
	private static ExecutorService mES = Executors.newCachedThreadPool();

	public MyThreadPool() {
		System.out.println(">   走没有>>>>>>>" + mES);
		if (mES == null) {
			mES = Executors.newCachedThreadPool();
			System.out.println(">>>已经有了>>>>>>aaaa>>>>>>>" + mES);
		} else {
			System.out.println(">>>已经有了>>>>>>>>>>>>>");
		}

	}

	public static void submit(Runnable r) {
		try {
			// A null task makes execute throw NullPointerException, which is caught here and only
			// printed.
			mES.execute(r);
		} catch (NullPointerException e) {
			System.out.println(">>>>>>>>>>线程池>>>>>>>>>");
		}
	}

}
