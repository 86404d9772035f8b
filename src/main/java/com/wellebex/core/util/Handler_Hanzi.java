package com.wellebex.core.util;

import com.ali.fixHelper;

import java.util.LinkedHashMap;

public class Handler_Hanzi {

	static {
		fixHelper.fixfunc(new int[]{9880, 9881, 9882, 9883, 9884, 9885, 9886, 9887, 9888});
	}
	
	private native String convert(char[] src, boolean firstCharOnly);

	private static Handler_Hanzi sInstance;
	/**
	 * Static and shared by the single instance; created in getInstance(), so it is null until that
	 * is first called.
	 */
	private static LinkedHashMap<String, Integer> spellMap;

	/**
	 * Lazy singleton under the class lock. spellMap (initial capacity 400) is created and
	 * initialize() runs only on the first call, before the instance is returned.
	 */
	public static Handler_Hanzi getInstance() {
		synchronized (Handler_Hanzi.class) {
			if (sInstance != null) {
				return sInstance;
			}
			sInstance = new Handler_Hanzi();
			spellMap = new LinkedHashMap<String, Integer>(400);
			sInstance.initialize();
			return sInstance;
		}
	}

	private native void initialize();

	private native int getCnAscii(char ch);

	/**
	 * 单字解析
	 * 
	 * @param hanzi
	 */
	public native String convertChar(String hanzi);

	/**
	 * 汉字转换拼音
	 * 
	 * @param hanzi
	 * @return pinyin
	 */
	public native String convert(String hanzi);

	public native String convert(String hanzi, boolean firstCharOnly);

	private native void spellPut(String spell, int ascii);
	
	  /**
     * 根据Ascii值返回对应的字母
     */
    private native String getSpellByAscii(int cnAscii);
	
	private native boolean isAlphabet(int ascii);
		
}
