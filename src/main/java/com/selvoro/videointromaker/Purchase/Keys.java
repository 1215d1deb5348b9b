/*
 * Holds one mutable static string, ACCESS_TOKEN, which starts empty.
 */
package com.selvoro.videointromaker.Purchase;

public class Keys {

	public static String ACCESS_TOKEN = "";

}
