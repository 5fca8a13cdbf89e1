package com.privenex.office.evengine;

/**
 * PDF form-widget callbacks. The engine bridge sends this set nothing yet; it is kept so a widget listener can be held.
 */
public interface EvListener$PdfWidgetListener extends EvListener {
}
