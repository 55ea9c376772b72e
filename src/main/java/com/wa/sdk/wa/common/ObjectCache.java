/*
 * Persists Serializable objects as files in one directory and indexes each file name to its
 * absolute path, ordered from least to most recently accessed. The constructor indexes cache files
 * left by earlier runs, so the size limit counts them. put writes a new file, indexes it, evicts
 * from the index head and then notifies the listener. getOldest and removeOldest both act on that
 * head entry, and every walk of the index holds its lock.
 */
package com.wa.sdk.wa.common;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class <code>ObjectCache</code>
 */
public class ObjectCache {
    /**
     * Matches the prefix that fileNameFor writes, so only cache files get indexed.
     */
    private static final FilenameFilter cacheFileFilter;
    private final File cacheDir;
    /**
     * Access order means a get or put of an existing key moves that key to the tail, so the head
     * is always the least recently used entry.
     */
    private final Map<String, String> fileIndex = Collections.synchronizedMap(new LinkedHashMap<>(32, 0.75f, true));

    public interface SizeListener {
        void onSizeChanged(int currentSize, int maxSize);
    }

    /**
     * Counted in entries, not bytes.
     */
    private int maxSize = 20;
    private int currentSize = 0;
    private SizeListener listener = null;

    static {
        cacheFileFilter = new FilenameFilter() {
            public boolean accept(File file, String filename) {
                return filename.startsWith("Cache_");
            }
        };
    }

    private ObjectCache(File cacheDir) {
        this.cacheDir = cacheDir;
        indexExistingFiles();
    }

    /**
     * Returns null when the path cannot be a writable directory, such as when a regular file
     * already sits there, so callers must check for null.
     */
    public static ObjectCache open(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return (cacheDir.isDirectory() && cacheDir.canWrite()) ? new ObjectCache(cacheDir) : null;
    }

    public void put(Object object) {
        synchronized (fileIndex) {
            String hashedName = fileNameFor(object);

            // An already indexed name is not rewritten; this get only moves its entry to the tail.
            if (fileIndex.get(hashedName) == null) {
                File file = new File(cacheDir, hashedName);
                try {
                    String key = file.getAbsolutePath();

                    if (writeToFile(object, key)) {
                        indexFile(hashedName, key);
                        // Eviction runs after indexing, and the new entry sits at the tail, so it
                        // is removed last.
                        evictExcess();
                        if (this.listener != null) {
                            this.listener.onSizeChanged(currentSize, maxSize);
                        }
                        LogUtil.i(WAConstants.TAG, "Add an object to cache: " + key);
                    }
                } catch (IOException e) {
                    LogUtil.e(WAConstants.TAG, "Error in put object to file : " + LogUtil.getStackTrace(e));
                }
            }
        }
    }

    public void indexExistingFiles() {
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()) {
            return;
        }

        synchronized (fileIndex) {
            // listFiles gives no fixed order, so after a restart the eviction order follows the
            // listing rather than write times. It returns null on an I/O failure.
            File[] files = cacheDir.listFiles(cacheFileFilter);
            if (files == null) {
                return;
            }

            for (File file : files) {
                indexFile(file.getName(), file.getAbsolutePath());
            }
        }
    }

    /**
     * The key is an absolute path, as stored in the index values, not a cache file name. A missing
     * or unreadable file gives null.
     */
    public Object readObject(String key) {
        Object object = null;
        try {
            object = readFromFile(key);
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.e(WAConstants.TAG, "Read object from file error: " + key + "\n" + LogUtil.getStackTrace(e));
        }
        return object;
    }

    /**
     * With shouldDelete false only the index entry goes and the file stays, so a later
     * indexExistingFiles picks it up again.
     */
    public void removeOldest(boolean shouldDelete) {
        synchronized (fileIndex) {
            if (fileIndex.isEmpty())
                return;

            //noinspection LoopStatementThatDoesntLoop
            for (Map.Entry<String, String> entry : fileIndex.entrySet()) {
                removeEntry(entry.getKey(), shouldDelete);
                return;
            }
        }
    }

    /**
     * Takes effect at the next put; nothing is evicted here.
     */
    public void setMaxSize(int size) {
        this.maxSize = size;
    }

    private static String fileNameFor(Object obj) {
        return "Cache_" + obj.getClass().getSimpleName() + "@" + obj.hashCode() + ".cache";
    }

    /**
     * Removes at most four entries per put. If maxSize drops to 10 while 20 entries exist, one put
     * leaves 17 and the next leaves 14.
     */
    private void evictExcess() {
        // Evict cache elements as necessary
        int removeLimit = 4;
        while (removeLimit > 0 && currentSize > maxSize) {
            Map.Entry<String, String> entry = fileIndex.entrySet().iterator().next();
            File file = new File(entry.getValue());
            fileIndex.remove(entry.getKey());
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            currentSize = fileIndex.size();
            removeLimit--;
            LogUtil.d(WAConstants.TAG, "flushCache - Removed cache file, " + file);
        }
    }

    /**
     * Reads without removing. Iterating does not count as access, so repeated calls return the
     * same object until removeOldest runs.
     */
    public Object getOldest() {
        synchronized (fileIndex) {
            if (fileIndex.isEmpty())
                return null;

            return readObject(fileIndex.entrySet().iterator().next().getValue());
        }
    }

    private Object readFromFile(String key) throws IOException, ClassNotFoundException {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object obj;
        try {
            fis = new FileInputStream(new File(key));
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } finally {
            if (ois != null)
                ois.close();
            if (fis != null)
                fis.close();
        }

        return obj;
    }

    private void indexFile(String hashedName, String key) {
        fileIndex.put(hashedName, key);
        currentSize = fileIndex.size();
    }

    private void removeEntry(String hashedName, boolean shouldDelete) {
        if (fileIndex.containsKey(hashedName)) {
            String fileKey = fileIndex.get(hashedName);
            fileIndex.remove(hashedName);
            if (shouldDelete) {
                File file = new File(fileKey);
                if (file.exists())
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
            }
            currentSize = fileIndex.size();
        }
    }

    private boolean writeToFile(Object object, String key) throws IOException {
        // Only the top-level type is checked. A non-serializable field throws
        // NotSerializableException, which put catches and logs.
        if (!(object instanceof Serializable))
            return false;

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(key);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
        } finally {
            if (oos != null)
                oos.close();
            if (fos != null)
                fos.close();
        }

        return true;
    }
}
