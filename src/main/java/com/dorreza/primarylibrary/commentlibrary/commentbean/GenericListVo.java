/*
 * Id-and-name item with a public selection flag. It is Serializable and can be built either from
 * explicit values or from an Android Parcel.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import android.os.Parcel;

import java.io.Serializable;

public class GenericListVo implements Serializable {

    /**
     * id : 0
     * name : string
     */

    private Long id;
    private String name;
    public  boolean isChoosed;


   /**
    * Reads a long and then a string, so the Parcel must have been written in that same order.
    * isChoosed is not read and stays false.
    */
   protected GenericListVo(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }
    public GenericListVo(Long id, String name,boolean  isChoosed) {
        this.id = id;
        this.name = name;
        this.isChoosed=isChoosed;
    }
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
