// Stand-in for the AgentWebX5 library's DefaultWebClient: only the enum that NotifyActivity names.
package com.just.agentwebX5;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DISALLOW }
}
