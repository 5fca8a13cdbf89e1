/*
 * Holds document count figures as plain ints: lines, paragraphs, characters with and without
 * spaces, words, pages, half-width and full-width words, plus nBeforeUndo. clear zeroes all nine.
 * clone copies them field by field, which is a full copy because only the engine reference is not
 * a primitive.
 */
package com.privenex.office.evengine;

public class EV$WORD_COUNT_STATISTICS implements Cloneable {
	public int 	nLineCnt;
	public int 	nParaCnt;
	public int 	nCharCnt;
	public int 	nCharWithoutSpaceCnt;
	public int 	nWordCnt;
	public int 	nPageCnt;
	public int 	nHalfwidthWordCnt;
	public int 	nFullwidthWordCnt;
	public int 	nBeforeUndo;
	final EV engine;
	
	public EV$WORD_COUNT_STATISTICS(EV engine_) {		
		engine = engine_;
	}
	
	void clear(){
		nLineCnt = 0;
		nParaCnt = 0;            
		nCharCnt = 0;            
		nCharWithoutSpaceCnt = 0;
		nWordCnt = 0;            
		nPageCnt = 0;            
		nHalfwidthWordCnt = 0;       
		nFullwidthWordCnt = 0;         
		nBeforeUndo = 0;     
	}
	
	@Override
	protected EV$WORD_COUNT_STATISTICS clone() throws CloneNotSupportedException	{
		return (EV$WORD_COUNT_STATISTICS)super.clone();
	}
}
