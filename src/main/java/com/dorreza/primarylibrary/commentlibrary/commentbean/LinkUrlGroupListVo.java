/*
 * Serializable holder of a fileType code and a list of LinkUrlGroupVo entries. In the sample, each
 * entry has a point name, a latitude and longitude given as strings, barrier and topic numbers,
 * and a link URL.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class LinkUrlGroupListVo implements Serializable {


    /**
     * fileType : 0
     * linkUrlGroupVoArr : [{"pointName":"string","latitude":"1","longitude":"1","barrierNo":0,"topicNo":0,"linkUrl":"string"}]
     */

    private Integer fileType;
    private List<LinkUrlGroupVo> linkUrlGroupVoArr;

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public List<LinkUrlGroupVo> getLinkUrlGroupVoArr() {
        return linkUrlGroupVoArr;
    }

    public void setLinkUrlGroupVoArr(List<LinkUrlGroupVo> linkUrlGroupVoArr) {
        this.linkUrlGroupVoArr = linkUrlGroupVoArr;
    }
}
