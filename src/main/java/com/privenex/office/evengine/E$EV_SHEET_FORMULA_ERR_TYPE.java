package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMULA_ERR_TYPE
{
    /**
     * Zero means the formula parsed without error.
     */
    public final static int eEV_eParseErrorNoError = 0x0000;
    public final static int eEV_eParseErrorGeneralError = 0x0001;          /// unclassified general error
    public final static int eEV_eParseErrorMissingRightParen = 0x0002;     /// right parenthesis is missing
    public final static int eEV_eParseErrorMissingLeftParen = 0x0003;      /// left parenthesis is missing
    public final static int eEV_eParseErrorMissingComma = 0x0004;        /// comma is missing
    public final static int eEV_eParseErrorMissingQuote = 0x0005;        /// closing quotation is missing
    public final static int eEV_eParseErrorStringTooLong = 0x0006;        /// string constant is too long
    public final static int eEV_eParseErrorInsufficientArgs = 0x0007;        /// not enough arguments
    public final static int eEV_eParseErrorFunctionsNestedTooDeep = 0x0008;  /// maximum number of nested functions exceeded
    /**
     * This is a count, not an error, and it equals 9. The codes 0x0A and 0x0B sit above it, so a
     * check of code < kNr misses those two errors.
     */
    public final static int eEV_kNrParseErrors = 0x0009;          /// total number of parse errors
    public final static int eEV_eParseErrorBadFormula = 0x000A;       /// absolute per-formula error for unparsable
    public final static int eEV_eParseErrorInvalidDefinedName = 0x000B;       /// invalid defined name
}
