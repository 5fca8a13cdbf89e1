/*
 * Parses an XML string of correction candidates into a list of CorrectionItem objects with an
 * Android pull parser. parse moves to the root element and hands off to readCorrections.
 * readCorrections stores the root's node and selection attributes in instance fields, which each
 * parse call overwrites, and calls readItem for every item child. readItem reads the item's
 * attributes and its id, text and writtenform children through readText, while skip discards any
 * element it does not know. Any exception makes parse print the stack trace and return null rather
 * than a partial list.
 */
package com.ixnotec.speechanywhere.internal;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @exclude
 */
public class CorrectionXMLParser {

	/**
	 * Passing null as the namespace lets require and getAttributeValue match names without
	 * checking a namespace.
	 */
	private static final String NAMESPACE = null; // no namespace

	/**
	 * The child loops compare element names with these case-insensitively, but the require calls
	 * check them exactly.
	 */
	private static final String CORRECTIONS_TAG = "corrections";
	private static final String ITEM_TAG = "item";
	private static final String ID_TAG = "id";
	private static final String TEXT_TAG = "text";
	private static final String WRITTEN_FORM_TAG = "writtenform";
	
	private static final String CORRECTIONS_TAG_NODE_ATTRIBUTE = "node";
	private static final String CORRECTIONS_TAG_SELECTION_START_ATTRIBUTE = "selectionstart";
	private static final String CORRECTIONS_TAG_SELECTION_LENGTH_ATTRIBUTE = "selectionlength";
	private static final String ITEM_TAG_TYPE_ATTRIBUTE = "type";
	private static final String ITEM_TAG_ENABLED_ATTRIBUTE = "enabled";
	private static final String ITEM_TAG_SOURCE_ATTRIBUTE = "source";
	
	/**
	 * These hold the root element's attributes from the most recent parse call.
	 */
	private String _node;
	private int _selStart;
	private int _selLength;
	
	// parses the xml resourcse that represets the entire dom tree
	public List<CorrectionItem> parse(String xmlText) {

		// This stays null if any step below throws, so callers get null, not an empty list, on
		// malformed input.
		List<CorrectionItem> items = null;
		
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput (new StringReader(xmlText));
			// nextTag skips leading whitespace, so readCorrections starts positioned on the root
			// start tag.
			parser.nextTag();
			items = readCorrections(parser);
		}
		catch (Exception e) {
			// This also catches NumberFormatException from a missing or non-numeric selection
			// attribute.
			e.printStackTrace();
		}
	
		return items;
	}
	
	// parses the root <corrections> tag
	private List<CorrectionXMLParser.CorrectionItem> readCorrections(XmlPullParser parser) throws IOException, XmlPullParserException {
		
		List<CorrectionItem> items = new ArrayList<CorrectionItem>();

	    parser.require(XmlPullParser.START_TAG, NAMESPACE, CORRECTIONS_TAG);
	    _node = parser.getAttributeValue(NAMESPACE, CORRECTIONS_TAG_NODE_ATTRIBUTE);
	    // Integer.parseInt throws on a null or non-numeric value, so both selection attributes are
	    // required for the whole parse to succeed, e.g. selectionstart="12".
	    _selStart = Integer.parseInt(parser.getAttributeValue(NAMESPACE, CORRECTIONS_TAG_SELECTION_START_ATTRIBUTE));
	    _selLength = Integer.parseInt(parser.getAttributeValue(NAMESPACE, CORRECTIONS_TAG_SELECTION_LENGTH_ATTRIBUTE));
	    
	    // readItem and skip each consume a whole child subtree, so the first END_TAG seen here is
	    // the closing corrections tag.
	    while (parser.next() != XmlPullParser.END_TAG) {
	        // Text and whitespace between the item elements are ignored.
	        if (parser.getEventType() != XmlPullParser.START_TAG) {
	            continue;
	        }
	        String name = parser.getName();

	        if (name.equalsIgnoreCase(ITEM_TAG)) {
	            items.add(readItem(parser));
	        } else {
	            skip(parser);
	        }
	    }
	    
	    parser.require(XmlPullParser.END_TAG, NAMESPACE, CORRECTIONS_TAG);
	    return items;
	}
		
	// parses the inner <item> tags
	private CorrectionItem readItem(XmlPullParser parser) throws IOException, XmlPullParserException {
		
		CorrectionItem item = new CorrectionItem();

		parser.require(XmlPullParser.START_TAG, NAMESPACE, ITEM_TAG);
		item._type = parser.getAttributeValue(NAMESPACE, ITEM_TAG_TYPE_ATTRIBUTE);
		String str = parser.getAttributeValue(NAMESPACE, ITEM_TAG_ENABLED_ATTRIBUTE);
		// A missing or empty enabled attribute means true, and Boolean.valueOf gives true only for
		// "true" in any case, so enabled="yes" yields false.
		item._enabled = str != null && !str.isEmpty() ? Boolean.valueOf(str) : true;
		item._source = parser.getAttributeValue(NAMESPACE, ITEM_TAG_SOURCE_ATTRIBUTE);

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			
			if (name.equalsIgnoreCase(ID_TAG)) {
				// A repeated id or text child overwrites the earlier value, while writtenform
				// children accumulate in document order.
				item._id = readID(parser);
			} else if (name.equalsIgnoreCase(TEXT_TAG)) {
				item._text = readItemText(parser);
			} else if (name.equalsIgnoreCase(WRITTEN_FORM_TAG)) {
				item._writtenForms.add(readWrittenForm(parser));
			} else {
				skip(parser);
			}
		}			
		
		parser.require(XmlPullParser.END_TAG, NAMESPACE, ITEM_TAG);	
		
		return item;
	}
	
	// reads the inner <id> tags
	private String readID (XmlPullParser parser) throws IOException, XmlPullParserException {
		
		parser.require(XmlPullParser.START_TAG, NAMESPACE, ID_TAG);
		String id = readText (parser);
		parser.require(XmlPullParser.END_TAG, NAMESPACE, ID_TAG);
		return id;
	}
	
	// reads the inner <text> tags
	private String readItemText (XmlPullParser parser) throws IOException, XmlPullParserException {
		
		parser.require(XmlPullParser.START_TAG, NAMESPACE, TEXT_TAG);
		String text = readText (parser);
		parser.require(XmlPullParser.END_TAG, NAMESPACE, TEXT_TAG);
		return text;
	}
	
	// reads the inner <writtenform> tags
	private String readWrittenForm (XmlPullParser parser) throws IOException, XmlPullParserException {
		
		parser.require(XmlPullParser.START_TAG, NAMESPACE, WRITTEN_FORM_TAG);
		String form = readText (parser);
		parser.require(XmlPullParser.END_TAG, NAMESPACE, WRITTEN_FORM_TAG);
		return form;
	}	
	
	// gets the text enclosed in an xml tag
	private String readText (XmlPullParser parser) throws IOException, XmlPullParserException {
		
		// For an empty element, next() lands directly on the END_TAG and "" is returned. Otherwise
		// nextTag moves past the text to the closing tag, which is where the callers' require
		// expects the parser to be.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		
		return result;
	}
	
	// skips tags not currently needed
	private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
	    // The parser must be on the start tag of the element being skipped.
	    if (parser.getEventType() != XmlPullParser.START_TAG) {
	        throw new IllegalStateException();
	    }
	    // depth counts the open elements. For <a><b/></a>: <b> raises it to 2, </b> lowers it to
	    // 1, and </a> lowers it to 0, leaving the parser on </a> as the callers' loops expect.
	    int depth = 1;
	    while (depth != 0) {
	        switch (parser.next()) {
	        case XmlPullParser.END_TAG:
	            depth--;
	            break;
	        case XmlPullParser.START_TAG:
	            depth++;
	            break;
	        }
	    }
	}
	
	/**
	 * An inner, non-static class, so each instance belongs to a parser. readItem fills its public
	 * fields directly.
	 */
	public class CorrectionItem {
		
		public static final String CORRECTION_TYPE_ALTERNATIVE = "alternative";
		public static final String CORRECTION_TYPE_COMMAND = "command";

		public boolean _enabled;
		public String _source;
		public String _type;
		public String _id;
		public String _text;
		/**
		 * Initialised empty so readItem can add written forms without a null check.
		 */
		public List<String> _writtenForms = new ArrayList<String>();
	}
}
