/*
 * Keeps objects under keys in a synchronized HashMap, each wrapped in a CacheObject that records
 * when it was added and how long it may live. The constructor starts two Timers. One periodically
 * removes entries whose age exceeds timeToLive. The other periodically empties lruItems, whose
 * keys removeItem spares when put finds the map full. get and put do nothing while the cache is
 * disabled. Hit, miss, expiry, eviction and clear counts are read back through getStats, and stop
 * empties both collections and cancels the timers.
 */
package org.quataza.rbt.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

/**
 * A named cache of objects
 * Currently implemented as simple maps (Hashmaps) with a timer
 */
public class Cache {
    
    private static Logger logger = Logger.getLogger(Cache.class);
    
    public static final int DEFAULT_MAX_SIZE = 100;

    /**
     * 30 minutes
     */
    public static final long DEFAULT_CLEAR_INTERVAL = 1000L * 60L * 30;

    /**
     * 10 minutes
     */
    public static final long DEFAULT_CHECK_INTERVAL = 1000L * 60L * 10;
    
    /**
     * 15 minutes
     */
    public static final long DEFAULT_TIME_TO_LIVE = 1000L * 60L * 15;
    
    /**
     * Selects the job a MyTimerTask runs; run tests only for TASK_TYPE_CLEAR, so any other value
     * means the expiry pass.
     */
    private static final int TASK_TYPE_CLEAR = 0;
    private static final int TASK_TYPE_REMOVE_EXPIRED = 1;
    
    /**
     * put checks this before each insert and evicts one entry when size is already at or above it.
     * With maxSize 0 an empty map evicts nothing, so the map still ends up holding one entry.
     */
    private int maxSize;
    
    /**
     * How often to check for old items
     */
    private long checkInterval;
    
    /**
     * How often to remove lru items
     */
    private long clearInterval;
    
    /**
     * How long before an object expires
     */
    private long timeToLive;
    
    private String name;
    
    /**
     * Counters are plain fields updated without a lock; hits and misses change only in get while
     * the cache is enabled.
     */
    long hits = 0;
    long misses = 0;
    long expired = 0;
    long removed = 0;
    long cleared = 0;
    
    /**
     * When false, put stores nothing and get returns null without counting a hit or a miss.
     */
    private boolean enabled = true;
    
    /**
     * Set only by stop and only reported by isStopRequested; no method here reads it to refuse
     * work.
     */
    private boolean stopRequested = false;
    
    /**
     * Each Timer has its own thread, so the expiry pass and the lruItems clear run apart from each
     * other and from callers.
     */
    private Timer checkTimer;
    private Timer clearTimer;
    
    /**
     * Single calls are synchronized by the map; removeItem, with the size check before it, and the
     * timer task walk keySet or values while holding the map's lock.
     */
    private Map cache = Collections.synchronizedMap(new HashMap());
    
    /**
     * Hashset to hold list of recently used objects
     */
    private HashSet lruItems = new HashSet();
 
    public Cache(String name) {
        this(name, DEFAULT_MAX_SIZE, DEFAULT_CHECK_INTERVAL, DEFAULT_CLEAR_INTERVAL, DEFAULT_TIME_TO_LIVE);
    }
    
    public Cache(String name, int maxSize) {
        this(name, maxSize, DEFAULT_CHECK_INTERVAL, DEFAULT_CLEAR_INTERVAL, DEFAULT_TIME_TO_LIVE);
    }
    
    public Cache(String name, int maxSize, long checkInterval) {
        this(name, maxSize, checkInterval, DEFAULT_CLEAR_INTERVAL, DEFAULT_TIME_TO_LIVE);
    }
    
    public Cache(String name, int maxSize, long checkInterval, long clearInterval) {
        this(name, maxSize, checkInterval, clearInterval, DEFAULT_TIME_TO_LIVE);
    }

    /**
     * Both tasks first run one interval after construction and then every interval.
     * Timer.scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so
     * both intervals must be positive.
     */
    public Cache(String name, int maxSize, long checkInterval, long clearInterval, long timeToLive) {
        if(logger.isDebugEnabled()) {
            logger.debug("name=" + name + ", maxSize=" + maxSize + ", checkInterval="  + checkInterval
                    + ", clearInterval=" + clearInterval + "timeToLive=" + timeToLive);
        }
        this.name = name;
        this.maxSize = maxSize;
        this.checkInterval = checkInterval;
        this.clearInterval = clearInterval;
        this.timeToLive = timeToLive;
        checkTimer = new Timer();
        clearTimer = new Timer();
        clearTimer.scheduleAtFixedRate(new MyTimerTask(TASK_TYPE_CLEAR), clearInterval, clearInterval);
        checkTimer.scheduleAtFixedRate(new MyTimerTask(TASK_TYPE_REMOVE_EXPIRED), checkInterval, checkInterval);
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Enabling again does not bring entries back; the cache starts empty.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if(!enabled) {
            this.cache.clear();
            this.lruItems.clear();
        }
    }
    
    public long[] getStats() {
        if(logger.isDebugEnabled()) {
            logger.debug("hits=" + hits + ", misses=" + misses + ", expired=" + expired +
                    ", removed=" + removed + ", cleared=" + cleared);
        }
        // Index 0 hits, 1 misses, 2 expired, 3 removed, 4 cleared; a new array is built on each
        // call.
        long[] retval = {hits, misses, expired, removed, cleared};
        return retval;
    }
    
    public long getTimeToLive() {
        return this.timeToLive;
    }

    public int getSize() {
        return cache.size();
    }
    
    public int getMaxSize() {
        return maxSize;
    }
    
    public long getClearInterval() {
        return this.clearInterval;
    }

    public long getCheckInterval() {
        return this.checkInterval;
    }

    /**
     * Every put makes a new CacheObject, so overwriting a key restarts its time to live. Example:
     * with maxSize 100 and 100 entries, one entry is evicted before the new one is added. If the
     * key was already present and a different key was evicted, 99 remain afterwards.
     */
    public void put(Object key, Object item) {
        if(logger.isDebugEnabled()) {
            logger.debug("key: " + key + ", cacheENabled: " + this.enabled);
        }
        if(enabled) {
            synchronized(cache) {
                if(cache.size() >= maxSize) {
                    if(logger.isInfoEnabled()) {
                        logger.info("Cache " + name + " is full, maxSize=" + maxSize + ", removing an object");
                    }
                    removeItem();
                }
                cache.put(key, new CacheObject(item, timeToLive));
            }
        }
    }
    
    /**
     * get does not call isExpired, so an expired entry is still returned until an expiry pass
     * removes it. With the defaults, an item added at 5:00.001 passes the checks at 10 and 20
     * minutes, because its age is not over 15. It is removed at 30, almost 25 minutes after it was
     * added. A stored null item returns null but still counts as a hit.
     */
    public Object get(Object key) {
        if(logger.isDebugEnabled()) {
            logger.debug("key: " + key + ", cacheEnable: " + this.enabled);
        }
        Object retval = null;
        if(enabled) {
            CacheObject obj = (CacheObject)cache.get(key); 
            if(obj != null) {
                retval = obj.getObject();
                ++hits;
            }
            else {
                ++misses;
            }
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("key=" + key + ", found object=" +(retval != null));
        }            
        return retval;
    }
    
    /**
     * Works even while the cache is disabled, and does not change the removed counter, which only
     * removeItem raises.
     */
    public Object removeObject(String key) {
        Object retval = null;
        CacheObject obj = (CacheObject)cache.remove(key);
        if(obj != null) {
            retval = obj.getObject();
        }
        return retval;
    }

    public boolean isStopRequested() {
        return this.stopRequested;
    }
    
    /**
     * After stop nothing expires entries any more, since both timers are cancelled; put and get
     * still use the map.
     */
    public void stop() {
        if(logger.isDebugEnabled()) {
            logger.debug("stopping cache: " + name);
        }
        cache.clear();
        this.lruItems.clear();
        checkTimer.cancel();
        clearTimer.cancel();
        this.stopRequested = true;
        if(logger.isInfoEnabled()) {
            logger.info("cache " + name + " stopped");
        }
    }

    /**
     * Runs only from put, under the map lock. The first key in HashMap iteration order that is not
     * in lruItems is evicted. If every key is in lruItems, the first key is evicted instead. On an
     * empty map nothing is removed and removed stays unchanged.
     */
    private void removeItem() {
        boolean foundone = false;
        
        /**
         * iterate over map, remove first object not in lruItems
         */
        Iterator it = this.cache.keySet().iterator();
        if(logger.isDebugEnabled()) {
            logger.debug("Iterating over Cache (" + this.name + "),  size: " + cache.size());
        }
        while(it.hasNext()) {
            Object key = it.next();
            if(lruItems.contains(key)) {
                continue;
            }
            
            /**
             * keyset is backed by map
             */
            it.remove();
            
            if(logger.isDebugEnabled()) {
                logger.debug("found object in lruItems set - remove object: " + key);
            }
            foundone = true;
            ++removed;
            break;
        }
        
        /**
         * couldn't find an non-lru object to remove, get the first
         */
        if(!foundone) {
            // The first iterator has run to its end here, so a new one starts again from the first
            // key.
            it = cache.keySet().iterator();
            Object key = null;
            if(it.hasNext()) {
                key = it.next();
                
                /**
                 * keyset is backed by map
                 */
                it.remove();
                ++removed;
            }
            if(logger.isDebugEnabled()) {
                logger.debug("object not found in lruItems set - remove first object: " + key);
            }
        }
    }

    /**
     * isExpired uses a strict greater-than on elapsed milliseconds, so an entry aged exactly
     * timeToLive is not yet expired.
     */
    private class CacheObject {
        private long addTime;
        private long timeToLive = DEFAULT_TIME_TO_LIVE;
        private Object obj;
        
        public CacheObject(Object obj, long timeToLive) {
            this.obj = obj;
            this.addTime = System.currentTimeMillis();
            this.timeToLive = timeToLive;
        }
        
        public boolean isExpired() {
            return System.currentTimeMillis() - addTime > timeToLive;
        }
        
        public Object getObject() {
            return obj;
        }
    }

    private class MyTimerTask extends TimerTask {
        private int type;
        public MyTimerTask(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            // Emptying lruItems lets every key be chosen again by removeItem's first pass; cleared
            // counts how many times this ran.
            if(type == TASK_TYPE_CLEAR) {
                lruItems.clear();
                ++cleared;
            }
            else {
                // The lock keeps put and removeItem, which hold it, from changing the map
                // mid-walk; removing through the values iterator deletes the whole entry.
                synchronized(Cache.this.cache) {
                    Iterator<CacheObject> it = Cache.this.cache.values().iterator();
                    while(it.hasNext()) {
                        CacheObject o = it.next();
                        if(o.isExpired()) {
                            it.remove();
                            ++expired; 
                        }
                    }
                }
            }
        }
    }
}
