/*
 * Plain holder for a media or picture item's font color, player style position and image, and
 * groups of link URLs.
 */
package com.smart.reading.app.ui.studylesson.bean;

import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PlayerStyleSiteVo;

import java.util.List;

public class MedaPicFileInfoVo extends StudyInfoBaseVo{
    public String fontColor;
    public PlayerStyleSiteVo playerStyleSite;
    public String playerStyleUrl;
    public List<LinkUrlGroupVo> linkUrlGroupListVo;
}
