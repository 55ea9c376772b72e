/*
 * Tests ObjectCache on disk in a temporary folder: open creates the directory, each distinct
 * object put is stored as one file, a reopened cache keeps the index and access order, and a put
 * past the maximum size evicts at most four of the oldest files.
 */
package com.wa.sdk.wa.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ObjectCacheTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private int files(File dir) {
        return dir.list().length;
    }

    @Test
    public void putsIndexesAndRemovesInAccessOrder() {
        File dir = new File(temp.getRoot(), "cache");
        ObjectCache cache = ObjectCache.open(dir);
        assertTrue(dir.isDirectory());
        cache.put("first");
        // Putting "first" again and putting a plain Object add no file, so only "first" and
        // "second" are stored: 2 files.
        cache.put("first");
        cache.put(new Object());
        cache.put("second");
        assertEquals(2, files(dir));

        ObjectCache reopened = ObjectCache.open(dir);
        // Putting "first" again makes it the most recent, so removeOldest takes "second": 3 files
        // drop to 2 and "first" becomes the oldest.
        reopened.put("first");
        reopened.put("third");
        reopened.removeOldest(true);
        assertEquals(2, files(dir));
        assertEquals("first", reopened.getOldest());
    }

    @Test
    public void evictsAtMostFourFilesAPutPastMaxSize() {
        File dir = temp.getRoot();
        ObjectCache cache = ObjectCache.open(dir);
        for (int i = 0; i < 8; i++) {
            cache.put("item" + i);
        }
        cache.setMaxSize(2);
        // Nine items against a maximum of 2: this put evicts only four, item0 to item3, leaving 5
        // files with item4 the oldest.
        cache.put("item8");
        assertEquals(5, files(dir));
        assertEquals("item4", cache.getOldest());
        // The next put makes 6 files and evicts four more, reaching the maximum of 2.
        cache.put("item9");
        assertEquals(2, files(dir));
    }
}
