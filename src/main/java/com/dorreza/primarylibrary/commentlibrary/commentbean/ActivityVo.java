/*
 * An activity's name and content text, together with two lists: LinkUrlVo link entries and
 * GroupTaskVo task groups. The getters return the stored lists themselves, so changes made through
 * them alter this object.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.io.Serializable;
import java.util.List;

public class ActivityVo implements Serializable {
    private String name;
    private String content;
    private List<LinkUrlVo> linkUrlGroup;
    private List<GroupTaskVo> groupTaskVoArr;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<LinkUrlVo> getLinkUrlGroup() {
        return linkUrlGroup;
    }

    public List<GroupTaskVo> getGroupTaskVoArr() {
        return groupTaskVoArr;
    }
}
