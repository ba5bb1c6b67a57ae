/*
 * Response that adds version data to BaseResponseVo: an externalVersion string, an update reason,
 * a download URL, and lowestVersion and internalVersion numbers. All five are private and exposed
 * only by getters.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

public class VersionResponseVo extends BaseResponseVo {
    private String externalVersion;
    private String updateReason;
    private String downloadUrl;
    /**
     * A primitive int, so it reads 0 when never set, while the three String fields stay null.
     */
    private int lowestVersion;
    private int internalVersion;

    public String getExternalVersion() {
        return externalVersion;
    }

    public String getUpdateReason() {
        return updateReason;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returns an int, so it never throws on unboxing; 0 here may simply mean the value was not
     * set.
     */
    public int getLowestVersion() {
        return lowestVersion;
    }

    public int getInternalVersion() {
        return internalVersion;
    }
}
