/*
 * Keeps a reference to the DocumentViewer and holds no other state.
 */
package com.privenex.viewer;

class ViewerHolder {
    final DocumentViewer owner;

    ViewerHolder(DocumentViewer owner) {
        this.owner = owner;
    }
}
