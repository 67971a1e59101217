/*
 * Tracks when each icon id was unlocked and treats it as usable for three days afterwards. The
 * configured default icon is always usable. The map is stored in preferences as "id:time" pairs
 * joined by "-". loadUnlocks must run before isUnlocked can see stored entries, and unlock saves
 * at once.
 */
package com.bp.applist;

import android.content.res.Resources;
import android.text.TextUtils;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.bp.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 管理图标的使用期限
 * 
 */
public class IconUnlockManager {
    private static IconUnlockManager instance;
    /**
     * Maps an icon id to the time of its unlock, in epoch milliseconds.
     */
    private HashMap<String, Long> unlockTimes = new HashMap();
    
    public static IconUnlockManager getInstance() {
        if (instance == null) {
            instance = new IconUnlockManager();
        }
        return instance;
    }
    
    private IconUnlockManager() {
    }
    
    public void loadUnlocks() {
        String value = PrefsUtil.getString(BpApplication.getAppContext(), "unlock_icons", "");
        Logger.info("IconUnLockServer : read unlock = " + value);
        if (TextUtils.isEmpty(value))
            return;
        String[] lines = value.split("-");
        for (int i = 0; i < lines.length; i++) {
            String[] line = lines[i].split(":");
            // Pieces that do not split into exactly one id and one time are skipped. A time that
            // is not numeric makes Long.valueOf throw NumberFormatException.
            if (line.length != 2) {
                continue;
            }
            unlockTimes.put(line[0], Long.valueOf(line[1]));
        }
    }
    
    public void saveUnlocks() {
        Set<Map.Entry<String, Long>> entrySet = unlockTimes.entrySet();
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Long> entry : entrySet) {
            sb.append(entry.getKey() + ":" + entry.getValue() + "-");
        }
        // Removes the trailing "-". For example, {a=100, b=200} becomes "a:100-b:200", with pair
        // order following the HashMap. unlock always adds an entry first, so the buffer is not
        // empty on that path.
        String value = sb.substring(0, sb.length() - 1);
        Logger.info("IconUnLockServer : save value = " + value);
        
        PrefsUtil.putString(BpApplication.getAppContext(), "unlock_icons", value);
    }
    
    public boolean isUnlocked(String id) {
        Resources res = BpApplication.getAppContext().getResources();
        // The default key joins two string resources with "_", the same "type_id" form that ids
        // are compared in.
        String defaultKey = res.getString(R.string.default_icon_type) + "_" + res.getString(R.string.default_icon_id);
        if (!TextUtils.isEmpty(defaultKey) && defaultKey.equals(id)) {
            // 默认图标永远存在
            return true;
        }
        if (unlockTimes.containsKey(id)) {
            long unlockTime = unlockTimes.get(id);
            long now = System.currentTimeMillis();
            // An icon unlocked two days ago gives 172,800,000 ms, which is below 259,200,000 and
            // so counts as unlocked. Once three full days pass, it reports locked again.
            if (now - unlockTime < getExpiryMillis()) {
                return true;
            }
        }
        return false;
    }
    
    public void unlock(String id) {
        unlockTimes.put(id, System.currentTimeMillis());
        saveUnlocks();
    }
    
    private long getExpiryMillis() {
        // 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, which fits in an int before widening to long.
        return 1000 * 60 * 60 * 24 * 3;
    }
}
