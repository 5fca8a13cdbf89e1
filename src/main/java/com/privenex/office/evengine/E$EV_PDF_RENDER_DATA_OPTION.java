package com.privenex.office.evengine;

/**
 * Stamp codes all sit just above 16777216 (0x1000000), so they cannot collide with small option
 * values. The numbering is not in declaration order: WITNESS is 16777228, INITIAL HERE 16777229
 * and SIGN HERE 16777230. Match by constant name, never by position.
 */
public interface E$EV_PDF_RENDER_DATA_OPTION {

        /** stamp - APPROVED */
        int eEV_PDF_STAMP_APPROVED = 16777216;
        /** stamp - NOT APPROVED */
        int eEV_PDF_STAMP_NOTAPPROVED = 16777217;
        /** stamp - DRAFT */
        int eEV_PDF_STAMP_DRAFT = 16777218;
        /** stamp - FINAL */
        int eEV_PDF_STAMP_FINAL = 16777219;
        /** stamp - COMPLETED */
        int eEV_PDF_STAMP_COMPLETED = 16777220;
        /** stamp - CONFIDENTIAL */
        int eEV_PDF_STAMP_CONFIDENTIAL = 16777221;
        /** stamp - FOR PUBLIC RELEASE */
        int eEV_PDF_STAMP_FORPUBLICRELEASE = 16777222;
        /** stamp - NOT FOR PUBLIC RELEASE */
        int eEV_PDF_STAMP_NOTFORPUBLICRELEASE = 16777223;
        /** stamp - FOR COMMENT */
        int eEV_PDF_STAMP_FORCOMMENT = 16777224;
        /** stamp - VOID */
        int eEV_PDF_STAMP_VOID = 16777225;
        /** stamp - PRELIMINARY RESULTS */
        int eEV_PDF_STAMP_PRELIMINARYRESULTS = 16777226;
        /** stamp - INFORMATION ONLY */
        int eEV_PDF_STAMP_INFORMATIONONLY = 16777227;
        /** stamp - SIGN HERE */
        int eEV_PDF_STAMP_SIGNHERE = 16777230;
        /** stamp - INITIAL HERE */
        int eEV_PDF_STAMP_INITIALHERE = 16777229;
        /** stamp - WITNESS */
        int eEV_PDF_STAMP_WITNESS = 16777228;
        /** stamp - ACCEPTED */
        int eEV_PDF_STAMP_ACCEPTED= 16777231;
        /** stamp - REJECTED */
        int eEV_PDF_STAMP_REJECTED = 16777232;

}
