/*
 * Defines the engine's numeric result codes as int constants on an interface, so any class can
 * read them by name or by implementing it. The sign splits the outcomes: success and status values
 * are positive, kPoErrInternal is 0, errors are negative, and warnings sit at -10000000 or below
 * except the two image warnings at -115000 and -115001. Interface fields are implicitly public,
 * static and final, and each here is set by a constant expression, so its value is inlined into
 * the classes that read it and a changed number reaches them only when they are recompiled. Some
 * codes are built as a base plus a negative offset, and a few names share one value.
 */
package com.privenex.office.evengine;

public interface E$EV_ERROR_CODE
{
// [EV_ERROR_CODE Description]
// kPo, ok
// kPoWarn Warning
// kPoErr Error

    final int kPoProcessSuccess                               = 1;
    /**
     * The positive values in this interface are 1, 16, 32, 48, 64 and 80. Apart from 1, each is a
     * multiple of 16, and 48 is the sum of 32 and 16.
     */
    final int kPoDocumentTruncated                            = 32;
    final int kPoPageTruncated                                = 16;
    final int kPoNoResultCallbackSuccess                      = 80;
    /**
     * These values are positive, so they fall on the success side of the sign split rather than
     * among the negative error codes.
     */
    final int kPoRepairedPage                                 = 48;
    final int kPoNoUpdateSuccess                              = 64;



// 오류 ( 시용자 오류 )
    final int kPoErrInternal                                  = 0;

    /**
     * kPoErrInternal just above is 0, the one code that is neither positive nor negative. The
     * general errors start here at -1 and run through -9, but the lines below list them out of
     * numeric order (-4, -3, -2, -6, -7, -5).
     */
    final int kPoErrMemory								      = -1;

    final int kPoErrCorruptFile								  = -4;
    final int kPoErrUnsupportedType							  = -3;
    final int kPoErrUnsupportedVersion						  = -2;
    final int kPoErrLongTime								  = -6;		//시간초과
    final int kPoErrEditProtectDoc							  = -7;
    final int kPoErrReadPasswordDoc							  = -5;
    /**
     * The write-password code -39 lies far from the read-password code -5, and the wrong-password
     * codes below use -22 and -40. A single range test over all four would also take in unrelated
     * codes.
     */
    final int kPoErrWritePasswordDoc						  = -39;
    final int kPoErrFontInitial								  = -8;

    final int kPoErrMemoryInitial							  = -9;
    final int kPoErrThemeWrite								  = -112;
    /**
     * -44601 and -44600 belong with the other -44xxx codes spread through the file: -44000,
     * -44100, -44200, -44201, -44500, -44700 and -44800.
     */
    final int kPoErrZeroParaCountInLineList					  = -44601;
    /**
     * -160003 continues the section run whose other members are -160000 (header/footer), -160001
     * (foot note) and -160002 (end note), declared further down.
     */
    final int kPoErrNoSectionInformationInFirstLine			  = -160003;
    final int kPoErrNoStartLineOfNextPara					  = -44600;
    /**
     * -170000 is used only by this name; no other constant here falls in the -17xxxx range.
     */
    final int kPoErrTablePositionValidation					  = -170000;
    final int kPoErrRecordHeaderValidation					  = -44100;
    final int kPoErrOleFileWrite                              = -111;
    /**
     * -30007 closes the spreadsheet run -30000 to -30007, in which each value is used once. -30005
     * and -30006 are on the next two lines, and -30000 to -30004 are declared lower down, -30003
     * under the cell edit heading.
     */
    final int kPoErrXlsxThemeDataNotExist                     = -30007;
    final int kPoErrXlsExportDefinedName                      = -30005;
    final int kPoErrXlsExportDefinedNameFormula               = -30006;
    /**
     * These -23 and -24 PDF export codes are separate from the -320000 export base and the -640000
     * PDF block, so a check against either of those does not match them.
     */
    final int kPoErrNotPagePdfExport                          = -23;
    final int kPoErrAddFailPdfExport                          = -24;

    final int kPoErrWrongReadPassword						  = -22;
    final int kPoErrWrongWritePassword						  = -40;
    /**
     * -108 is the zip counterpart of the wrong-password codes -22 and -40, but its value lies in
     * the -100 to -115 file block rather than near them.
     */
    final int kPoErrWrongZipPassword                          = -108;

    /**
     * -50 is used only by this name.
     */
    final int kPoErrInvalidParameter						  = -50;
    final int kPoErrCorruptImageInHwpExport					  = -36;
    final int kPoErrReplaceCorruptImageEmptyInHwpExport	      = -42;
    final int kPoErrInvalidFormula							  = -20;
    /**
     * -80 is separate from kPoErrMemory (-1) and sits next to kPoErrMaxHeapSizeOver (-81), so
     * memory-related names map to three distinct values.
     */
    final int kPoErrSystemMemory 							  = -80;



    // 문서열기 실패 ( 공통 )
    final int kPoErrXmlFileOpen                             = -101; // XML File Open 실패
    final int kPoErrXmlSizeZeroParsingFail                  = -102; // 0 bytes File Parsing 실패
    final int kPoErrCreateZip								= -103;	// zip 생성 오류.
    /**
     * -100 opens a block in which every value from -100 to -115 is taken exactly once. The block
     * covers the package, XML open, zip, rename, move, remove, copy, password, save, font, OLE
     * write, theme write, reduce, close and buffer-copy codes, declared in several places.
     */
    final int kPoErrExistPakageFile                         = -100;
    final int kPoErrRename									= -104;	// rename 오류.
    final int kPoErrMoveFileEx								= -105;	// move 오류
    final int kPoErrRemove									= -106;
    final int kPoErrCopyOrgFile								= -107;


    final int kPoErrReadOnlyFontData						= -110;  // Font관련 에러
    /**
     * -25 gets its own value rather than reusing kPoErrUnsupportedType (-3). It sits just below
     * the PDF export codes -23 and -24.
     */
    final int kPoErrUnsupportedEncryptionType = -25;             // 지원하지 않는 암호화 타입

    /**
     * -10104 belongs to the base-module run -10100 to -10108.
     */
    final int kPoErrNotExistSectionInfoInSectionLine		  = -10104;

    // Base Module Error
    final int kPoErrArgumentNull							  = -10108;
    /**
     * Together with -10100 to -10104, declared before and after, these values complete the run
     * -10100 to -10108, with each value used once.
     */
    final int kPoErrCriticalDataOutofSpecificaion			  = -10106;
    final int kPoErrDataOverFlow							  = -10105;
    final int kPoErrNotExistSection                           = -10107;
    final int kPoErrWordBulletArrayNotExist                   = -10100;

    // PPS <-> WORD 공통 넣음
    final int kPoErrInvalidThemeFile						= -21500;
    /**
     * Both wrapped declarations are ordinary single constants. The five theme and master codes
     * here (-21100, -21200, -21300, -21400, -21500) all fall between kPoErrSlideImportFail_Start
     * (-21000) and _End (-21999), so a range test on those bounds also matches them.
     */
    final int kPoErrInvalidMasterScheme
                            = -21100;
    final int kPoErrNoteMasterThemeImportFail
                            = -21300;
    final int kPoErrInvalidNoteMasterScheme    				= -21200;
    final int kPoErrInvalidHandoutMasterScheme 				= -21400;

    //-- 이하, Editor Module Error ---//
    final int kPoErrElementsNotCreated						  = -10101;
    final int kPoErrAttributesNotCreated					  = -10102;
    final int kPoErrTableLogicalPos							  = -10103;

    /**
     * -119999 bounds the frame span from below. The frame codes -110000 to -110003, including
     * kPoErrNoSubFrame further down, lie between it and -110000.
     */
    final int kPoErrorFrameEndReservation 						= -119999;
    // NULL Field
    final int kPoErrNullFieldInArray							= -100001;

    /**
     * -13000 begins a run that reaches -13005 through codes declared far apart: -13001 for the
     * adjust value, -13002 to -13004 after the image edit base, and -13005 for image creation.
     */
    final int kPoErrNullStringAttributeValue					= -13000;


    /**
     * The four line-link codes -130000 to -130003 lie above kPoErrLineListStartReservation
     * (-132000), so they fall outside the -132000 to -139999 line-list span declared later.
     */
    final int kPoErrNoFirstLinkInLine							= -130002;
    final int kPoErrNoLastLinkInLine							= -130003;
    final int kPoErrNoNextLineInLine							= -130000;
    final int kPoErrNoPrevLineInLine							= -130001;

    // image position
    final int kPoErrNoShapeInFrame								= -110000;
    final int kPoErrNegativeFieldIDInFrame						= -110001;
    final int kPoErrNoPageInFrame								= -110003;

    //Interface Error
    final int kPoErrNotExsitContentsForSave						= -109;

    /**
     * -14000 and kPoErrWrodInvalidCharValue (-15000) are each used by one name only.
     */
    final int kPoErrNodeArrayEmpty                              = -14000;
    final int kPoErrNotEnoughAdjustValue                        = -13001;
    final int kPoErrAccessOutOfBoundsArray                      = -40000;

    /**
     * In value, -20001 sits beside kPoErrSlideExportFail (-20000), although the two are declared
     * far apart.
     */
    final int kPoErrOrgFileNotFound                             = -20001;


    final int kPoErrStringConvert                               = -44000;

    final int kPoErrNoSubFrame                                  = -110002;
    final int kPoErrWrodInvalidCharValue                        = -15000;


//************************************************
//**************** Text Input ********************
//************************************************

    final int kPoErrTextInput                                   = -210000;

    final int kPoErrNotFoundNoteLine							= -44700;


//************************************************
//************* Text Edit Error ******************
//************************************************
    final int kPoErrTextEdit									= -220000;


    /**
     * -139997 and kPoErrNoFirstLineInLineList (-139998) lie inside the -132000 to -139999
     * line-list span marked by the reservation constants.
     */
    final int kPoErrNoParaInLineList							= -139997;
    final int kPoErrNoHeaderFooterInSection						= -160000;

    /**
     * -100000 is one greater than kPoErrNullFieldInArray (-100001), which is declared earlier.
     */
    final int kPoErrNoFieldInArray                              = -100000;

    /**
     * Every value from -32 to -42 is taken once, by sheet, file-in-use, read-only, thread, HWP
     * image, clipboard, mismatch and password codes spread across the file.
     */
    final int kPoErrUsingFile = -33;

    /**
     * Sub-codes count down from their base: kPoErrTextEdit is -220000, char delete is -220001 and
     * overflow is -220002. Chart, copy/paste, OLE and PDF codes use the same scheme.
     */
    final int kPoErrTextOverflow                                = -220002;
    final int kPoErrTextCharDelete                              = -220001;

    // LineList
    final int kPoErrLineListEndReservation						= -139999;
    /**
     * The span is written start to end as -132000 to -139999, so the start is the larger number.
     * Membership means code <= -132000 and code >= -139999.
     */
    final int kPoErrLineListStartReservation					= -132000;
    final int kPoErrNoFirstLineInLineList						= -139998;

    /**
     * The shape brush and shadow codes -120000 and -120001 are unrelated in value to
     * kPoErrShapeEdit (-250000).
     */
    final int kPoErrNoBrushInShape                              = -120000;
    final int kPoErrNoShadowInShape                             = -120001;

    /**
     * The bullet codes use -150000 and -150001, while kPoErrWordBulletArrayNotExist is -10100.
     */
    final int kPoErrNoImageBulletInFrameList                    = -150000;
    final int kPoErrNoBulletInArray                             = -150001;
    final int kPoErrNoFootNoteInSection                         = -160001;
    final int kPoErrNoEndNoteInSection                          = -160002;
    /**
     * The memo codes -140001 and -140000 are separate from kPoErrMemoEdit (-290000), which is
     * declared later.
     */
    final int kPoErrNoMemoInArray                               = -140001;
    final int kPoErrNoMemoFrameInFrameList						= -140000;

    final int kPoErrCreateTextBox                               = -42000;

    /**
     * kPoErrCopyPaste (-300000) is the base, and kPoErrCopyPasteFirstSectionDeleted is one below
     * it at -300001.
     */
    final int kPoErrCopyPaste                                   = -300000;
    final int kPoErrCopyPasteFirstSectionDeleted                = -300001;

//************************************************
//************* Image Edit Error ******************
//************************************************
    final int kPoErrImageEdit									= -240000;
    /**
     * -13005 and the three codes after it belong to the -13000 run in value, not to the -240000
     * image edit base they are listed under.
     */
    final int kPoErrImageCreateFail							    = -13005;

    final int kPoErrImagePathWrong							    = -13004;
    final int kPoErrNotExistCurLineLIst                         = -13003;
    final int kPoErrNotExistNumArray                            = -13002;
//************************************************
//************** Table Edit Error ****************
//************************************************
    final int kPoErrTableEdit									= -230000;

//************************************************
//************** Shape Edit Error ****************
//************************************************
    final int kPoErrShapeEdit						            = -250000;


//************************************************
//************* FootEndNote Edit Error ***********
//************************************************
    final int kPoErrFootEndNoteEdit				                = -370000;

//************************************************
//************** Field Edit Error ****************
//************************************************
    final int kPoErrFieldEdit									= -270000;


//************************************************
//************** Media Edit Error ****************
//************************************************
    final int kPoErrMediaEdit								    = -380000;
//************************************************
//************** Memo Edit Error ****************
//************************************************
    final int kPoErrMemoEdit								    = -290000;


//************************************************
//************** BookMark Edit Error *************
//************************************************
    final int kPoErrBookMarkEdit                                = -360000;

//************************************************
//*********** File Storage Wrtie Error ***********
//************************************************
    final int kPoErrFileStorage                                 = -18;
    /**
     * -64 pairs with kPoErrFileOverSize (-65). The other storage codes are -16 to -19 and -114.
     */
    final int kPoErrFileZeroSize                                = -64;
    final int kPoErrFileCreate                                  = -16;
    final int kPoErrFileNotModified                             = -19;
    final int kPoErrFileClose                                   = -114;

//************************************************
//************** Spreadsheet Error ***********
//************************************************
    final int kPoErrSheetPageNotExist                           = -30000;
    final int kPoErrWriteXlsxDomTreeTheme                       = -30001;
    final int kPoErrStorageOLEDir                               = -30002;
    final int kPoErrSheetExportPageNotExist                     = -30004;
    /**
     * -32 is negative, so it does not equal kPoDocumentTruncated (+32).
     */
    final int kPoErrSheetUnusedCommandAsCellMultiselection      = -32;

//************** Undo / Redo ****************
    final int kPoErrUndoRedo                                    = -330000;

//************************************************
//***************** Cell Edit Error **************
//************************************************
    final int kPoErrDataLink                                    = -530000;
    /**
     * In value, -30003 belongs to the spreadsheet run -30000 to -30007, though it is listed under
     * cell edit.
     */
    final int kPoErrSheetName                                   = -30003;

//************************************************
//**************** PDF Error *********************
//************************************************
    final int kPoErrPDF                                        = -640000;

    final int kPoErrNoParaTextInPara                            = -44800;
    /**
     * The ZIP codes run consecutively from -200102 to -200106.
     */
    final int kPoErrZIPParam									= -200102;
    final int kPoErrZIPBadFile									= -200103;
    final int kPoErrZIPInternal									= -200104;
    final int kPoErrZIPCurruptedFile							= -200105;
    final int kPoErrZIPCRC										= -200106;

// File Write실패
    final int kPoErrFileWrite                                = -17;

// 편집 불가능한 파일
    final int kPoErrReadOnlyFile                             = -34;

    /**
     * -10030000 is a warning-band value, placed among the errors.
     */
    final int kPoWarnXlsxThemeImportInvalid              = -10030000;
// OLE File Error Start
    final int kPoErrOLEFile                             = -191000;
    /**
     * Each OLE code is the base plus a negative offset, giving -191001 (open) down to -191005
     * (unknown). The base -191000 is itself a code.
     */
    final int kPoErrOLEFileOpen                         = kPoErrOLEFile + -1;
    final int kPoErrOLENotWindowsCompoundFile           = kPoErrOLEFile + -2;
    final int kPoErrOLENotFoundStream                   = kPoErrOLEFile + -3;
    final int kPoErrOLERead                             = kPoErrOLEFile + -4;
    final int kPoErrOLEUnknown                          = kPoErrOLEFile + -5;
// OLE File Error End

// PDF Error
    final int kPoErrPDFNullPointer                      = kPoErrPDF + -1;
    final int kPoErrPDFRefNumber                        = kPoErrPDF + -2;

    final int kPoErrReadOnlyRecommenedDoc               = -41;

    // HWPX Frame Control Range Error
    final int kPoErrCtrlIDMissmatch                     = -44201;
    /**
     * -44200 and kPoErrCtrlIDMissmatch (-44201) join the other -44xxx codes.
     */
    final int kPoErrNotSupportCtrlID                    = -44200;

    /**
     * -19999 and -19998 lie next to kPoErrSlideExportFail (-20000) and kPoErrOrgFileNotFound
     * (-20001) in value.
     */
    final int kPoErrExportError                         = -19999; /*전체 문서 저장에 실패한 경우*/
    final int kPoErrImportError                         = -19998; /*전체 문서 로딩에 실패한 경우*/

    // System Related Error 정리
    // 파일 Lock
    final int kPoErrFileLockFail                        = -48;
    // Multi Thread관련
    final int kPoErrTerminateOnSlaveThread          	= -35;
    // 파일 열기 : Clipboard중 Cross Format상태
    final int kPoErrClipboardCrossFormat                = -37;
    final int kPoErrFileContentsMismatched			    = -38;
    final int kPoErrFileOverSize                        = -65;
    // loadbuffer size 확인
    final int kPoErrBufferCopyFile						= -115;
    final int kPoErrReduce                              = -113;
    final int kPoErrMaxHeapSizeOver 						= -81;
    /**
     * -41000 is used only by this name.
     */
    final int kPoErrUnsupportedVersionThinkFreeWebOffice    = -41000;

    // Buffer / File 처리
    final int kPoErrBFilePackagingFile                      = -630000;
    /**
     * The buffer/file block uses -630000 and -630001, then jumps to -630201 through -630205.
     */
    final int kPoErrBFileBufferCopyFile                     = -630001;
    final int kPoErrBFilePoBufferCopyFileWBOpen             = -630201;
    final int kPoErrBFilePoBufferCopyFileRBOpen             = -630202;
    final int kPoErrBFileChangePropertyFail                 = -630203;
    final int kPoErrBFileCopyFile                           = -630204;
    final int kPoErrFileIOFileUsingType                     = -630205;

    final int kPoErrTextImportWizard                        = -550000;

    final int kPoErrSheetDataStructure                      = -620000;

    final int kPoErrFunctionEdit                            = -600000;

    /**
     * This has the same value as kPoErrSlideImportFail_Start (-21000), so the two names compare
     * equal and the import range begins with this code.
     */
    final int kPoErrSlideImportFail                         = -21000;

// Pps Warn Code 사용
    final int kPoWarn                                       = -10000000;
    /**
     * This equals kPoWarn (-10000000), so a kPoWarn result cannot be told apart from a
     * type-mismatch warning.
     */
    final int kPoWarnNotMatchType                           = kPoWarn;

    /**
     * kPoWarn + -2 is -10000002, and -3 and -4 follow. The -10000001 slot is taken by
     * kPoWarnExistPackageFile, declared later, which makes -10000000 to -10000004 one run.
     */
    final int kPoWarnOpenBrokenFileAsReadOnly               = kPoWarn + -2;
    final int kPoWarnNotSet                                 = kPoWarn + -3;
    final int kPoWarnNotSimpleType                          = kPoWarn + -4;

    /**
     * These are the only kPoWarn names whose values lie above -10000000, inside the error band. A
     * test for values at or below -10000000 does not catch them.
     */
    final int kPoWarnImageNotExist                          = -115000;
    final int kPoWarnImageNotSupported                      = -115001;


//Update
    final int kPoWarnCaptionFrameAnchorLinkError            = -10180010;
    /**
     * The -10180000 warning run is filled from -10180000 to -10180023 with no gap. Its members are
     * scattered across the file, and some are written as offsets (-10180018, -10180022).
     */
    final int kPoWarnXMLNodeNull                            = -10180001;

    final int kPoWarnBasicFrameNotFound                     = -10180013;

//unknown Error
    final int kPoWarnUnknownMemoError                       = -10180012;

    final int kPoWarnPageComparisonError                    = -10180014;

    final int kPoWarnInvalidParaID                          = -10180006;
    final int kPoWarnOldSeriallizedData                     = -10180015;

    final int kPoWarnInvalidBookmarkID                      = -10180007;
    final int kPoWarnMemoFrameNull                          = -10180011;

// ReSizeTable
    final int kPoWarnTableRowCopyFail                       = -10180023;
    /**
     * -10180020 is the base for kPoWarnInvalidFrame (-10180022). The value between them,
     * -10180021, is kPoWarnInvalidParaAttID.
     */
    final int kPoWarnFrameCopyFail            				= -10180020;

//250 . Shape Edit Error
    final int kPoWarnShapeEdit									= -10130000;

//260 . Header/Footer Edit Error
    final int kPoErrHeaderFooterEdit							= -260000;
    /**
     * Header/footer edits have an error code, -260000, and a warning code, -10140000.
     */
    final int kPoWarnHeaderFooterEdit							= -10140000;
    final int kPoWarnFootEndNoteEdit							= -10250000;
    /**
     * -10250000 + -1 gives -10250001.
     */
    final int kPoWarnFootEndNoteSearchFail						= kPoWarnFootEndNoteEdit + -1;
    final int kPoWarnMediaEdit		                            = -10260000; ;

//280 . Charter Edit Error
    final int kPoErrChartEdit							        = -280000;

    /**
     * The chart sub-codes count down from base -280000 through -280001 to -280007 without gaps.
     */
    final int kPoErrChartComposeSeriesData						= -280002;
    final int kPoErrChartDataRange								= -280001;
    final int kPoErrChartConditionNotHLE                        = -280003;
    final int kPoErrChartConditionNotMHLE                       = -280004;
    final int kPoErrChartConditionNotVHLE                       = -280005;
    final int kPoErrChartConditionNotVMHLE                      = -280006;
    final int kPoErrChartConditionNotSurface                    = -280007;
    final int kPoWarnChartEdit									= -10160000;


//290 . Memo Edit Error
    final int kPoWarnMemoEdit									= -10170000;

//310 . Print / PDF Export Error
    final int kPoErrPrint                                       = -310000;
    final int kPoErrPDFExport                                   = -320000;

//340 . Mouse Error
    final int kPoErrMouse                                       = -340000;

//350 . Slide Design Edit
    final int kPoErrDesignEdit                                  = -350000;
    final int kPoWarnDesignEdit									= -10230000;

//390 ~ 440 . Slide Edit Error
    final int kPoErrSlideEdit                                   = -390000;
    /**
     * The slide edit bases go down in steps of 10000, from -390000 to -440000, one per line.
     */
    final int kPoErrSlideAnimationEdit                          = -400000;
    final int kPoErrObjAnimationEdit                            = -410000;
    final int kPoErrSlideShowEdit                               = -420000;
    final int kPoErrSlideMasterEdit                             = -430000;
    final int kPoErrSlideNoteEdit                               = -440000;

//450 ~ 580 . Sheet Edit Error
    final int kPoErrConditionalFormatEdit                       = -450000;
    /**
     * The sheet bases run from -450000 to -580000 in steps of 10000. Sort, filter, data link,
     * external link and text import wizard codes declared elsewhere fill -510000 to -550000.
     */
    final int kPoErrCellMoveOptionEdit                          = -460000;
    final int kPoErrSheetEdit                                   = -470000;
    final int kPoErrPivotTableEdit                              = -480000;
    final int kPoErrDataOutlineEdit                             = -490000;
    final int kPoErrDataValidity                                = -500000;
    final int kPoErrRowColumn                                   = -560000;
    final int kPoErrAutoFillEdit                                = -570000;
    final int kPoErrSparkLineEdit                               = -580000;

    final int kPoWarnRender3D                               = -10573000;
    /**
     * -10573000 + -500 is -10573500, halfway between the 3D base and the ink warning at -10574000.
     */
    final int kPoWarnRender3DGLError                        = kPoWarnRender3D + -500;
    final int kPoWarnRenderWordArt                          = -10572000;
    final int kPoWarnRenderInk                              = -10574000;

    /**
     * -44500 belongs to the -44xxx group.
     */
    final int kPoErrEncodeCell                              = -44500;


//****************  Edit Mode fof Excel  ****************
    final int kPoWarnOutofSpecificaionData = -10010002;
    /**
     * Together with -10010003 to -10010005 declared later, these make a run from -10010001 to
     * -10010005.
     */
    final int kPoWarnAccessArrayOverFlowedIndex = -10010001;

    final int kPoWarnPrint											= -10190000;
    final int kPoWarnExternalLink								= -10420000;
    final int kPoWarnDataLink								    = -10410000;
    final int kPoWarnSheetEdit                              = -10350000;
    final int kPoWarnCellMoveOptionEdit					    = -10340000;
    final int kPoWarnPivotTableEdit							= -10360000;
    final int kPoWarnConditionalFormatEdit				    = -10330000;
    final int kPoWarnAutoFillEdit							    = -10450000;
    final int kPoWarnDataValidity								= -10380000;
    final int kPoWarnDataOutlineEdit						    = -10370000;
    final int kPoWarnSparkLineEdit								= -10460000;
    final int kPoWarnTextImportWizard						    = -10430000;
    final int kPoWarnRowColumn								    = -10440000;
    // For Slide Show
    final int kPoWarnNotSupportSlideShow                       = -10020000;
    /**
     * The slide show warnings run consecutively from -10020000 to -10020005, including the missing
     * chart file code.
     */
    final int kPoWarnNotSupportGLVersionForSlideShow           = -10020001;
    final int kPoWarnGLInitFailForSlideShow                    = -10020002;
    final int kPoWarnMemoryAllocFailForSlideShow               = -10020003;
    final int kPoWarnDanglingSlideBitmapForSlideShow           = -10020004;
    final int kPoWarnMissingChartFile                          = -10020005;    // 차트 파일 손실

// End of Edit mode for excel
    final int kPoWarnTextInput									= -10090000;

    final int kPoWarnFormatTypeImage                            = -10060006;
    final int kPoWarnReadZeroSizeImage                          = -10060005;
    final int kPoWarnCrcErrorOnImage                            = -10060004;
    final int kPoWarnInternalOnImage                            = -10060003;
    final int kPoWarnMemoryOnImage                              = -10060002;
    final int kPoWarnCorruptImage                               = -10060001;
    /**
     * The image warnings take each value from -10060006 up to -10060000, one per name.
     */
    final int kPoWarnUnsupportedImage							= -10060000;

    final int kPoWarnFileContentsMismatched						= -10040000;
    final int kPoWarnUnsupportedVersion							= -10050000;
    final int kPoWarnCopyPaste								= -10180000;
    final int kPoWarnCopyBufferOvered                           = -10180004;

// 20 Editor
    final int kPoWarnTextEdit									= -10100000;
    final int kPoWarnTableEdit									= -10110000;
    /**
     * -10110001 is one below the table edit warning base -10110000.
     */
    final int kPoWarnTableNotMerged							    = -10110001;
    final int kPoWarnImageEdit									= -10120000;
    final int kPoWarnFieldEdit                                  = -10150000;

    final int kPoWarnBookMarkEdit								= -10240000;

// 25 SEEE--SEEE Draw
    final int kPoWarnMouse                                      = -10220000;

// xlsx Warning.
    final int kPoWarnItemNotFound                                           = -10180003;
    final int kPoWarnUndeletedSectionInfor                                  = -10180005;
    final int kPoWarnInvalidTable                                           = -10180008;

// Slide 추가
    final int kPoWarnSlideEdit                                              = -10270000;
    final int kPoWarnSlideAnimationEdit                                     = -10280000;
    final int kPoWarnObjAnimationEdit                                       = -10290000;
    final int kPoWarnSlideShowEdit                                          = -10300000;
    final int kPoWarnSlideMasterEdit                                        = -10310000;
    final int kPoWarnSlideNoteEdit                                          = -10320000;

//draw
    final int kPoWarnMasterPageCopyError                                    = -10180016;

    final int kPoWarnBulletArrayIndexCorrupt                                = -10010003;
    final int kPoWarnInvalidCharCode                                        = -10010004;
    final int kPoWarnGroupHasNoChildren                                     = -10010005;

    /**
     * _Start is the larger number, so membership means code <= -21000 and code >= -21999. The five
     * master/theme codes and kPoErrSlideImportFail itself all satisfy this.
     */
    final int kPoErrSlideImportFail_Start                                       = -21000;
    final int kPoErrSlideImportFail_End                                         = -21999;


// PPSPrintManager
    final int kPoWarnPDFExport                                                  = -10200000;

// CLB
    final int kPoWarnCLBWarningStart                                            = -10080000;
    /**
     * The CLB bounds are -10080000 and -10089999. The two CLB warnings below, -10080001 and
     * -10080002, lie inside them.
     */
    final int kPoWarnCLBWarningEnd	                                            = -10089999;

    final int kPoWarnCLBNotFoundCoworkerInfo	                                = -10080001;
    final int kPoWarnCLBRemovedUpperContainer	                                = -10080002;

    final int kPoWarnFindReplace                                                = -10500000; /* -10500000 */

    final int kPoWarnHtmlEndOfReservation                                       = -10070000; /* -10070000 */
    /**
     * The HTML codes fill -10079994 to -10079999, at the bottom of the span that -10070000 opens.
     */
    final int kPoWarnHtmlNullPointerDereference                                 = -10079994; /* -10079994 */
    final int kPoWarnHtmlMemoryAllocationFailed                                 = -10079995;
    final int kPoWarnHtmlNotImplementedYet                                      = -10079996;

    final int kPoWarnHtmlDataIsNull                                             = -10079997;
    final int kPoWarnHtmlEmptyTag	                                            = -10079998;
    final int kPoWarnHtmlInvalidBound                                           = -10079999;

    final int kPoWarnGetLocationFail                                            = -10180017;
    /**
     * -10180017 + -1 gives -10180018, the slot between GetLocationFail and
     * kPoWarnMediaFileCopyFail (-10180019).
     */
    final int kPoWarnInvalidFontName                                            = kPoWarnGetLocationFail + -1;

    final int kPoWarnSheetRendering                                             = -10550000; /* -10550000 */
    final int kPoWarnSheetLinkEdit	                                            = -10520000; /* -10520000 */
    final int kPoWarnSheetMemoEdit	                                            = -10530000; /* -10530000 */
    final int kPoWarnSheetProtection                                            = -10540000;

    final int kPoWarnSheetDataStructure	                                        = -10560000; /* -10560000 */

    // Summary Info
    final int kPoWarnSummaryInfoEndOfReservation                                = -10580000;
    /**
     * -10589998 and -10589999 sit at the bottom of the span opened by -10580000, the same layout
     * as the HTML codes.
     */
    final int kPoWarnSummaryInfoPropertyOffsetValidationFail                    = -10589998;
    final int kPoWarnSummaryInfoByteOrderValidationFail                         = -10589999;

    final int kPoWarnMediaFileCopyFail	                                        = -10180019; /* -10180019 */
    final int kPoWarnInvalidFrame	                                            = kPoWarnFrameCopyFail + -2; /* -10180022 */
    final int kPoWarnInvalidParaAttID	                                        = -10180021; /* -10180021 */
    final int kPoWarnCaptionFrameNull	                                        = -10180009; /* -10180009 */

    /**
     * -10550000 plus -1, -2 and -3 gives -10550001 to -10550003.
     */
    final int kPoWarnSheetPageBreak                                             = kPoWarnSheetRendering + -1 ;
    final int kPoWarnSheetPrintArea                                             = kPoWarnSheetRendering + -2 ;
    final int kPoWarnSheetTextDraw                                              = kPoWarnSheetRendering + -3 ;

    final int kPoWarnRenderUndefined                                            = -10570000; /* -10570000 */
    /**
     * The render codes run from -10570000 to -10570005. Effect (-10571000), word art (-10572000),
     * 3D (-10573000) and ink (-10574000) step by 1000 below them.
     */
    final int kPoWarnRenderInvalidArg                                           = -10570001; /* -10570001 */
    final int kPoWarnRenderNotReadyDC                                           = -10570002; /* -10570002 */
    final int kPoWarnRenderBitmapScaleFail                                      = -10570003; /* -10570003 */
    final int kPoWarnRenderHasntBrush                                           = -10570004; /* -10570004 */
    final int kPoWarnRenderPointCntErr                                          = -10570005; /* -10570005 */

// -10571~0572 : Effect Render Warning Error 정리
    final int kPoWarnRenderEffect                                               = -10571000; /* -10571000 */
    /**
     * The effect sub-codes are -10571001 and -10571002.
     */
    final int kPoWarnRenderEffectBitmapCreateFail                               = -10571001; /* -10571001 */
    final int kPoWarnRenderEffectDrawFail                                       = -10571002; /* -10571002 */

    // Undo / Redo
    final int kPoWarnUndoRedo                                                   = -10210000;
    final int kPoWarnRedoFail                                                   = -10210001; /* -10210001 */
    /**
     * This has the same value as kPoWarnRedoFail (-10210001), so undo and redo failures compare
     * equal and the code alone does not show which one happened.
     */
    final int kPoWarnUndoFail                                                   = kPoWarnRedoFail; /* -10210001 */


// Frame Redo/Undo 관련
    final int kPoWarnCaretUpdateFail 		                                    = -10180002;

    // HandleCell In XLSX. Warning.
    final int kPoWarnSheetEdit_InvalidsheetIndex                  = -10350100;


    /**
     * Under each base, sub-codes step by 1000: filter -10400000, auto -10401000, advanced
     * -10402000; sort -10390000, extend -10391000.
     */
    final int kPoWarnAdvancedFilter                                                     = -10402000;
    final int kPoWarnAutoFilter                                                         = -10401000;
    final int kPoWarnFilter                                                             = -10400000;
    final int kPoWarnSort					                                            = -10390000;
    final int kPoWarnExtendSort                                                         = -10391000;


    /**
     * Sort codes are -510000, -510100 (null sort index) and -511000 (extend). Filter codes are
     * -520000, -521000 (auto), -522000 (toggle), -523000 (filtering) and -525000 (advanced).
     */
    final int kPoErrSort                                                                = -510000; /* -510000 */
    final int kPoErrFilter                                                              = -520000;
    final int kPoErrAutoFilter                                                          = -521000; /* -521000 */
    final int kPoErrAutoFilter_Toggle                                                   = -522000; /* -522000 */
    final int kPoErrAdvancedFilter                                                      = -525000; /* -525000 */

    final int kPoErrAutoFilter_FIltering                                                = -523000; /* -523000 */
    final int kPoErrExtendSort                                                          = -511000; /* -511000 */
	final int kPoErrExternalLink                                                        = -540000; /* -540000 */


    // excel related
    final int kPoWarnExistPackageFile                                                   = -10000001;




    //draw
    final int kPoWarnTextInputNullLine                                                  = kPoWarnTextInput + -1;
    /**
     * -10090000 + -1 is -10090001, and -10090000 + -2 is -10090002.
     */
    final int kPoWarnTextInputNullPage                                                  = kPoWarnTextInput + -2;


    final int kPoErrSort_Null_sortIndex                                                 = -510100;

    final int kPoErrEventETC			= -262;
    final int kPoErrMissObject			= -21;

    //--Enum Event code Def--//
    final int kPoErrEventZipType				= -264;
    /**
     * The event codes take each value from -256 to -266 once, plus -272 for HTML, listed out of
     * numeric order.
     */
    final int kPoErrEventUnknownType            = -263;
    final int kPoErrEventUnsupportedTypeXml        = -265;
    final int kPoErrEventUnsupportedTypeHtml       = -272;

    final int kPoErrEventNotPutInQueue		= -261;

    final int kPoErrEventInvalidEvent		= -259;
    final int kPoErrEventBlockinTvOut		= -260;

    final int kPoErrEventDocClosed = -266;
    final int kPoErrEventSuspend = -258;

    final int kPoErrEventIsNotOperated		= -257;
    /**
     * -256 is the least negative of the event codes.
     */
    final int kPoErrEventDoNotInitialize = -256; // Po가 Initialize하지 않았습니다.

    /**
     * The sheet rendering error is -610000, and the matching warning base is -10550000.
     */
    final int kPoErrSheetRendering                                                 = -610000;

    //CellFormatEdit to ParaWarnCode
    final int kPoWarnCellFormatEdit                                                = -10470000;

    /**
     * Cell style (-10490000), cell format (-10470000) and function edit (-10480000) warnings step
     * by 10000. The cell format error is -590000.
     */
    final int kPoWarnCellStyleEdit                                                 = -10490000;
    final int kPoErrCellFormatEdit                                                 = -590000;

    final int kPoWarnFunctionEdit                                                  = -10480000;

    /**
     * -22000 lies just below kPoErrSlideImportFail_End (-21999), so it is outside the import
     * range.
     */
    final int kPoErrSlideExportMediaFileExt								    = -22000;

    /**
     * -10019999 lies in the -100100xx warning area, above the -10020000 slide show run.
     */
    final int kPoWarnOleFileWrite                             = -10019999;

    final int kPoErrSlideExportFail                     = -20000;

    /**
     * -10510000 completes the sheet warning bases -10510000 to -10560000, one per 10000.
     */
    final int kPoWarnSheetTableEdit                     = -10510000;


};
