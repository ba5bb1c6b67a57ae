/*
 * Read-only holder of a name, a card number and an id; nothing in the class assigns them, so each
 * getter may return null.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class CardsLostVo implements Serializable {
    private String name;
    private Integer cardNo;
    private Long id;

    public String getName() {
        return name;
    }

    public Integer getCardNo() {
        return cardNo;
    }

    public Long getId() {
        return id;
    }
}
