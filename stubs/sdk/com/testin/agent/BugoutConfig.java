// Stand-in for the Testin Bugout crash-report SDK (com.testin.agent.BugoutConfig). Not the real SDK: the settings
// are accepted and ignored.
package com.testin.agent;

import android.content.Context;

public class BugoutConfig {
    private BugoutConfig() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder withAppKey(String appKey) {
            return this;
        }

        public Builder withUserInfo(String userInfo) {
            return this;
        }

        public Builder withDebugModel(boolean debug) {
            return this;
        }

        public Builder withErrorActivity(boolean on) {
            return this;
        }

        public Builder withCollectNDKCrash(boolean on) {
            return this;
        }

        public Builder withOpenCrash(boolean on) {
            return this;
        }

        public Builder withOpenEx(boolean on) {
            return this;
        }

        public Builder withReportOnlyWifi(boolean on) {
            return this;
        }

        public Builder withReportOnBack(boolean on) {
            return this;
        }

        public Builder withQAMaster(boolean on) {
            return this;
        }

        public Builder withCloseOption(boolean on) {
            return this;
        }

        public Builder withLogCat(boolean on) {
            return this;
        }

        /**
         * The config returned here has no fields, so nothing set on the builder reaches
         * Bugout.init; the SDK's config carries these settings to it.
         */
        public BugoutConfig build() {
            return new BugoutConfig();
        }
    }
}
