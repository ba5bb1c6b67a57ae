/*
 * Serializable holder whose id, name and ranking are set once by the constructor. The class
 * declares no other members.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.io.Serializable;

public class WeekReadStarBean implements Serializable {
    private Integer id;
    private String name;
    private Integer ranking;

    public WeekReadStarBean(Integer id, String name, Integer ranking) {
        this.id = id;
        this.name = name;
        this.ranking = ranking;
    }
}
