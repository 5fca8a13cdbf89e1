/*
 * Maps command ids, which are fully qualified class names, to EvCommand objects that are built by
 * reflection on first use and cached. fetch, fire, isEnabled and isSelected each resolve the id
 * through findCommand, and return an empty result or code 2 when no command can be found or built.
 * isSelected turns a command's fetch result into code 3 or 4 from its "on" flag. Static helpers
 * check the document type and convert twips, where one twip is 1/20 point and 1/1440 inch.
 */
package com.privenex.office.evengine;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.Commands;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class EvCommandManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private volatile static EvCommandManager sCmdMgr = null;

    /**
     * Command id to instance cache. Only successful builds are stored, so an id that cannot be
     * built goes through reflection again on every lookup.
     */
    private Map mCommands = new HashMap();

    private EvCommandManager() {
        //private constructor
    }

    public static EvCommandManager getInstance() {
        if (null == sCmdMgr) {
            sCmdMgr = new EvCommandManager();
        }
        return sCmdMgr;
    }

    /**
     * Reads each String field of Commands reflectively and tries to load the class it names,
     * skipping fields that are neither static nor public and empty values. A missing class, an
     * access error or a cast error is caught and ignored, so the method returns and reports
     * nothing.
     */
    public void verifyCommands() {
        Class commands = Commands.class;

        Field[] fields = commands.getDeclaredFields();
        for (Field f : fields) {
            int modifiers = f.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isPublic(modifiers)) {
                continue;
            }
            if (f.getType() != String.class) {
                continue;
            }
            try {
                String className = (String) f.get(commands);
                if (!TextUtils.isEmpty(className)) {
                    //has command
                    try {
                        Class.forName(className);
                    } catch (ClassNotFoundException ex) {
                        //has problem
                    }
                }
            } catch (IllegalAccessException ex) {
                //error
            } catch (ClassCastException ex) {
                //error
            }
        }
    }

    /**
     * Empty ids and ids containing ".Ui" yield null and never reach the cache. Any other id
     * returns the cached instance or is built and cached here.
     */
    private EvCommand findCommand(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (id.contains(".Ui")) {
            //ui command
            return null;
        }
        EvCommand cmd = (EvCommand) mCommands.get(id);
        if (null == cmd) {
            cmd = newCommandInstance(id);
            if (null != cmd) {
                mCommands.put(id, cmd);
            }
        }
        return cmd;
    }

    /**
     * Loads the class named by id and calls its public constructor that takes an EvInterface,
     * passing EvInterface.getInterface(). Any exception, such as a missing class, no matching
     * constructor or a failed cast, leaves the result null.
     */
    private EvCommand newCommandInstance(String id) {
        EvCommand cmd = null;
        try {
            Class clazz = Class.forName(id);
            Constructor cons = clazz.getConstructor(EvInterface.class);
            cmd = (EvCommand) cons.newInstance(EvInterface.getInterface());
        } catch (Exception ex) {
        }
        return cmd;
    }

    /**
     * An unknown or unbuildable id gives CommandResult.empty() rather than null.
     */
    public CommandResult fetch(String id, Bundle extra) {
        CommandResult res = null;

        EvCommand cmd = findCommand(id);
        if (null != cmd) {
            res = cmd.fetch(extra);
        } else {
            res = CommandResult.empty();
        }
        return res;
    }

    public CommandResult fire(String id, Bundle extra) {
        CommandResult res = null;

        EvCommand cmd = findCommand(id);
        if (null != cmd) {
            res = cmd.fire(extra);
        } else {
            res = CommandResult.empty();
        }
        return res;
    }

    /**
     * An unknown id gives code 2, the same code as EvCommand's default canUse.
     */
    public CommandResult isEnabled(String id, int state) {
        CommandResult ret = null;

        EvCommand cmd = findCommand(id);
        if (null == cmd) {
            ret = CommandResult.withCode(2);
        } else {
            ret = cmd.canUse(state);
        }
        return ret;
    }

    /**
     * Uses the command's no-argument fetch, which passes a new empty Bundle. If the "on" param is
     * true the result is code 3; if it is false or absent, or the params are null, the result is
     * code 4. An unknown id gives code 2.
     */
    public CommandResult isSelected(String id) {
        CommandResult ret = null;

        EvCommand cmd = findCommand(id);

        if (null == cmd) {
            ret = CommandResult.withCode(2);
        } else {
            CommandResult res = cmd.fetch();
            BaseBundle bundle = res.getParams();
            if (null != bundle) {
                boolean flag = bundle.getBoolean("on", false);
                ret = CommandResult.withCode(flag ? 3 : 4);
            } else {
                ret = CommandResult.withCode(4);
            }
        }
        return ret;
    }

    /**
     * Drops every cached instance, so the next lookup of any id rebuilds it by reflection.
     */
    public void clearCommands() {
        mCommands.clear();
    }

    /**
     * True only for doc types 3, 11, 15 and 20.
     */
    public static boolean isWordSlide() {
        int docType = EvInterface.getInterface().IGetDocType();
        if (docType == 3 || docType == 15 ||
                docType == 11 || docType == 20)
            return true;
        return false;
    }

    /**
     * @return true means greater or equal than 14
     */
    public static boolean overV14(int version) {
        return version >= 14;
    }

    /**
     * True only when every bit of mask is set in currentState. For example, state 0b1011 with mask
     * 0b0011 gives true, and with mask 0b0101 gives false; a mask of 0 always gives true.
     */
    public static boolean hasAttribute(long currentState, long mask) {
        return (currentState & mask) == mask;
    }

    /**
     * Truncates toward zero: 12.5 pt gives 250, and 0.04 pt gives 0.8, which becomes 0.
     */
    public static int pointToTwip(double point) {
        return (int) (point * 20);
    }

    /**
     * The float division is widened to double: 250 twips gives 12.5.
     */
    public static double twipToPoint(int twip) {
        return twip / 20.0f;
    }

    /**
     * Uses 200 twips per unit, so 300 twips gives 1.5.
     */
    public static float twipToMsCharPoint(int twip) {
        return ((float) twip) / 200;
    }

    public static int msCharPointToTwip(float charPoint) {
        return (int) (charPoint * 200);
    }


    /**
     * 1440 twips gives 1.0 inch and 720 twips gives 0.5.
     */
    public static float twiptToInch(int twip) {
        return twip / 1440.0f;
    }

    public static int inchToTwip(float inch) {
        return (int) (inch * 1440);
    }

    /**
     * Goes through inches: 1440 twips gives 1.0 inch, which gives 2.54 cm.
     */
    public static float twipToCentimeter(int twip) {
        return twiptToInch(twip) * 2.54f;
    }

    /**
     * Goes through inches and truncates: 2.54 cm gives about 1.0 inch, which gives about 1440
     * twips.
     */
    public static int centimeterToTwip(float centimeter) {
        return inchToTwip(centimeter / 2.54f);
    }

    /**
     * 1440 twips gives 2.54 cm, which gives 25.4 mm.
     */
    public static float twipToMillimeter(int twip) {
        return twipToCentimeter(twip) * 10;
    }

    /**
     * 10 mm gives 1 cm, which gives about 0.3937 inch, and 0.3937 × 1440 ≈ 566.9 is truncated to
     * 566.
     */
    public static int millimeterToTwip(float millimeter) {
        return centimeterToTwip(millimeter / 10);
    }
}
