/*
 * Empty marker type; MemoDialog casts its listener to MemoView.
 */
package com.privenex.viewer;

interface MemoListener {
}
