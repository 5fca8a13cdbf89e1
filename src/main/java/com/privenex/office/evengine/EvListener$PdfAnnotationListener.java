/*
 * Declares one callback that receives an annotation count and returns an int.
 */
package com.privenex.office.evengine;

/**
 * Callback with the annotation count of a PDF, from which the annotation list is read.
 */
public interface EvListener$PdfAnnotationListener extends EvListener {
	int onPDFAnnotationCount(int nCount);
}
