// Stand-in for the Testin Bugout crash-report SDK (com.testin.agent.Bugout). Not the real SDK: reports nothing.
package com.testin.agent;

public class Bugout {
    public static void init(BugoutConfig config) {
    }
}
