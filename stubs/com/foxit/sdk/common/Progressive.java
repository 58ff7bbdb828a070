package com.foxit.sdk.common;

/**
 * Stand-in for the Foxit SDK's Progressive (a renderer that no registry serves): a task that
 * finishes in one step with the state it was given.
 */
public class Progressive {
    public static final int e_Error = 0;
    public static final int e_ToBeContinued = 1;
    public static final int e_Finished = 2;

    private final int state;

    public Progressive(int state) {
        this.state = state;
    }

    public int resume() {
        return state;
    }
}
