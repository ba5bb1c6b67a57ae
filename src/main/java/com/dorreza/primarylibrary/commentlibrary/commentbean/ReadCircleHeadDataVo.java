/*
 * Groups the two parts of a reading-circle header, a list of carousel advert items and a list of
 * topic items, each stored and returned as the same list object the caller passed.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class ReadCircleHeadDataVo {

  //<editor-fold desc="属性">
  private List<AdvertVo> advertVos;                             //读书圈轮播图
  private List<PostsCommonVo> topicDataVos;                     //话题列表数据
  //</editor-fold>

  //<editor-fold desc="set/get方法">
  public List<AdvertVo> getAdvertVos() {
    return advertVos;
  }

  public void setAdvertVos(List<AdvertVo> advertVos) {
    this.advertVos = advertVos;
  }

  public List<PostsCommonVo> getTopicDataVos() {
    return topicDataVos;
  }

  public void setTopicDataVos(List<PostsCommonVo> topicDataVos) {
    this.topicDataVos = topicDataVos;
  }
  //</editor-fold>
}
