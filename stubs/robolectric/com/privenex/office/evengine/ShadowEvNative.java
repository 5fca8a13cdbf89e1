/*
 * Stand-in for the document engine's native libraries (polaris_crypto, branovex8), which can't be
 * had here: a Robolectric shadow of the natives of com.privenex.office.evengine.EvNative that the
 * viewer's jobs use (initialise, licence check, open, page bitmaps, page move, zoom/scroll,
 * search, thumbnails, save/export, close, finalize). It answers through the same upcalls the real
 * engine makes into EvNative (OnTimerStart/ITimer/OnTimerStop, OnInitComplete, OnOpenComplete,
 * OnLoadComplete, OnLoadFail, GetBitmap then OnDrawBitmap, OnPageMove, OnSearchMode,
 * GetThumbnailBitmap then OnDrawThumbnailBitmap, OnSaveDoc, OnCloseDoc, OnFinalizeComplete).
 * Requests are queued and run on the engine timer, as the real engine advances its work on ITimer.
 * Documents: plain text formats (txt, csv, html, rtf, ...) as pages of 40 lines, PDF (its pages
 * and their text, read with Apache PDFBox; an encrypted PDF opens only with its password, given
 * through IOpenEx), docx/xlsx/pptx (the text of their XML parts). The licence check stays in
 * force: ICheckLicense never reports a valid licence. Natives not shadowed here keep Robolectric's
 * default (no effect, default value).
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Every viewer request that is not immediate becomes a Runnable on a FIFO queue; post sends
 * OnTimerStart when the queue was idle, and each ITimer call runs only the jobs present when it
 * began, then sends OnTimerStop once the queue is empty, so ITimer must keep being called until
 * that upcall arrives. IClose and IFinalize act at once and drop queued jobs. The open document's
 * bytes, type, page texts, current page, zoom, scroll and search cursor live in shared fields that
 * load replaces only after a successful parse, so a failed open keeps the previous document.
 * Drawing asks the real object for a Bitmap through GetBitmap or GetThumbnailBitmap and paints the
 * page text on it. Every upcall goes through up, which invokes the named declared method of the
 * real EvNative by reflection, so a renamed callback fails with IllegalStateException.
 */
@Implements(className = "com.privenex.office.evengine.EvNative", isInAndroidSdk = false)
public class ShadowEvNative {

    static final int LINES_PER_PAGE = 40;
    static final int MIN_ZOOM = 2500;      // 25 %, ratio unit 1/100 %
    static final int MAX_ZOOM = 40000;     // 400 %
    static final int ZOOM_100 = 10000;
    static final int LICENSE_NOT_VALID = 0; // LicenseManager: only 2 is a valid licence
    /** An encrypted PDF: opened with a password, not editable; DocumentStatusCommand reads bits 0x04 and 0x20. */
    static final int PDF_PROTECTED = E$EV_PROTECT_STATUS.EV_EDITOR_OPENPROTECT | E$EV_PROTECT_STATUS.EV_EDITOR_EDITPROTECT
            | E$EV_PROTECT_STATUS.EV_EDITOR_MS_WORD_EDITRESTRICTION;

    @RealObject private Object realNative;

    private final Queue<Runnable> jobs = new ArrayDeque<>();
    private boolean timerOn;
    private long handleCounter;
    private long currentHandle;

    private int screenWidth = 720;
    private int screenHeight = 1280;
    private int zoom = ZOOM_100;
    private int scrollX;
    private int scrollY;
    private boolean continuous;

    private String path;
    private byte[] content;
    private int docType = -1;
    private int protectStatus;
    private List<String> pages = new ArrayList<>();
    private int curPage;

    private String searchText;
    private int searchPage;
    private int searchFrom;
    private boolean searchFound;

    // ---------- handles, initialise, licence ----------

    @Implementation
    protected long IInitInterfaceHandle() {
        return ++handleCounter;
    }

    @Implementation
    protected boolean ISetInterfaceHandle(long handle) {
        if (handle <= 0 || handle > handleCounter) return false;
        currentHandle = handle;
        return true;
    }

    @Implementation
    protected long IGetInterfaceHandleValue() {
        return currentHandle;
    }

    @Implementation
    protected void IDeleteInterfaceHandle(long handle) {
        if (handle == currentHandle) currentHandle = 0;
    }

    @Implementation
    protected void IInitialize(int width, int height, int dpi, int o1, int o2, int o3, int o4, int locale) {
        if (width > 0 && height > 0) {
            screenWidth = width;
            screenHeight = height;
        }
        post(() -> up("OnInitComplete", new Class<?>[]{int.class}, 1));
    }

    /** The stand-in holds no licence data, so it can verify no key: never 2 (valid). */
    @Implementation
    protected int ICheckLicense(String key) {
        return LICENSE_NOT_VALID;
    }

    @Implementation
    protected void IFinalize() {
        jobs.clear();
        closeDocument();
        up("OnFinalizeComplete", new Class<?>[]{});
    }

    // ---------- open / close ----------

    @Implementation
    protected void IOpen(EV$OPEN open) {
        if (open.nScreenWidth > 0 && open.nScreenHeight > 0) {
            screenWidth = open.nScreenWidth;
            screenHeight = open.nScreenHeight;
        }
        final String file = open.szFilePath;
        final byte[] data = open.pMemoryData;
        post(() -> load(file, data, null));
    }

    /** The open with options; szPassword is the read password (OpenExCommand). */
    @Implementation
    protected void IOpenEx(EV$OPEN_EX open) {
        final String file = open.szFilePath;
        final byte[] data = open.pMemoryData;
        final byte[] password = open.szPassword;
        post(() -> load(file, data, password));
    }

    @Implementation
    protected void IClose() {
        jobs.clear();
        closeDocument();
        up("OnCloseDoc", new Class<?>[]{});
    }

    @Implementation
    protected int IGetDocType() {
        return docType;
    }

    @Implementation
    protected int IGetBWPProtectStatusInfo() {
        return protectStatus;
    }

    // ---------- state the Java side reads back ----------

    @Implementation
    protected void IGetConfig(EV$CONFIG_INFO config) {
        config.nTotalPages = pages.size();
        config.nCurPage = curPage;
        config.nCurCenterPage = curPage;
        config.nZoomRatio = zoom;
        config.nZoomLevel = zoom / 100;
        config.nMinZoom = MIN_ZOOM;
        config.nMaxZoom = MAX_ZOOM;
        config.nFitToWidthZoomValue = ZOOM_100;
        config.nFitToHeightZoomValue = ZOOM_100;
        config.bContinuousMode = continuous ? 1 : 0;
        config.nOnlyOnePage = pages.size() == 1 ? 1 : 0;
        config.bBGLoad = 0;
        if (config.scrollInfo != null) {
            config.scrollInfo.possibleScrollPrevPage = curPage > 1;
            config.scrollInfo.possibleScrollNextPage = curPage < pages.size();
            config.scrollInfo.possibleScrollUp = scrollY > 0;
            config.scrollInfo.possibleScrollDown = scrollY < maxScrollY();
            config.scrollInfo.possibleScrollLeft = scrollX > 0;
            config.scrollInfo.possibleScrollRight = scrollX < maxScrollX();
        }
    }

    @Implementation
    protected void IGetScreenPos(EV$SCREEN_INFO info) {
        info.nX = scrollX;
        info.nY = scrollY;
        info.nWidth = screenWidth;
        info.nHeight = screenHeight;
    }

    @Implementation
    protected void IGetScrollInfo_Editor(EV$SCROLLINFO_EDITOR info) {
        info.nCurPosX = scrollX;
        info.nCurPosY = scrollY;
        info.nWidth = pageWidth();
        info.nHeight = pageHeight();
    }

    @Implementation
    protected int IIsContinuePageView_Editor() {
        return continuous ? 1 : 0;
    }

    // ---------- view: screen, page mode, zoom, scroll, page move, redraw ----------

    @Implementation
    protected void IChangeScreen(int scroll, int docState, int fontId, int zoomPercent, int width, int height, int midX, int midY) {
        // EvCompInterfaceMsg passes (scroll, width, height, 0, ...): the 2nd and 3rd slots are the size.
        if (docState > 0 && fontId > 0) {
            screenWidth = docState;
            screenHeight = fontId;
        }
        post(() -> draw(E$EV_GUI_EVENT.eEV_GUI_CHANGESCREEN_EVENT));
    }

    /** PDF: ContinuousPageCommand sets 131073 (continuous bit 0x20000) for on and 2 for off. */
    @Implementation
    protected void ISetPageMode(int mode) {
        continuous = (mode & 0x20000) != 0;
        post(() -> draw(E$EV_GUI_EVENT.eEV_GUI_REDRAW_BITMAP_EVENT));
    }

    /** Other types: ContinuousPageCommand sets screen mode 0 for continuous and 1 for single page. */
    @Implementation
    protected void ISetScreenMode(int screenMode) {
        continuous = screenMode == 0;
        post(() -> draw(E$EV_GUI_EVENT.eEV_GUI_REDRAW_BITMAP_EVENT));
    }

    @Implementation
    protected void ISetZoom(int kind, EV$SET_ZOOM set) {
        final int scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, set.nScale));
        post(() -> {
            zoom = scale;
            clampScroll();
            draw(E$EV_GUI_EVENT.eEV_GUI_SETZOOM_EVENT);
        });
    }

    @Implementation
    protected void IScroll(int mode, int x, int y, int speed, int flag) {
        post(() -> {
            if (mode == 4) {          // to the top left of the page
                scrollX = 0;
                scrollY = 0;
            } else {
                scrollX += x;
                scrollY += y;
                clampScroll();
            }
            draw(E$EV_GUI_EVENT.eEV_GUI_SCROLL_EVENT);
        });
    }

    @Implementation
    protected void IFlick(int velocityX, int velocityY) {
        IScroll(0, -velocityX / 10, -velocityY / 10, 0, 0);
    }

    @Implementation
    protected void IMovePage(int moveType, int page) {
        post(() -> {
            if (pages.isEmpty()) return;
            int target;
            switch (moveType) {
                case E$EV_MOVE_TYPE.eEV_MOVE_FIRSTPAGE: target = 1; break;
                case E$EV_MOVE_TYPE.eEV_MOVE_PREVPAGE:
                case E$EV_MOVE_TYPE.eEV_MOVE_PREVPAGE_EX: target = curPage - 1; break;
                case E$EV_MOVE_TYPE.eEV_MOVE_NEXTPAGE:
                case E$EV_MOVE_TYPE.eEV_MOVE_NEXTPAGE_EX: target = curPage + 1; break;
                case E$EV_MOVE_TYPE.eEV_MOVE_LASTPAGE: target = pages.size(); break;
                default: target = page; break;
            }
            target = Math.max(1, Math.min(pages.size(), target));
            movePage(target, E$EV_GUI_EVENT.eEV_GUI_SETPAGE_EVENT);
        });
    }

    @Implementation
    protected void IReDraw() {
        post(() -> draw(E$EV_GUI_EVENT.eEV_GUI_REDRAW_BITMAP_EVENT));
    }

    @Implementation
    protected void IEditPageRedrawBitmap() {
        post(() -> draw(E$EV_GUI_EVENT.eEV_GUI_REDRAW_BITMAP_EVENT));
    }

    // ---------- search ----------

    @Implementation
    protected void ISearchStart(String text, boolean matchCase, boolean wholeWord, boolean b4, boolean b5, boolean b6,
                                int startPage, int direction, int draw) {
        post(() -> search(text, matchCase, wholeWord, direction == 1));
    }

    /** Sheets search here (SearchCommand): option bit 2 case, 4 whole word, 8 backward; no replace text. */
    @Implementation
    protected void ISheetFindReplace(String find, String replace, EV$SHEET_FORMAT_INFO findFormat,
                                     EV$SHEET_REPLACE_FORMAT_INFO replaceFormat, int option) {
        if (replace == null)
            post(() -> search(find, (option & 2) != 0, (option & 4) != 0, (option & 8) != 0));
    }

    @Implementation
    protected void ISearchStop() {
        post(() -> {
            searchText = null;
            searchFound = false;
            up("OnSearchMode", new Class<?>[]{int.class, int.class, int.class, int.class},
                    E$EV_SEARCH_TYPE.eEV_END_SEARCH, 0, curPage, 0);
        });
    }

    // ---------- thumbnails ----------

    /** ThumbnailCommand passes (0, page, width, height, path); the 2nd slot is the page. */
    @Implementation
    protected void IGetPageThumbnail(int type, int page, int width, int height, String savePath, boolean lowVision) {
        post(() -> {
            if (page < 1 || page > pages.size() || width <= 0 || height <= 0) {
                up("OnPDFCantThumbnail", new Class<?>[]{});
                return;
            }
            Bitmap bitmap = (Bitmap) up("GetThumbnailBitmap", new Class<?>[]{int.class, int.class, int.class, int.class},
                    width, height, page, 5);
            if (bitmap == null) return;
            render(bitmap, page, (float) width / pageWidth100(), 0, 0);
            if (savePath != null) writePng(bitmap, savePath);
            up("OnDrawThumbnailBitmap", new Class<?>[]{int.class}, page);
        });
    }

    // ---------- save / export ----------

    @Implementation
    protected void ISaveDocument(EV$SAVE_EVENT save) {
        final String target = save.szFilePath;
        post(() -> {
            int result = 1;
            try {
                Files.write(new File(target).toPath(), content);
            } catch (Exception e) {
                result = E$EV_ERROR_CODE.kPoErrOleFileWrite;
            }
            up("OnSaveDoc", new Class<?>[]{int.class, java.nio.ByteBuffer.class, byte[].class, String.class},
                    result, null, null, null);
        });
    }

    @Implementation
    protected void IExportPDF(EV$SAVE_EVENT save, int option) {
        final String target = save.szFilePath;
        final int[] wanted = save.pPageArray;
        post(() -> {
            List<Integer> list = new ArrayList<>();
            if (wanted != null) {
                for (int p : wanted) if (p >= 1 && p <= pages.size()) list.add(p);
            } else {
                for (int p = 1; p <= pages.size(); p++) list.add(p);
            }
            int result = 1;
            if (list.isEmpty()) {
                result = E$EV_ERROR_CODE.kPoErrNotPagePdfExport;
            } else {
                try {
                    File out = new File(target);
                    if (out.getParentFile() != null) out.getParentFile().mkdirs();   // missing folders are made
                    Files.write(out.toPath(), pdfOf(list));
                } catch (Exception e) {
                    result = E$EV_ERROR_CODE.kPoErrAddFailPdfExport;
                }
            }
            up("OnSaveDoc", new Class<?>[]{int.class, java.nio.ByteBuffer.class, byte[].class, String.class},
                    result, null, null, null);
        });
    }

    // ---------- engine timer ----------

    @Implementation
    protected void ITimer() {
        // Runs what is queued now; work queued by these jobs waits for the next tick.
        int n = jobs.size();
        for (int i = 0; i < n && !jobs.isEmpty(); i++) jobs.poll().run();
        if (jobs.isEmpty() && timerOn) {
            timerOn = false;
            up("OnTimerStop", new Class<?>[]{});
        }
    }

    private void post(Runnable job) {
        jobs.add(job);
        if (!timerOn) {
            timerOn = true;
            up("OnTimerStart", new Class<?>[]{});
        }
    }

    // ---------- the document ----------

    private void load(String file, byte[] data, byte[] password) {
        up("OnProgressStart", new Class<?>[]{int.class}, E$EV_PROGRESS_TYPE.eEV_LOADING_PROGRESS);
        byte[] bytes = data;
        try {
            if (bytes == null) {
                if (file == null || !new File(file).isFile()) {
                    up("OnLoadFail", new Class<?>[]{int.class}, E$EV_ERROR_CODE.kPoErrCorruptFile);
                    return;
                }
                bytes = Files.readAllBytes(new File(file).toPath());
            }
            String name = file == null ? "" : file.toLowerCase(Locale.US);
            int type = typeOf(name, bytes);
            int protect = 0;
            List<String> parsed;
            if (type == E$EV_DOCTYPE.eEV_DOCTYPE_PDF) {
                try (PDDocument pdf = Loader.loadPDF(bytes, password == null ? "" : new String(password))) {
                    parsed = pdfPages(pdf);
                    if (pdf.isEncrypted()) protect = PDF_PROTECTED;
                } catch (InvalidPasswordException e) {
                    up("OnLoadFail", new Class<?>[]{int.class}, password == null
                            ? E$EV_ERROR_CODE.kPoErrReadPasswordDoc : E$EV_ERROR_CODE.kPoErrWrongReadPassword);
                    return;
                }
            } else {
                parsed = parse(type, name, bytes);
            }
            if (type < 0 || parsed == null) {
                up("OnLoadFail", new Class<?>[]{int.class}, E$EV_ERROR_CODE.kPoErrUnsupportedType);
                return;
            }
            path = file;
            content = bytes;
            docType = type;
            protectStatus = protect;
            pages = parsed;
            curPage = 1;
            scrollX = scrollY = 0;
            zoom = ZOOM_100;
            searchText = null;
        } catch (IOException e) {
            up("OnLoadFail", new Class<?>[]{int.class}, E$EV_ERROR_CODE.kPoErrCorruptFile);
            return;
        }
        up("OnProgress", new Class<?>[]{int.class, int.class}, E$EV_PROGRESS_TYPE.eEV_LOADING_PROGRESS, 100);
        up("OnOpenComplete", new Class<?>[]{});
        up("OnLoadComplete", new Class<?>[]{int.class}, 1);
        draw(E$EV_GUI_EVENT.eEV_GUI_OPEN_EVENT);
        up("OnPageMove", new Class<?>[]{int.class, int.class, int.class}, curPage, pages.size(), 0);
        up("OnTotalLoadComplete", new Class<?>[]{});
    }

    private void closeDocument() {
        path = null;
        content = null;
        docType = -1;
        protectStatus = 0;
        pages = new ArrayList<>();
        curPage = 0;
        searchText = null;
    }

    static int typeOf(String name, byte[] bytes) {
        if (bytes.length >= 4 && bytes[0] == '%' && bytes[1] == 'P' && bytes[2] == 'D' && bytes[3] == 'F')
            return E$EV_DOCTYPE.eEV_DOCTYPE_PDF;
        if (name.endsWith(".docx")) return E$EV_DOCTYPE.eEV_DOCTYPE_DOCX;
        if (name.endsWith(".xlsx")) return E$EV_DOCTYPE.eEV_DOCTYPE_XLSX;
        if (name.endsWith(".pptx") || name.endsWith(".ppsx")) return E$EV_DOCTYPE.eEV_DOCTYPE_PPTX;
        if (name.endsWith(".htm") || name.endsWith(".html")) return E$EV_DOCTYPE.eEV_DOCTYPE_HTML;
        if (name.endsWith(".rtf")) return E$EV_DOCTYPE.eEV_DOCTYPE_RTF;
        if (name.endsWith(".txt") || name.endsWith(".csv") || name.endsWith(".log")) return E$EV_DOCTYPE.eEV_DOCTYPE_ASCI;
        return -1;
    }

    static List<String> parse(int type, String name, byte[] bytes) throws IOException {
        switch (type) {
            case E$EV_DOCTYPE.eEV_DOCTYPE_DOCX: return linePages(xmlText(bytes, "word/document.xml", false));
            case E$EV_DOCTYPE.eEV_DOCTYPE_XLSX: return linePages(xmlText(bytes, "xl/sharedStrings.xml", false));
            case E$EV_DOCTYPE.eEV_DOCTYPE_PPTX: return slidePages(bytes);
            case E$EV_DOCTYPE.eEV_DOCTYPE_HTML:
                return linePages(new String(bytes, StandardCharsets.UTF_8).replaceAll("(?s)<[^>]*>", ""));
            case E$EV_DOCTYPE.eEV_DOCTYPE_RTF:
                return linePages(new String(bytes, StandardCharsets.UTF_8).replaceAll("\\\\[a-z]+-?\\d* ?|[{}]", ""));
            case E$EV_DOCTYPE.eEV_DOCTYPE_ASCI: return linePages(new String(bytes, StandardCharsets.UTF_8));
            default: return null;
        }
    }

    static List<String> linePages(String text) {
        String[] lines = text.split("\r?\n", -1);
        List<String> out = new ArrayList<>();
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            page.append(lines[i]).append('\n');
            if ((i + 1) % LINES_PER_PAGE == 0) {
                out.add(page.toString());
                page.setLength(0);
            }
        }
        if (page.length() > 0 || out.isEmpty()) out.add(page.toString());
        return out;
    }

    /** One page per PDF page, with its text. */
    static List<String> pdfPages(PDDocument pdf) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setLineSeparator("\n");
        List<String> out = new ArrayList<>();
        for (int p = 1; p <= pdf.getNumberOfPages(); p++) {
            stripper.setStartPage(p);
            stripper.setEndPage(p);
            out.add(stripper.getText(pdf));
        }
        return out.isEmpty() ? null : out;
    }

    static List<String> slidePages(byte[] zip) throws IOException {
        List<String> out = new ArrayList<>();
        for (int n = 1; ; n++) {
            String text = xmlText(zip, "ppt/slides/slide" + n + ".xml", true);
            if (text == null) break;
            out.add(text);
        }
        return out.isEmpty() ? null : out;
    }

    /** The text of one XML part of an OOXML package (paragraph ends become line breaks); null when absent. */
    static String xmlText(byte[] zip, String part, boolean nullIfMissing) throws IOException {
        File tmp = File.createTempFile("evstub", ".zip");
        try {
            Files.write(tmp.toPath(), zip);
            try (ZipFile z = new ZipFile(tmp)) {
                ZipEntry e = z.getEntry(part);
                if (e == null) return nullIfMissing ? null : "";
                try (InputStream in = z.getInputStream(e)) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    for (int r; (r = in.read(b)) > 0; ) buf.write(b, 0, r);
                    String xml = buf.toString("UTF-8");
                    return xml.replaceAll("</(w:p|a:p|si)>", "\n").replaceAll("(?s)<[^>]*>", "")
                            .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
                }
            }
        } finally {
            tmp.delete();
        }
    }

    // ---------- drawing ----------

    private void movePage(int target, int drawType) {
        boolean moved = target != curPage;
        curPage = target;
        scrollX = scrollY = 0;
        draw(drawType);
        if (moved) up("OnPageMove", new Class<?>[]{int.class, int.class, int.class}, curPage, pages.size(), 0);
    }

    /** GetBitmap asks the Java side for the screen buffer; the page is drawn into it, then OnDrawBitmap. */
    private void draw(int drawType) {
        if (pages.isEmpty()) return;
        Bitmap bitmap = (Bitmap) up("GetBitmap", new Class<?>[]{int.class, int.class, int.class, boolean.class},
                screenWidth, screenHeight, 5, false);
        if (bitmap != null) render(bitmap, curPage, zoom / (float) ZOOM_100, scrollX, scrollY);
        up("OnDrawBitmap", new Class<?>[]{int.class, int.class, int.class, int.class, int.class, int[].class},
                drawType, 0, 0, screenWidth, screenHeight, null);
    }

    private void render(Bitmap bitmap, int page, float scale, int offX, int offY) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        canvas.drawRect(-offX, -offY, -offX + pageWidth100() * scale, -offY + pageHeight100() * scale, paper);
        Paint ink = new Paint();
        ink.setColor(Color.BLACK);
        ink.setTextSize(14 * scale);
        String[] lines = pages.get(page - 1).split("\n");
        for (int i = 0; i < lines.length; i++)
            canvas.drawText(lines[i], -offX + 24 * scale, -offY + (32 + 18 * i) * scale, ink);
    }

    private int pageWidth100() {
        return screenWidth;
    }

    private int pageHeight100() {
        return Math.round(screenWidth * 1.414f);
    }

    private int pageWidth() {
        return Math.round(pageWidth100() * zoom / (float) ZOOM_100);
    }

    private int pageHeight() {
        return Math.round(pageHeight100() * zoom / (float) ZOOM_100);
    }

    private int maxScrollX() {
        return Math.max(0, pageWidth() - screenWidth);
    }

    private int maxScrollY() {
        return Math.max(0, pageHeight() - screenHeight);
    }

    private void clampScroll() {
        scrollX = Math.max(0, Math.min(maxScrollX(), scrollX));
        scrollY = Math.max(0, Math.min(maxScrollY(), scrollY));
    }

    // ---------- search ----------

    private void search(String text, boolean matchCase, boolean wholeWord, boolean backward) {
        if (text == null || text.isEmpty() || pages.isEmpty()) {
            up("OnSearchMode", new Class<?>[]{int.class, int.class, int.class, int.class},
                    E$EV_SEARCH_TYPE.eEV_FAIL_SEARCH, 0, curPage, 0);
            return;
        }
        if (!text.equals(searchText)) {
            searchText = text;
            searchFound = false;
            searchPage = curPage;
            searchFrom = backward ? Integer.MAX_VALUE : 0;
        }
        String regex = (wholeWord ? "\\b" : "") + Pattern.quote(text) + (wholeWord ? "\\b" : "");
        Pattern p = Pattern.compile(regex, matchCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        int page = searchPage;
        int from = searchFrom;
        // Until a first match, the search goes round the whole document once from the start page.
        int steps = searchFound ? Integer.MAX_VALUE : pages.size() + 1;
        while (steps-- > 0) {
            if (page < 1 || page > pages.size()) {
                if (searchFound) break;      // a next search stops at the end of the document
                page = backward ? pages.size() : 1;
                from = backward ? Integer.MAX_VALUE : 0;
            }
            String body = pages.get(page - 1);
            int hit = -1;
            Matcher m = p.matcher(body);
            if (backward) {
                while (m.find() && m.start() < from) hit = m.start();
            } else if (m.find(Math.min(from, body.length()))) {
                hit = m.start();
            }
            if (hit >= 0) {
                searchFound = true;
                searchPage = page;
                searchFrom = backward ? hit : hit + 1;
                if (page != curPage) movePage(page, E$EV_GUI_EVENT.eEV_GUI_SEARCH_EVENT);
                else draw(E$EV_GUI_EVENT.eEV_GUI_SEARCH_EVENT);
                up("OnSearchMode", new Class<?>[]{int.class, int.class, int.class, int.class},
                        E$EV_SEARCH_TYPE.eEV_MOVE_SEARCH, 0, page, 0);
                return;
            }
            page += backward ? -1 : 1;
            from = backward ? Integer.MAX_VALUE : 0;
        }
        int state = !searchFound ? E$EV_SEARCH_TYPE.eEV_NO_SEARCH
                : backward ? E$EV_SEARCH_TYPE.eEV_SEARCH_DOC_START : E$EV_SEARCH_TYPE.eEV_SEARCH_DOC_END;
        // The next start goes round from the other end of the document.
        searchPage = backward ? pages.size() : 1;
        searchFrom = backward ? Integer.MAX_VALUE : 0;
        up("OnSearchMode", new Class<?>[]{int.class, int.class, int.class, int.class}, state, 0, curPage, 0);
    }

    // ---------- files ----------

    private static void writePng(Bitmap bitmap, String file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A plain PDF 1.4 file: one A4 page per document page, its lines as Helvetica text. */
    private byte[] pdfOf(List<Integer> pageNumbers) {
        List<String> objects = new ArrayList<>();
        int n = pageNumbers.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            StringBuilder s = new StringBuilder("BT /F1 11 Tf 14 TL 40 800 Td\n");
            for (String line : pages.get(pageNumbers.get(i) - 1).split("\n"))
                s.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            s.append("ET");
            objects.add("<< /Length " + s.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + s + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------- upcalls ----------

    /** Calls the EvNative method the real engine calls back by JNI (mostly private On*, Get*). */
    private Object up(String name, Class<?>[] types, Object... args) {
        try {
            Method m = realNative.getClass().getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(realNative, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("EvNative has no upcall " + name, e);
        }
    }
}
