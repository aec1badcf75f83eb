package com.pelriza;

/** A debugger called by the runtime during model execution.
    @see XPRMModel#debugger */
public interface XPRMDebugger
{
}
