/*
 * Plain data for one study-info list item: text font color, grouped link URLs, player style and
 * player address, plus the itemType field it inherits from StudyInfoBaseVo.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlayerStyleSiteVo;

import java.util.List;

public class InfoVo extends StudyInfoBaseVo {
    public String fontColor ;
    public List<LinkUrlGroupVo> linkUrlGroupListVo;
    /**
     * 播放器样式
     */
    public PlayerStyleSiteVo playerStyleSite;
    /**
     * 播放器地址
     */
    public String playerStyleUrl;
}
