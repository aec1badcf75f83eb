package com.pelriza;

/** A debugger called by the <i>Mosel</i> runtime during model execution.
    @see XPRMModel#debugger */
public interface XPRMDebugger
{
}
