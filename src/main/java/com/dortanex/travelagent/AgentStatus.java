package com.dortanex.travelagent;

/*
 * The enum AgentStatus represents the agent's status.
 * It defines two constants, TRUE and FALSE, used when searching for agents.
 */
public enum AgentStatus
{
    /**
     * FALSE is declared first, so its ordinal is 0 and TRUE's is 1.
     */
    FALSE, TRUE;
}
