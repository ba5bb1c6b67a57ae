/*
 * Plain data holder for a level-ranking record: identity fields (id, name, headUrl), a ranking,
 * current and next values and levels, a list of AccountLevelArr entries and a rule URL. Every
 * field is private and has a matching getter and setter, and none of the accessors checks or
 * converts anything.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle;

import java.util.List;

public class LevelRankingVo {


    /**
     * Every field is a boxed or reference type, so any of them can be null when the data leaves it
     * out; a caller unboxing an Integer or Long must check for null first.
     */
    private Long id;
    private String name;
    private String headUrl;
    private Integer ranking;

    private Long thisValue;

    private Long nextValue;

    private Long thisLevValue;

    private Integer nextLevel;
    private Integer thisLevel;
    /**
     * The getter returns and the setter keeps this list reference as is, so a change made through
     * either one is seen by the other.
     */
    private List<AccountLevelArr> accountLevelArr;

    private String ruleUrl;



    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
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

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Integer getRanking() {
        return ranking;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public Long getThisValue() {
        return thisValue;
    }

    public void setThisValue(Long thisValue) {
        this.thisValue = thisValue;
    }

    public Long getNextValue() {
        return nextValue;
    }

    public void setNextValue(Long nextValue) {
        this.nextValue = nextValue;
    }

    public Long getThisLevValue() {
        return thisLevValue;
    }

    public void setThisLevValue(Long thisLevValue) {
        this.thisLevValue = thisLevValue;
    }

    public Integer getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(Integer nextLevel) {
        this.nextLevel = nextLevel;
    }

    public Integer getThisLevel() {
        return thisLevel;
    }

    public void setThisLevel(Integer thisLevel) {
        this.thisLevel = thisLevel;
    }

    public List<AccountLevelArr> getAccountLevelArr() {
        return accountLevelArr;
    }

    public void setAccountLevelArr(List<AccountLevelArr> accountLevelArr) {
        this.accountLevelArr = accountLevelArr;
    }
}
