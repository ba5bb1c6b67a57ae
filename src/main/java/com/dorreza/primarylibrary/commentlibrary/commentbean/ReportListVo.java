/*
 * Top level of the report option tree: a named entry holding ReportGroupVo groups in groupArr,
 * each of which holds its own ReportRlementVo list, as the sample JSON below shows. Beside the
 * accessor-backed fields it carries two public fields that callers read and write directly.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean;

import java.util.List;

public class ReportListVo {
   /*
   "name":举报分组1",
			"reportShowType":举报展示类型,1.单选，2.多选
			"groupArr":[
                {
                    "name":"举报1",
			        "rlementArr":[{
		    			"name":"元素名称a",
				    	"id":元素id
		    		},{
		    			"name":"元素名称g",
				    	"id":元素id
		    		},{
		    			"name":"元素名称h",
				    	"id":元素id
		    		}]
                },
                {
    			"name":举报2,
		    	"rlementArr":[{
		    			"name":"元素名称a",
				    	"id":元素id
		    		},{
		    			"name":"元素名称g",
				    	"id":元素id
		    		},{
		    			"name":"元素名称h",
				    	"id":元素id
		    		}]
                }
			]
   */

    private String name;
    private Integer reportShowType;
    private List<ReportGroupVo> groupArr;
    /**
     * Public primitive with no accessors; it starts false on every new instance and no method here
     * reads or changes it.
     */
    public boolean isAnimaed;

    public Integer reportCombinationType;//举报内容的分组组合形式，1标题+封面，2头像+标题

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getReportShowType() {
        return reportShowType;
    }

    public void setReportShowType(Integer reportShowType) {
        this.reportShowType = reportShowType;
    }

    public List<ReportGroupVo> getGroupArr() {
        return groupArr;
    }

    public void setGroupArr(List<ReportGroupVo> groupArr) {
        this.groupArr = groupArr;
    }
}
