/*
 * Classifies files by kind with numeric codes and labels, and offers static code-to-constant and
 * label-to-constant maps filled once at enum initialisation.
 */
package com.dorreza.primarylibrary.commentlibrary.commentbean.enums;

import java.util.HashMap;
import java.util.Map;

public enum FileTypeEnum implements BaseEnum{
    PICTURE(1,"图片"),
    VIDEO(2,"视频"),
    AUDIO_FREQUENCY(3,"音频"),
    /**
     * OTHER takes code 99, leaving a gap after 3. Looking up code 4 in noMap gives null, not
     * OTHER, so any fallback must be applied by the caller.
     */
    OTHER(99,"其它")
    ;

    /**
     * The serialVersionUID is declared because the anonymous HashMap subclass is Serializable.
     */
    private static final Map<Integer, FileTypeEnum> noMap = new HashMap<Integer, FileTypeEnum>() {
        private static final long serialVersionUID = 4844087599684960991L;

        {
            for (FileTypeEnum fte : FileTypeEnum.values()) {
                put(fte.getNo(), fte);
            }
        }
    };

    private static final Map<String, FileTypeEnum> nameMap = new HashMap<String, FileTypeEnum>() {
        private static final long serialVersionUID = 4844099684969108759L;

        {
            for (FileTypeEnum fte : FileTypeEnum.values()) {
                put(fte.getName(), fte);
            }
        }
    };

    public static Map<Integer, FileTypeEnum> getNoMap() {
        return noMap;
    }

    public static Map<String, FileTypeEnum> getNameMap() {
        return nameMap;
    }

    FileTypeEnum(Integer no, String name){
        this.no=no;
        this.name = name;
    }

    private Integer no;
    private String name;

    @Override
    public Integer getNo() {
        return no;
    }

    @Override
    public String getName() {
        return name;
    }
}
