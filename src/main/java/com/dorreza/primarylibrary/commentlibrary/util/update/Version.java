/*
 * Plain data for one server release; UpdateManager serializes it to JSON with Gson and reads it
 * back from shared preferences.
 */
package com.dorreza.primarylibrary.commentlibrary.util.update;

public class Version {
    public String name;
    public String note;
    public String URL;
    /**
     * 最低允许的版本号，低于此版本号将禁止使用并强制更新
     */
    public int lowestVersion;
    /**
     * 最新的版本号，当前版本低于此版本号将提示更新
     */
    public int internalVersion;
    public Version(String name, String note, String URL,int lowestVersion,int internalVersion) {
        this.name = name;
        this.note = note;
        this.URL = URL;
        this.lowestVersion=lowestVersion;
        this.internalVersion=internalVersion;
    }
}
