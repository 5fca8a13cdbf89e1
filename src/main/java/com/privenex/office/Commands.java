/*
 * Central table of the command identifiers that callers pass as strings. Most values are the fully
 * qualified name of a handler class, taken from Class.getName(), so CommandDispatcher can build
 * the handler from the string alone. The first five are plain literals with no class behind them.
 * Names from the com.privenex.office.commands package contain ".Ui", as in
 * "commands.UiSearchCommand", so they pass CommandDispatcher's filter; the evengine names do not.
 * EvViewerBaseView fires Open and OpenProperties through EvCommandManager.
 */
package com.privenex.office;

import com.privenex.office.commands.UiFullScreenCommand;
import com.privenex.office.commands.UiPageMoveCommand;
import com.privenex.office.commands.UiPdfAnnotationListCommand;
import com.privenex.office.commands.UiPdfBookmarkListCommand;
import com.privenex.office.commands.UiPenColorSettingCommand;
import com.privenex.office.commands.UiPenSettingCommand;
import com.privenex.office.commands.UiPenTouchDrawCommand;
import com.privenex.office.commands.UiSearchCommand;
import com.privenex.office.commands.UiSlideNoteCommand;
import com.privenex.office.commands.UiSlideShowCommand;
import com.privenex.office.commands.UiThumbnailCommand;
import com.privenex.office.evengine.commands.ChangeScreenCommand;
import com.privenex.office.evengine.commands.CloseCommand;
import com.privenex.office.evengine.commands.ContinuousPageCommand;
import com.privenex.office.evengine.commands.DestroyCommand;
import com.privenex.office.evengine.commands.DocumentStatusCommand;
import com.privenex.office.evengine.commands.ExportCommand;
import com.privenex.office.evengine.commands.ExportCurrentCommand;
import com.privenex.office.evengine.commands.ExportDrawingCommand;
import com.privenex.office.evengine.commands.GoToCellCommand;
import com.privenex.office.evengine.commands.HyperlinkCommand;
import com.privenex.office.evengine.commands.InitializeCommand;
import com.privenex.office.evengine.commands.MemoShowCommand;
import com.privenex.office.evengine.commands.MoveFirstPageCommand;
import com.privenex.office.evengine.commands.MoveLastPageCommand;
import com.privenex.office.evengine.commands.MoveNextPageCommand;
import com.privenex.office.evengine.commands.MovePageCommand;
import com.privenex.office.evengine.commands.MovePdfAnnotationCommand;
import com.privenex.office.evengine.commands.MovePdfBookmarkCommand;
import com.privenex.office.evengine.commands.MovePrevPageCommand;
import com.privenex.office.evengine.commands.NightModeCommand;
import com.privenex.office.evengine.commands.OpenCommand;
import com.privenex.office.evengine.commands.OpenExCommand;
import com.privenex.office.evengine.commands.OpenPropertiesCommand;
import com.privenex.office.evengine.commands.PageNumberCommand;
import com.privenex.office.evengine.commands.PdfAnnotationListCommand;
import com.privenex.office.evengine.commands.PdfBookmarkListCommand;
import com.privenex.office.evengine.commands.PdfShowAnnotationCommand;
import com.privenex.office.evengine.commands.PenSettingCommand;
import com.privenex.office.evengine.commands.PenShowInkCommand;
import com.privenex.office.evengine.commands.SaveAsCommand;
import com.privenex.office.evengine.commands.SaveCommand;
import com.privenex.office.evengine.commands.SearchCommand;
import com.privenex.office.evengine.commands.SheetAutoFilterCommand;
import com.privenex.office.evengine.commands.SheetFreezePanesCommand;
import com.privenex.office.evengine.commands.SheetTabCommand;
import com.privenex.office.evengine.commands.SlideNoteCommand;
import com.privenex.office.evengine.commands.SlideShowCommand;
import com.privenex.office.evengine.commands.SlideShowEndCommand;
import com.privenex.office.evengine.commands.SlideShowStartCommand;
import com.privenex.office.evengine.commands.ThumbnailCommand;
import com.privenex.office.evengine.commands.ViewFitCommand;
import com.privenex.office.evengine.commands.WatermarkCommand;
import com.privenex.office.evengine.commands.ZoomInCommand;
import com.privenex.office.evengine.commands.ZoomOutCommand;

/**
 * Holds only static final strings. Each value is fixed once Commands is initialized, and nothing
 * here is instantiated.
 */
public class Commands {	
	/**
	 * A literal, not a class name. CommandDispatcher accepts it because it contains ".Ui", but
	 * Class.forName(".UiViewModeChanged") throws, the exception is swallowed, and the dispatcher
	 * answers code 2, or an empty result from fetchData.
	 */
	public static final String UiViewModeChanged = ".UiViewModeChanged";
	/**
	 * Same form as UiViewModeChanged: a leading dot and the Ui prefix, with no class, so it
	 * behaves the same way in CommandDispatcher.
	 */
	public static final String UiBackClicked = ".UiBackClicked";
	public static final String UiRibbonTabChanged = ".UiRibbonTabChanged";
	public static final String UiDrawingModeChanged = ".UiDrawingModeChanged";
	public static final String UiSlideShowVideoClipTouched = ".UiSlideShowVideoClipTouched"; // 슬라이드쇼 비디오 클립 터치
	
	/**
	 * A class literal loads ViewFitCommand but does not initialize it. The value is
	 * "com.privenex.office.evengine.commands.ViewFitCommand", which has no ".Ui", so
	 * CommandDispatcher.findHandler returns null for it.
	 */
	public static final String ViewFit = ViewFitCommand.class.getName();
	public static final String Search = SearchCommand.class.getName();
	/**
	 * Paired with Search. Only this name, ending in "commands.UiSearchCommand", can be resolved by
	 * CommandDispatcher.
	 */
	public static final String UiSearch = UiSearchCommand.class.getName();
	
	public static final String MemoShow = MemoShowCommand.class.getName();
	
	public static final String PenShowInk = PenShowInkCommand.class.getName();
	
	// Save/Export
	public static final String Save = SaveCommand.class.getName();
	/**
	 * Every constant holds a different class name, so no two commands share a key in a map keyed
	 * by these strings.
	 */
	public static final String SaveAs = SaveAsCommand.class.getName();
	public static final String Export = ExportCommand.class.getName();
	public static final String ExportCurrent = ExportCurrentCommand.class.getName();
	public static final String ExportDrawing = ExportDrawingCommand.class.getName();
	
	/**
	 * CommandDispatcher can resolve this name. UiFullScreenCommand must therefore extend
	 * CommandHandler and offer a public DocumentViewer constructor, or every lookup yields null
	 * and code 2.
	 */
	public static final String UiFullScreen = UiFullScreenCommand.class.getName();
	
	// Sheets
	public static final String ContinuousPage = ContinuousPageCommand.class.getName();
	
	public static final String SheetFreezePanes = SheetFreezePanesCommand.class.getName();
	
	// Slide
	public static final String SlideShow = SlideShowCommand.class.getName();
	public static final String SlideShowStart = SlideShowStartCommand.class.getName();
	public static final String SlideShowEnd = SlideShowEndCommand.class.getName();
	
	/**
	 * The only slide-show name that passes CommandDispatcher's ".Ui" check; SlideShow,
	 * SlideShowStart and SlideShowEnd fail it.
	 */
	public static final String UiSlideShow = UiSlideShowCommand.class.getName();
			
	// PDF
	public static final String PdfShowAnnotation = PdfShowAnnotationCommand.class.getName();
	
	public static final String PdfBookmarkList = PdfBookmarkListCommand.class.getName();		
	/**
	 * Same pairing as Search/UiSearch: the evengine list name and the Ui name that
	 * CommandDispatcher can resolve.
	 */
	public static final String UiPdfBookmarkList = UiPdfBookmarkListCommand.class.getName();
	
	public static final String PdfAnnotationList = PdfAnnotationListCommand.class.getName();
	/**
	 * Paired with PdfAnnotationList in the same way.
	 */
	public static final String UiPdfAnnotationList = UiPdfAnnotationListCommand.class.getName();			
	
	public static final String MovePdfAnnotation = MovePdfAnnotationCommand.class.getName();
	/**
	 * The MovePdf* names sit in the evengine package and have no Ui counterpart in this table.
	 */
	public static final String MovePdfBookmark = MovePdfBookmarkCommand.class.getName();
	
	// PageMove관련
	public static final String MoveFirstPage = MoveFirstPageCommand.class.getName();	
	public static final String MovePrevPage = MovePrevPageCommand.class.getName();
	public static final String MoveNextPage = MoveNextPageCommand.class.getName();
	public static final String MoveLastPage = MoveLastPageCommand.class.getName();		
	
	/**
	 * The one page-move name that CommandDispatcher accepts; MoveFirstPage through MoveLastPage
	 * and MovePage do not contain ".Ui".
	 */
	public static final String UiPageMove = UiPageMoveCommand.class.getName();	
	
	public static final String MovePage = MovePageCommand.class.getName();	
	public static final String PageNumber = PageNumberCommand.class.getName();				// 현재 페이지 번호 가져오기.
		
	// Zoom
	public static final String ZoomIn = ZoomInCommand.class.getName();	
	public static final String ZoomOut = ZoomOutCommand.class.getName();

	public static final String Thumbnail = ThumbnailCommand.class.getName();
	/**
	 * Thumbnail pair: the engine name and the Ui name that CommandDispatcher can resolve.
	 */
	public static final String UiThumbnail = UiThumbnailCommand.class.getName();
	
	public static final String UiPenTouchDraw = UiPenTouchDrawCommand.class.getName();
	
	public static final String PenSetting = PenSettingCommand.class.getName();
	/**
	 * UiPenSetting and UiPenColorSetting both build handlers from com.privenex.office.commands,
	 * next to the engine PenSetting.
	 */
	public static final String UiPenSetting = UiPenSettingCommand.class.getName();
	public static final String UiPenColorSetting = UiPenColorSettingCommand.class.getName();
			
	public static final String SheetTab = SheetTabCommand.class.getName();
	public static final String SheetAutoFilter = SheetAutoFilterCommand.class.getName();
	
	public static final String SlideNote = SlideNoteCommand.class.getName();
	/**
	 * SlideNote pair, following the same engine and Ui split.
	 */
	public static final String UiSlideNote = UiSlideNoteCommand.class.getName();
		
	public static final String DocumentStatus = DocumentStatusCommand.class.getName();
	
    public static final String ChangeScreen = ChangeScreenCommand.class.getName();
    
    /**
     * Used by EvViewerBaseView.surfaceChanged, which fires OpenProperties first and then Open with
     * the same Bundle plus the file fields.
     */
    public static final String Open = OpenCommand.class.getName();
    public static final String OpenProperties = OpenPropertiesCommand.class.getName();
    public static final String OpenEx = OpenExCommand.class.getName();
    
    // EventGenerator Close/Destory
    public static final String Close = CloseCommand.class.getName();
    /**
     * Close and Destroy are distinct identifiers. This table imposes no order between them.
     */
    public static final String Destroy = DestroyCommand.class.getName();
    
    //Set watermark command.
    public static final String Watermark = WatermarkCommand.class.getName();
    
    // NightMode 전환 처리
    public static final String NightMode = NightModeCommand.class.getName();
       
    // SetGoToCellNumber
    public static final String GoToCell = GoToCellCommand.class.getName();
    
    public static final String Initialize = InitializeCommand.class.getName();
    
    /**
     * Like the other evengine names, this one has no ".Ui" and is rejected by CommandDispatcher.
     */
    public static final String Hyperlink = HyperlinkCommand.class.getName();

}
