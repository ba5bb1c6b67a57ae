/*
 * One label placed on a picture, holding its label type, name and id and its relative x and y
 * position.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;

public class PostsPicSiteVo implements Serializable {
    /**
     * Has a setter but no getter, as does id.
     */
    private Integer postLabelType;
    private String name;
    private Long id;
    /** Where the label sits on its picture, as fractions of the picture's width and height. */
    private Float x;
    /**
     * For example, x 0.25 and y 0.5 on an 800 by 600 picture put the label at 200, 300.
     */
    private Float y;

    public void setPostLabelType(Integer postLabelType) {
        this.postLabelType = postLabelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public void setX(Float x) {
        this.x = x;
    }

    public void setY(Float y) {
        this.y = y;
    }
}
