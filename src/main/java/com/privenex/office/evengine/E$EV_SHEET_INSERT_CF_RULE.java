/*
 * Codes for conditional-format rule kinds, numbered 1 to 18 in alphabetical order of their names,
 * with 0 for none. Three delete codes from 19 to 21 extend the same int range.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_INSERT_CF_RULE
{
    /**
     * NoneCF = 0 covers both an unknown type and a null type, so a zero value carries no rule
     * kind.
     */
    public static final int        eEV_eType_NoneCF            = 0; ///< Unknown or null type
    public static final int        eEV_eType_aboveAverage      = 1; ///< above average
    public static final int        eEV_eType_beginsWith        = 2; ///< begins with
    public static final int        eEV_eType_cellIs            = 3; ///< cellIs
    public static final int        eEV_eType_colorScale        = 4; ///< colorScale
    public static final int        eEV_eType_containsBlanks    = 5; ///< containsBlanks
    public static final int        eEV_eType_containsErrors    = 6; ///< containsErrors
    public static final int        eEV_eType_containsText      = 7; ///< containsText
    public static final int        eEV_eType_dataBar           = 8; ///< dataBar
    public static final int        eEV_eType_duplicateValues   = 9; ///< duplicateValues
    public static final int        eEV_eType_endsWith          = 10; ///< endsWith
    public static final int        eEV_eType_expression        = 11; ///< expression
    public static final int        eEV_eType_iconSet           = 12; ///< iconSet
    public static final int        eEV_eType_notContainsBlanks = 13; ///< notContainsBlanks
    public static final int        eEV_eType_notContainsErrors = 14; ///< notContainsErrors
    public static final int        eEV_eType_notContainsText   = 15; ///< notContainsText
    public static final int        eEV_eType_timePeriod        = 16; ///< timePeriod
    public static final int        eEV_eType_top10             = 17; ///< top10
    public static final int        eEV_eType_uniqueValues      = 18; ///< uniqueValues
    /**
     * Codes 19 to 21 follow uniqueValues = 18 and choose what to delete: the whole sheet's rules,
     * the rules of the selected cells, or one specified rule. Code that treats 1 to 18 as rule
     * kinds has to keep these separate.
     */
    public static final int        eEV_eType_delete_wholeSheet = 19;
    public static final int        eEV_eType_delete_selectedCell = 20;
    public static final int        eEV_eType_delete_specifiedRule = 21;
}
