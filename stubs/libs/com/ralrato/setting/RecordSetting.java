// Stand-in for the outside speech engine's record settings (com.ralrato.setting.RecordSetting): the
// evaluation type and reference text with the options the scoring service would read.
package com.ralrato.setting;

public class RecordSetting {
    /**
     * The class has no getters, so nothing in this stub reads any of these values.
     */
    private final String coreType;
    private final String refText;
    private String coreProvideType;
    private boolean needWordScoreInParagraph;
    private int realtimeFeedback;
    private String audioType;
    private int seek;
    private int refLength;
    private String customizedLexicon;

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public void setCoreProvideType(String coreProvideType) {
        this.coreProvideType = coreProvideType;
    }

    public void setNeedWordScoreInParagraph(boolean need) {
        needWordScoreInParagraph = need;
    }

    public void setRealtime_feedback(int realtimeFeedback) {
        this.realtimeFeedback = realtimeFeedback;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public void setRef_length(int refLength) {
        this.refLength = refLength;
    }

    public void setCustomized_lexicon(String customizedLexicon) {
        this.customizedLexicon = customizedLexicon;
    }
}
