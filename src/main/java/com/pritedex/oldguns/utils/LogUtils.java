package com.pritedex.oldguns.utils;

import org.slf4j.Logger;

/**
 * Debug logging with a tag naming the caller.
 */
public class LogUtils {
    private static final Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    public static void log(String tag, String message) {
        // Written at debug level, so it shows only when debug is enabled for this logger.
        LOGGER.debug("[{}] {}", tag, message);
    }
}
