/*
 * Holds one process-wide map of chosen books, keyed by a string, which CommitBookManager merges
 * with the search selection when it builds a submission and clears after a successful commit.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;

import java.util.HashMap;
import java.util.Map;

public class AddPlanBookManager {
    private static AddPlanBookManager addPlanBookManager;
    /**
     * Public so CommitBookManager can read it directly; putting an existing key replaces the
     * earlier book.
     */
    public Map<String,ActivityBookListVo> addPlanBookMap = new HashMap<>();

    /**
     * Lazily creates the single shared instance, locking only on the first, still-null checks.
     */
    public static AddPlanBookManager getInstance(){
        if (addPlanBookManager == null){
            synchronized (AddPlanBookManager.class){
                if (addPlanBookManager == null){
                    addPlanBookManager = new AddPlanBookManager();
                }
            }
        }
        return addPlanBookManager;
    }


    public void addPlanBook(String key,ActivityBookListVo vo){
        addPlanBookMap.put(key,vo);
    }
    public void removePlanBook(String key){
        addPlanBookMap.remove(key);
    }
    public void removeAll(){
        addPlanBookMap.clear();
    }
    public int size(){
        return addPlanBookMap.size();
    }
    public boolean isContainsKey(String key){
        return addPlanBookMap.containsKey(key);
    }
}
