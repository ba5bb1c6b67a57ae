package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

/**
 * What every code enum here gives: the number the server sends and a label to show.
 */
public interface BaseEnum {

    Integer getNo();

    String getName();
}
