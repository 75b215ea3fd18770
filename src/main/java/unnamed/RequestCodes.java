/*
 * Public integer request codes in three runs, each value one above the one before it.
 */
package unnamed;

public class RequestCodes {
	/**
	 * These are 1001 through 1007.
	 */
	public static int requestCode1 = 1001, requestCode2 = requestCode1 + 1, requestCode3 = requestCode2 + 1, requestCode4 = requestCode3 + 1, requestCode5 = requestCode4 + 1,
			requestCode6 = requestCode5 + 1, requestCode7 = requestCode6 + 1;
	/**
	 * These are 2001 through 2008.
	 */
	public static int requestCode8 = 2001, requestCode9 = requestCode8 + 1, requestCode10 = requestCode9 + 1, requestCode11 = requestCode10 + 1, requestCode12 = requestCode11 + 1,
			requestCode13 = requestCode12 + 1, requestCode14 = requestCode13 + 1, requestCode15 = requestCode14 + 1;
	/**
	 * These are 3001 through 3005.
	 */
	public static int requestCode16 = 3001, requestCode17 = requestCode16 + 1, requestCode18 = requestCode17 + 1, requestCode19 = requestCode18 + 1, requestCode20 = requestCode19 + 1;
}
