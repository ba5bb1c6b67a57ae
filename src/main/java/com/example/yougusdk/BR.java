package com.example.yougusdk;

/**
 * <p>描述：自动生成的DataBinding变量名称类，启用dataBinding后，该文件自动生成<br/>
 * 任何关于{@link #BR}的修改将无效<br/>
 * 记得导入{@link #BR} ：import com.xxx.xxx.BR;<br/>
 */
@SuppressWarnings("ALL")
public class BR {
    public static final int _all = 0;
}
