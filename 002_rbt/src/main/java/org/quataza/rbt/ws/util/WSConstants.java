/*
 * Shared constants for the web-service layer: section and data-map indexes, unit scales, a thread
 * sleep time, a placeholder token, work paths and property keys.
 */
package org.quataza.rbt.ws.util;

public class WSConstants {

	public static final int NUM_COORDINATE_DECIMALS = 3;

	public static final int HEADER_INDEX = 0;

	public static final int BODY_INDEX = 1;

	public static final int SUMMARY_INDEX = 2;

	public static final int FOOTER_INDEX = 3;

	/**
	 * The two scales are close to reciprocals: 3.78 × 0.2645 ≈ 0.9998, so converting millimetres
	 * to pixels and back shifts a value slightly.
	 */
	public static final double MM_TO_PIXEL_SCALE = 3.78;

	public static final double PIXEL_TO_MM_SCALE = 0.2645;

	public static final int CONNECTION_DATA_MAP_INDEX = 0;

	public static final int METADATA_DATA_MAP_INDEX = 1;

	public static final int DISPLAY_NAME_DATA_MAP_INDEX = 2;

	public static final long OUTPUT_THREAD_SLEEP_TIME = 100;

	public static final String PAGE_COUNT_PLACEHOLDER = "-pg-";

	/**
	 * Comma-separated list of two relative paths.
	 */
	public static final String WORK_FILE_PATHS = "work,WEB-INF/work";

	public static final String WORK_FILE_EXPIRE_TIME_KEY = "work.file.expire.time";

	public static final String WORK_FILE_CHECK_INTERVAL_KEY = "work.file.check.interval";

	public static final String SECURITY_TOKEN_CACHE_KEY = "security.token.cache";

}
