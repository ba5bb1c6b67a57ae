/*
 * Holds the process-wide selection of books picked from search, keyed by string, together with a
 * list of those books for display. CommitBookManager reads the map directly and merges it after
 * AddPlanBookManager's map, so on an equal key this book is the one kept.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain.manager;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ActivityBookListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAcBookManger {
    private static SearchAcBookManger searchAcBookManger;
    public Map<String,ActivityBookListVo> addPlanBookMap = new HashMap<>();
    /**
     * Rebuilt only by addAllMap; addPlanBook and removePlanBook change the map but not this list,
     * so getList can differ from the map until the next addAllMap or removeAll.
     */
    private List<ActivityBookListVo> planRangeVos = new ArrayList<>();

    public static SearchAcBookManger getInstance(){
        if (searchAcBookManger == null){
            synchronized (SearchAcBookManger.class){
                if (searchAcBookManger == null){
                    searchAcBookManger = new SearchAcBookManger();
                }
            }
        }
        return searchAcBookManger;
    }

    /**
     * Merges the given entries, then rebuilds the list from the whole map, so it also includes
     * earlier entries, in HashMap order.
     */
    public void addAllMap(Map<String,ActivityBookListVo> map){
        addPlanBookMap.putAll(map);
        planRangeVos.clear();
        for (Map.Entry<String, ActivityBookListVo> entry : addPlanBookMap.entrySet()) {
            ActivityBookListVo bookListVo = entry.getValue();
            planRangeVos.add(bookListVo);
        }
    }


    public void addPlanBook(String key,ActivityBookListVo vo){
        addPlanBookMap.put(key,vo);
    }
    public void removePlanBook(String key){
        addPlanBookMap.remove(key);
    }
    public void removeAll(){
        addPlanBookMap.clear();
        planRangeVos.clear();
    }

    public int size(){
        return addPlanBookMap.size();
    }
    public boolean isContainsKey(String key){
        return addPlanBookMap.containsKey(key);
    }
    /**
     * Returns the live list, so a caller's changes affect this manager.
     */
    public List<ActivityBookListVo> getList(){
        return planRangeVos;
    }
}
