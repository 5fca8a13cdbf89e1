package com.privenex.office.evengine;

import android.os.Bundle;

import com.privenex.office.CommandResult;

/**
 * The base class for command classes.<br>
 * Derived classes override the fire() method.<br>
 * To report whether the command is enabled or selected, derived classes
 * override the canUse(int) method or the fetch(Bundle) method respectively.
 */
public abstract class EvCommand {
    /**
     * Subclasses are built through reflection by EvCommandManager, which looks for a public
     * constructor that takes EvInterface.
     */
    public EvCommand() {
    }

    /**
     * Executes the command. This is the method that must be overridden by
     * inheritors.
     *
     * @param param is the argument to this method.
     * @return the result of the execution.
     */
    public abstract CommandResult fire(Bundle param);

    /**
     * Override this method for determining whether the command is enabled.<br>
     *
     * @return the result with code 2 unless overridden.
     */
    public CommandResult canUse(int state) {
        // By default a command reports code 2, which is the same code EvCommandManager.isEnabled
        // returns when no command is found.
        return CommandResult.withCode(2);
    }

    /**
     * Call this method for determining whether the command is selected.<br>
     *
     * @return containing whether the command is selected.
     */
    public CommandResult fetch() {
        // Passes an empty Bundle so that overrides of fetch(Bundle) never receive null from this
        // entry point.
        return fetch(new Bundle());
    }

    /**
     * Override this method for determining whether the command is selected.<br>
     *
     * @param param is the arguments of the fetch() query.
     * @return an empty result unless overridden.
     */
    public CommandResult fetch(Bundle param) {
        // Returns an empty result. isSelected reads a missing "on" flag as not selected.
        return CommandResult.empty();
    }
}
