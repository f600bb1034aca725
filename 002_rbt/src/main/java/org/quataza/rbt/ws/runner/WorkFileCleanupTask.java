/*
 * On each timer run, walks every configured folder recursively and deletes regular files last
 * modified before now minus expireTimeMinutes; folders themselves are kept.
 */
package org.quataza.rbt.ws.runner;

import java.io.File;
import java.util.Calendar;
import java.util.TimerTask;

/**
 * Deletes work files that are older than the given expiration time.
 */
public class WorkFileCleanupTask extends TimerTask {
	private String[] workFilePaths = new String[0];
	private int expireTimeMinutes = 0;

	public WorkFileCleanupTask(String[] workFilePaths, int expireTimeMinutes) {
		this.workFilePaths = workFilePaths;
		this.expireTimeMinutes = expireTimeMinutes;
	}

	public void run() {
		Calendar c = Calendar.getInstance();
		// With 30 minutes and a run at 10:00, the cutoff is 9:30: a file modified at 9:29 is
		// deleted and one modified at 9:31 is kept. With 0, the cutoff is the run time.
		c.add(Calendar.MINUTE, -this.expireTimeMinutes);

		for(int i=0; i < workFilePaths.length; i++) {
			File fdir = new File(workFilePaths[i]);
			checkFiles(fdir, c.getTimeInMillis());
		}
	}

	private void checkFiles(File fdir, long baseTime) {
		// Missing paths and paths that are not folders are skipped.
		if(fdir.exists() && fdir.isDirectory()) {
			File[] files = fdir.listFiles();
			// files is null when the folder cannot be listed
			for(int i=0; files != null && i < files.length; i++) {
				if(files[i].isFile()) {
					if(baseTime > files[i].lastModified()) {
						// The result of delete is ignored; a file that could not be deleted is
						// tried again on the next run.
						files[i].delete();
					}
				} else {
					checkFiles(files[i], baseTime);
				}
			}
		}
	}
}
