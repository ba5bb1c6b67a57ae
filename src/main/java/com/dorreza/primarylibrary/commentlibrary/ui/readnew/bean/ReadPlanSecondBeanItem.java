/*
 * Serializable holder grouping a list of ReadPlanSecondBean entries under an int id and a
 * useSeting string, with plain getters and setters.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean;

import java.io.Serializable;
import java.util.List;

public class ReadPlanSecondBeanItem implements Serializable{
    private int id;
    private String useSeting;
    private List<ReadPlanSecondBean> readPlanSecondBeans;

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getReadPlanSecondBeans; null is accepted.
     */
    public ReadPlanSecondBeanItem(int id, String useSeting, List<ReadPlanSecondBean> readPlanSecondBeans) {
        this.id = id;
        this.useSeting = useSeting;
        this.readPlanSecondBeans = readPlanSecondBeans;
    }

    public List<ReadPlanSecondBean> getReadPlanSecondBeans() {
        return readPlanSecondBeans;
    }

    public void setReadPlanSecondBeans(List<ReadPlanSecondBean> readPlanSecondBeans) {
        this.readPlanSecondBeans = readPlanSecondBeans;
    }

    public String getUseSeting() {
        return useSeting;
    }

    public void setUseSeting(String useSeting) {
        this.useSeting = useSeting;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
