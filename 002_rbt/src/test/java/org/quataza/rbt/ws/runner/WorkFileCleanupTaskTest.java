/*
 * Builds a temporary root with a work folder and a WEB-INF/work folder holding a per-user admin
 * folder, writes three one-byte files and backdates two of them by one hour. The task, given both
 * folders and an expiry of 30, must delete the two backdated files and keep the one just written.
 */
package org.quataza.rbt.ws.runner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class WorkFileCleanupTaskTest {

	@Test
	public void filesOlderThanTheExpiryGoFromEveryWorkFolder() throws Exception {
		File root = Files.createTempDirectory("rbtwork").toFile();
		File work = new File(root, "work");
		File userWork = new File(root, "WEB-INF/work/admin");
		userWork.mkdirs();
		work.mkdirs();
		File oldCss = new File(work, "old.css");
		File oldHtml = new File(userWork, "old.html");
		File newHtml = new File(userWork, "new.html");
		for (File f : new File[] {oldCss, oldHtml, newHtml}) {
			Files.write(f.toPath(), new byte[] {1});
		}
		// 3600000 ms is one hour.
		long hourAgo = System.currentTimeMillis() - 3600000L;
		oldCss.setLastModified(hourAgo);
		oldHtml.setLastModified(hourAgo);

		// Only WEB-INF/work is passed, so deleting old.html shows the task reaches files in the
		// nested admin folder.
		new WorkFileCleanupTask(new String[] {work.getPath(), new File(root, "WEB-INF/work").getPath()}, 30).run();
		assertFalse(oldCss.exists());
		assertFalse(oldHtml.exists());
		assertTrue(newHtml.exists());
	}
}
