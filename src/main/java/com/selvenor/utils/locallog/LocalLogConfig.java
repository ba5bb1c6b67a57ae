/*
 * Fixed settings for LocalLog, created only through Builder.build. The constructor copies the
 * builder's three values into final fields, which LocalLog reads directly from the same package.
 */
package com.selvenor.utils.locallog;

import android.content.Context;

/**
 * Description : 本地日志的设置：日志目录和保留的天数
 */
public class LocalLogConfig {

    final Context context;
    final String dirPath;
    final int maxDateCount;

    private LocalLogConfig(Builder builder) {
        this.context = builder.context;
        this.dirPath = builder.dirPath;
        this.maxDateCount = builder.maxDateCount;
    }

    public static class Builder {
        private Context context;
        private String dirPath;
        /**
         * Seven days are kept when setMaxDateCount is never called.
         */
        private int maxDateCount = 7;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * How many days of log files to keep; older ones are deleted.
         */
        public Builder setMaxDateCount(int maxDateCount) {
            this.maxDateCount = maxDateCount;
            return this;
        }

        public Builder setDirPath(String dirPath) {
            this.dirPath = dirPath;
            return this;
        }

        /**
         * Each build makes a new config, and later setter calls on the builder do not change one
         * already built.
         */
        public LocalLogConfig build() {
            return new LocalLogConfig(this);
        }
    }
}
