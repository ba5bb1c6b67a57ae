/*
 * Holds display resources: a head file URL, a BackgroundColorVo of foot colours, and the button
 * and title-font colour strings. It is a plain holder with getters and setters and no other
 * behaviour.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class BookTaskResourceVo {




    /**
     * headFileUrl : string
     * footColor : {"one":"string","two":"string","thirdly":"string","all":"string"}
     * buttonColor : string
     * titleFontColor : string
     */

    private String headFileUrl;
    /**
     * In the sample, footColor nests four strings keyed one, two, thirdly and all, rather than
     * being a single colour string like the other colour fields.
     */
    private BackgroundColorVo footColor;
    private String buttonColor;
    private String titleFontColor;

    public String getHeadFileUrl() {
        return headFileUrl;
    }

    public void setHeadFileUrl(String headFileUrl) {
        this.headFileUrl = headFileUrl;
    }

    public BackgroundColorVo getFootColor() {
        return footColor;
    }

    public void setFootColor(BackgroundColorVo footColor) {
        this.footColor = footColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }


}
