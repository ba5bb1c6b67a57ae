/*
 * Describes one reading theme for a list: its id, name, grade, term and unit labels, the nickname
 * of the person doing it, its record status and an end message. All are held through plain getters
 * and setters with no logic.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

public class PublistThemeVo {

  //<editor-fold desc="属性">
  private Long id;                                          // 主题ID
  private String name;                                      // 阅读主题名称
  private String gradeTypeName;                             // 年级名称
  private String termTypeName;                              // 学期名称
  private String unitTypeName;                              // 课程名称
  private String nickname;                                  // 进行者昵称
  /**
   * Stored as a boxed Integer with no check, so null and values outside the listed 0, 10 and 30
   * are all accepted. Code that picks behaviour from it must handle those cases itself.
   */
  private Integer themeRecordStatus;                        // 主题阅读状态 0未完成-不出现在列表中、10已完成-可以发布独立主题、30已发布-已有一次或多次发布

  private String endInfo;     //主题结束信息

  //</editor-fold>

  //<editor-fold desc="set/get方法">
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

  public String getGradeTypeName() {
    return gradeTypeName;
  }

  public void setGradeTypeName(String gradeTypeName) {
    this.gradeTypeName = gradeTypeName;
  }

  public String getTermTypeName() {
    return termTypeName;
  }

  public void setTermTypeName(String termTypeName) {
    this.termTypeName = termTypeName;
  }

  public String getUnitTypeName() {
    return unitTypeName;
  }

  public void setUnitTypeName(String unitTypeName) {
    this.unitTypeName = unitTypeName;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * Returns null if never set; unboxing it into an int throws NullPointerException.
   */
  public Integer getThemeRecordStatus() {
    return themeRecordStatus;
  }

  public void setThemeRecordStatus(Integer themeRecordStatus) {
    this.themeRecordStatus = themeRecordStatus;
  }

  public String getEndInfo() {
    return endInfo;
  }

  public void setEndInfo(String endInfo) {
    this.endInfo = endInfo;
  }
  //</editor-fold>
}
