/*
 * Starts a background timer when the web application starts, and cancels it when the application
 * stops. On each run the timer calls WorkFileCleanupTask on the real directories listed in
 * WSConstants.WORK_FILE_PATHS. The expiry age and the check interval are read, in minutes, from
 * context init parameters.
 */
package org.quataza.rbt.listeners;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Timer;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.quataza.rbt.util.Constants;
import org.quataza.rbt.ws.runner.WorkFileCleanupTask;
import org.quataza.rbt.ws.util.WSConstants;

/**
 * Purpose: Listener for cleaning up work files
 */
public class WorkFileCleanupListener implements ServletContextListener {
    private static Logger logger = Logger.getLogger(WorkFileCleanupListener.class);
    /**
     * Set only in contextInitialized. It stays null if startup throws before scheduling, which is
     * why contextDestroyed checks it before cancelling.
     */
    private Timer timer;
    /**
     * Stops the work file cleanup timer
     *
     * @param sce Event
     */
    public void contextDestroyed(ServletContextEvent sce) {
        if (timer != null) {
            // Cancelling drops all scheduled runs and lets the timer thread end. A run already in
            // progress is not interrupted.
            timer.cancel();
        }
    }

    /**
     * Set up work file cleanup timer
     *
     * @param sce Event
     */
    public void contextInitialized(ServletContextEvent sce) {
        ServletContext sc = sce.getServletContext();
        String workFileExpireTime = sc.getInitParameter(WSConstants.WORK_FILE_EXPIRE_TIME_KEY);
        String workFileCheckInterval = sc.getInitParameter(WSConstants.WORK_FILE_CHECK_INTERVAL_KEY);
        ArrayList <String> paths = new ArrayList<String>();
        // Each comma-separated token is a path relative to the web application, and getRealPath
        // maps it to a filesystem path for the task.
        StringTokenizer st = new StringTokenizer(WSConstants.WORK_FILE_PATHS, ",");

        while (st.hasMoreTokens()) {
            String relpath = st.nextToken();
            paths.add(sce.getServletContext().getRealPath(relpath));
            if (logger.isDebugEnabled()) {
                logger.debug("real work file path: " + sce.getServletContext().getRealPath(relpath));
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("work file expire time (min): " + workFileExpireTime);
            logger.debug("check interval (min): " + workFileCheckInterval);
        }
        // Both init parameters must be present and numeric, or parsing throws and no timer is
        // created. For example, an interval parameter of "10" becomes 10 *
        // Constants.MILLIS_PER_MINUTE milliseconds.
        int expireMinutes = Integer.parseInt(workFileExpireTime);
        long checkInterval = Long.parseLong(workFileCheckInterval) * Constants.MILLIS_PER_MINUTE;
        // The daemon flag keeps this thread from holding the JVM open. The first run waits one
        // full interval, and later runs repeat at that same interval.
        timer = new Timer("work_file_cleanup", true);
        timer.schedule(new WorkFileCleanupTask(paths.toArray(new String[paths.size()]),
                                               expireMinutes), checkInterval, checkInterval);
    }
}
